package app.buyrequest

import java.io.Serializable
import java.util.Date

/*
 *  Details of a single buy request.
 * */
data class BuyRequestDetails(

        val buyRequestId: Int,
        val ownerAccountId: Int,
        val company: String,
        val contactPerson: String,
        val location: String,
        val lastResponseDate: String?,
        val responseCount: Int,
        val comment: String?,
        val listId: String?,
        val dateCreated: Date?,
        val dateExpires: Date?,
        val type: String,
        val status: String?,
        val zenvoZoVerified: Boolean,
        val matchedPairs: Boolean,
        val primarySupplierBadge: Boolean,
        val crystalType: Boolean?,
        val includeTreated: Boolean,
        val guaranteedAvailable: Boolean,
        val shapes: String?,
        val size: String?,
        val color: String?,
        val clarity: String?,
        val cut: String?,
        val polish: String?,
        val symmetry: String?,
        val rapPercent: String?,
        val totalPrice: String?,
        val pricePerCarat: String?,
        val lab: String?,
        val fluorescence: String?,
        val measurements: Measurements,
        val tablePercent: String?,
        val depthPercent: String?,
        val ratio: String?,
        val inclusions: BuyRequestDetailsInclusions,
        val rapSpec: String?,
        val treatment: Boolean,
        val isExpired: Boolean = false


):Serializable
