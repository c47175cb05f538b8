/*
 * Holds an order and its line items as immutable Kotlin data classes that can be written with Java
 * serialization. Order owns its items through the items list, and each Item also carries the
 * owning order's id in its own orderId field, so an item can be matched to its order without a
 * back-reference. Both classes get value-based equals, hashCode, toString and copy from their
 * constructor properties.
 */
package app.cart

import java.io.Serializable
import java.util.Date

/**
 * Every property is a constructor val, so changes are made through copy rather than mutation, and
 * equality compares all fields, including the whole items list. No serialVersionUID is declared,
 * so the JVM derives one from the class shape, and adding, removing or retyping a property makes
 * earlier serialized Orders fail to deserialize. Serializing an Order also serializes the list
 * instance passed as items, so that list must itself be serializable.
 */
data class Order(
    val orderId: Long,
    val purchaseOrderId: String,
    val buyerOrderId: Long,
    val status: String,
    val statusComment: String?,
    val priority: Int,
    val buyerAccountId: Long,
    val endBuyerAccountId: Long?,
    val middleBuyerAccountId: Long?,
    val buyerContactId: Long,
    val buyerName: String,
    val buyerContactName: String,
    val initiator: String,
    val completedAt: Date,
    val cancelledAt: Date?,
    val cancelledBy: String?,
    val cancelReason: String?,
    val buyerCompletedAt: Date?,
    val buyerCancelledAt: Date?,
    val buyerCancelledBy: String?,
    val buyerCancelReason: String?,
    val endBuyerCity: String?,
    val endBuyerCompany: String?,
    val middleBuyerCity: String?,
    val middleBuyerCompany: String?,
    val dateCreated: Date,
    val dateUpdated: Date?,
    val lastUpdateBy: String?,
    val items: List<Item>,
    val orderPaid: Boolean,
    val paymentComment: String?,
    val specialInstructions: String?,
    val totalShippingPrice: Float,
    val additionalFee: Float?,
    val billingCountry: String?,
    val billingState: String?,
    val billingCity: String?,
    val billingStreet: String?,
    val billingZipPostalCode: String?,
    val delivery: String,
    val customShippingAddress: String?
) : Serializable {

    /**
     * Item is a nested class, not an inner one, so it holds no hidden reference to an Order and
     * can be serialized on its own. Buyer and seller prices are kept in separate Float fields.
     * Non-null types such as buyerRejectedBy must be given a value even when buyerRejectedAt is
     * null.
     */
    data class Item(
        val orderItemId: Long,
        val purchaseOrderItemId: String,
        val rapLotId: Long,
        val status: String,
        val statusComment: String?,
        val sellerStatus: String,
        val sellerStatusComment: String?,
        val buyerStatus: String?,
        val description: String?,
        val stockNumber: String?,
        val originalLab: String?,
        val originalLabNumber: String?,
        val originalLabLink: String?,
        val requestLab: String?,
        val requestLabNumber: String?,
        val sellerAccountId: Long,
        val sellerContactId: Long,
        val completedAt: Date?,
        val cancelledAt: Date?,
        val cancelledBy: String?,
        val cancelReason: String?,
        val buyerRejectedAt: Date?,
        val buyerRejectedBy: String,
        val buyerRejectedReason: String,
        val buyerPricePerCarat: Float,
        val buyerDiscount: Float,
        val buyerTotalPrice: Float,
        val sellerPricePerCarat: Float,
        val sellerDiscount: Float,
        val sellerTotalPrice: Float,
        val orderDescription: String?,
        val dateCreated: Date,
        val dateUpdated: Date?,
        val lastUpdateBy: String?,
        val data: String?,
        val shape: String,
        val size: Float,
        val color: String,
        val clarity: String,
        val table: String?,
        val depth: Float?,
        val measurements: String?,
        val fluorescence: String?,
        val cut: String?,
        val listPrice: Float?,
        val inventoryId: String?,
        val invoiceId: String?,
        val internalInvoiceId: String?,
        val purchaseId: String?,
        val orderId: Long,
        val order: String?,
        val qcId: String?,
        val qcStatus: String?,
        val processingLotId: String?,
        val sfMasterAccountNumber: String?,
        val qcConfirmCertMatch: String?,
        val qcBGM: String?,
        val qcEyeClean: String?,
        val qcBlackInclusions: String?,
        val qcMilky: Boolean,
        val qcInstructions: String?,
        val shippingType: String?,
        val polish: String?,
        val symmetry: String?
    ) : Serializable
}
