/*
 * Models one jewelry lot that Gson builds from JSON, with @SerializedName mapping each service key
 * onto a Kotlin property and defaults filling any key that is absent. Nested classes model the
 * lot's delivery prices, documents, media, seller, styles and URLs. The helper methods only read
 * deliveryLocationPrices and jewelryType and derive the shipping origin, the other destinations, a
 * price and a trade label from them. Every class here implements java.io.Serializable, so each
 * nested type held by a field must stay serializable.
 */
package app.jewelry4

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Several JSON keys land under other property names: lotSKU becomes lotSku, styles becomes
 * jewelryStyles, supplyStyles becomes categories, jewelryDetails becomes gems and designer becomes
 * lotDesigner. The key lotFreeShipping fills freeWorldwideShipping, and lotFreeWorldwideShipping
 * fills a separate field. Properties without the annotation, such as jewelryType and terms, match
 * keys of the same name. When a key is missing, lotIsPublished and lotIsSharable default to true
 * and most lists default to empty.
 */
data class Jewelry(
    @SerializedName("lotId")
    val lotId: Long? = null,
    @SerializedName("lotIdAsString")
    val lotIdAsString: String? = null,
    @SerializedName("lotSKU")
    val lotSku: String? = null,
    @SerializedName("lotSKUToLower")
    val lotSkuToLower: String? = null,
    val jewelryType: String? = null,
    @SerializedName("styles")
    var jewelryStyles: MutableList<String> = mutableListOf(),
    @SerializedName("qualityDescription")
    val qualityDescriptions: MutableList<String> = mutableListOf(),
    @SerializedName("typeStyles")
    val typeStyles: MutableList<TypeStyle>? = null,
    @SerializedName("freeSearchString")
    val freeSearchString: String? = null,
    @SerializedName("availabilityCommentName")
    val availabilityCommentName: String? = null,
    @SerializedName("availabilityCommentStatus")
    val availabilityCommentStatus: Boolean? = null,
    @SerializedName("lotTitle")
    val lotTitle: String? = null,
    @SerializedName("lotHasImage")
    val lotHasImage: Boolean? = null,
    @SerializedName("lotDescription")
    val lotDescription: String? = null,
    @SerializedName("lotLastModifiedDate")
    val lotLastModifiedDate: String? = null,
    @SerializedName("lotKeywords")
    val lotKeywords: String? = null,
    @SerializedName("lotUploadSourceId")
    val lotUploadSourceId: Int? = null,
    @SerializedName("lotCreatedDate")
    val lotCreatedDate: String? = null,
    @SerializedName("lotModificationSourceId")
    val lotModificationSourceId: Int? = null,
    @SerializedName("lotIsOwnStock")
    val lotIsOwnStock: Boolean? = null,
    @SerializedName("lotIsPublished")
    var lotIsPublished: Boolean = true,
    @SerializedName("lotJewelryWeight")
    val lotJewelryWeight: Float? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("designer")
    val lotDesigner: String? = null,
    @SerializedName("lotSetting")
    val setting: String? = null,
    @SerializedName("lotSupplierComment")
    val lotSupplierComment: String? = null,
    @SerializedName("lotManufactureDate")
    val lotManufactureDate: Date? = null,
    @SerializedName("countryOfOrigin")
    val countryOfOrigin: String? = null,
    @SerializedName("lotMinOrderQuantity")
    val lotMinOrderQuantity: Int? = null,
    @SerializedName("lotItemsInStock")
    val lotItemsInStock: Int? = null,
    @SerializedName("lotJewelryMeasurements")
    val lotJewelryMeasurements: String? = null,
    @SerializedName("lotRingSize")
    val lotRingSize: String? = null,
    @SerializedName("sellerInfoId")
    val sellerInfoId: Int? = null,
    @SerializedName("lotShipsFrom")
    val lotShipsFrom: String? = null,
    @SerializedName("lotReportName")
    val lotReportName: String? = null,
    @SerializedName("lotReportNumber")
    val lotReportNumber: String? = null,
    @SerializedName("lotHasVideo")
    val lotHasVideo: Boolean? = null,
    @SerializedName("lotFreeShipping")
    var freeWorldwideShipping: Boolean? = null,
    @SerializedName("lotFreeWorldwideShipping")
    val lotFreeWorldwideShipping: Boolean? = null,
    @SerializedName("setId")
    val setId: Int? = null,
    @SerializedName("lotIsShareable")
    val lotIsSharable: Boolean? = true,
    @SerializedName("lotIsAvailable")
    val lotIsAvailable: Boolean? = null,
    @SerializedName("lotIsAvailableForMemo")
    val lotIsAvailableForMemo: Boolean? = null,
    @SerializedName("lotIsDeleted")
    val lotIsDeleted: Boolean? = null,
    @SerializedName("sellerInfo")
    val sellerInfo: SellerInfo? = null,
    val terms: MutableList<String>? = null,
    @SerializedName("supplyStyles")
    var categories: MutableList<String> = mutableListOf(),
    @SerializedName("conditions")
    val conditions: MutableList<String> = mutableListOf(),
    @SerializedName("deliveryLocationPrices")
    val deliveryLocationPrices: MutableList<DeliveryLocationPrice> = mutableListOf(),
    @SerializedName("documents")
    val documents: MutableList<Document>? = mutableListOf(),
    @SerializedName("jewelryDetails")
    var gems: MutableList<GemDetails>? = mutableListOf(),
    @SerializedName("medias")
    var media: MutableList<Media> = mutableListOf(),
    @SerializedName("metalType")
    var metalTypes: MutableList<String> = mutableListOf(),
    @SerializedName("metalKarat")
    val metalKarats: MutableList<String> = mutableListOf(),
    @SerializedName("socialResponsibility")
    val socialResponsibility: MutableList<Any>? = null,
    @SerializedName("urls")
    val urls: MutableList<Url> = mutableListOf()
) : Serializable {

    // Delivery locations other than the one the lot ships from
    fun deliveryLocations(): MutableList<DeliveryLocationPrice> {
        val locations = mutableListOf<DeliveryLocationPrice>()
        deliveryLocationPrices.forEach {
            // Only entries whose flag is explicitly false are kept, so an entry with a null flag
            // is left out as well. The result is a new list, so adding or removing items does not
            // change deliveryLocationPrices, although the elements are the same objects.
            if (it.deliveryLocationPriceIsShippingFrom == false) {
                locations.add(it)
            }
        }
        return locations
    }

    // Reads deliveryLocationPrice, the value from the "DeliveryLocationPrice" key, not
    // deliveryLocationPriceValue. It returns null when no entry is flagged true or the first
    // flagged entry has no price. Only the first flagged entry is considered.
    fun shippingFromPrice(): Long? =
            deliveryLocationPrices.firstOrNull { it.deliveryLocationPriceIsShippingFrom == true }?.deliveryLocationPrice

    // Uses the same predicate as shippingFromPrice but returns the whole entry, or null when no
    // entry has its flag set to true.
    fun shipsFrom(): DeliveryLocationPrice? =
            deliveryLocationPrices.firstOrNull { it.deliveryLocationPriceIsShippingFrom == true }

    // Takes the first entry whatever its shipping-from flag, so the result depends on the order of
    // the list the JSON supplies. It reads deliveryLocationPriceValue and returns null for an
    // empty list.
    fun totalPrice(): Long? =
            deliveryLocationPrices.firstOrNull()?.deliveryLocationPriceValue

    // Whitespace is stripped before "&" is replaced, so "Rings & Bands" becomes "Rings&Bands" and
    // then "jewelry_Rings_Bands", and "Engagement Rings" gives "jewelry_EngagementRings". A null
    // jewelryType is formatted as the text "null", giving "jewelry_null".
    fun tradeType(): String =
            "jewelry_%s".format(jewelryType?.replace("\\s+".toRegex(), "")?.replace("&","_"))

    // Some keys are capitalized and mapped by @SerializedName, such as DeliveryLocationPrice,
    // DeliveryLocationMSRP and DeliveryLocationCurrency. Others match their property names. Pairs
    // such as deliveryLocationPrice and deliveryLocationPriceValue come from different keys and
    // are filled independently. deliveryLocationPriceIsShippingFrom is the flag that the lot's
    // helper methods filter on.
    data class DeliveryLocationPrice(
        val deliveryLocationPriceId: Int? = null,
        @SerializedName("DeliveryLocationTime")
        var deliveryLocationTime: Int? = null,
        val deliveryLocationPriceDeliveryTime: Int? = null,
        val deliveryLocationId: Int? = null,
        @SerializedName("DeliveryLocationPrice")
        var deliveryLocationPrice: Long? = null,
        val deliveryLocationPriceValue: Long? = null,
        val deliveryLocationPriceMSRP: Long? = null,
        @SerializedName("DeliveryLocationMSRP")
        var deliveryLocationMSRP: Long? = null,
        val deliveryLocationPriceMsrpValue: Long? = null,
        val deliveryLocationPriceIsShippingFrom: Boolean? = null,
        @SerializedName("DeliveryLocationName")
        val deliveryLocationName: String? = null,
        val searchRegionId: Int? = null,
        val searchRegionName: String? = null,
        val searchRegionIsWorldwide: Boolean? = null,
        val currencyId: Int? = null,
        @SerializedName("DeliveryLocationCurrency")
        var deliveryLocationCurrency: String? = null,
        val currencyName: String? = null,
        val currencySymbol: String? = null,
        val currencyOrder: Int? = null,
        @SerializedName("deliveryLocationTerms")
        val deliveryLocationTerms: MutableList<String> = mutableListOf(),
        @SerializedName("deliveryLocationTermNames")
        val deliveryLocationTermNames: MutableList<String> = mutableListOf()
    ) : Serializable

    // All fields are matched by property name and stay null when the key is missing.
    data class Document(
        val documentId: Int? = null,
        val storageId: String? = null,
        val documentType: String? = null,
        val documentFileName: String? = null,
        val documentUploadedDate: String? = null,
        val documentTitle: String? = null,
        val documentNumber: String? = null,
        val url: String? = null
    ) : Serializable

    // mediaOrder defaults to 1, so an item whose JSON lacks an order is never treated as primary.
    data class Media(
        val mediaId: Int? = null,
        val mediaServiceId: String? = null,
        val mediaType: String? = null,
        val mediaFileName: String? = null,
        val mediaOrder: Int = 1,
        val mediaLastModified: String? = null,
        val mediaTitle: String? = null,
        var url: String? = null,
        val mediaQuality: Int? = null
    ) : Serializable {
        /**
         * These strings are meant for comparison with mediaType, and the comparison is
         * case-sensitive.
         */
        companion object {
            const val MEDIA_TYPE_IMAGE = "Image"
            const val MEDIA_TYPE_LARGE_IMAGE = "LargeImage"
            const val MEDIA_TYPE_PREVIEW = "Preview"
            const val MEDIA_TYPE_VIDEO = "Video"
        }

        /**
         * Only the order is checked, not mediaType, so any media kind at order 0 counts as
         * primary.
         */
        fun isPrimaryImage(): Boolean =
                mediaOrder == 0
    }

    // Every setter is private, so outside code can only read these values. Gson writes the fields
    // by reflection, so they are filled only through deserialization.
    class SellerInfo : Serializable {
        @SerializedName("sellerInfoCity")
        var sellerInfoCity: String? = null
            private set
        @SerializedName("sellerInfoCompanyName")
        var sellerInfoCompanyName: String? = null
            private set
        @SerializedName("sellerInfoCountry")
        var sellerInfoCountry: String? = null
            private set
        @SerializedName("sellerInfoId")
        var sellerInfoId: Int? = null
            private set
        @SerializedName("sellerInfoMasterAccountId")
        var sellerInfoMasterAccountId: Int? = null
            private set
        @SerializedName("sellerInfoMasterContactId")
        var sellerInfoMasterContactId: Int? = null
            private set
        @SerializedName("sellerInfoName")
        var sellerInfoName: String? = null
            private set
        @SerializedName("sellerInfoPhone")
        var sellerInfoPhone: String? = null
            private set
        @SerializedName("sellerInfoZenvozoAccountId")
        var sellerInfoZenvozoAccountId: Int? = null
            private set
        @SerializedName("sellerInfoZenvozoContactId")
        var sellerInfoZenvozoContactId: Int? = null
            private set
        @SerializedName("sellerInfoShowPrimarySupplierBadge")
        var sellerInfoShowPrimarySupplierBadge: Boolean? = null
            private set
    }

    // Pairs a style's id and name with the id and name of the jewelry type it belongs to.
    data class TypeStyle(
        val jewelryStyleId: Int? = null,
        val jewelryStyleName: String? = null,
        val jewelryTypeId: Int? = null,
        val jewelryType: String? = null
    ) : Serializable

    // urlLastModified is read as a java.util.Date, so its parsing follows the date settings of the
    // Gson instance that reads it.
    data class Url(
        val urlId: Int? = null,
        val urlLastModified: Date? = null,
        val urlType: String? = null,
        val urlValue: String? = null,
        val urlTitle: String? = null
    ) : Serializable {
        /**
         * URL_TYPE_VIDEO is meant for a case-sensitive comparison with urlType.
         */
        companion object {
            const val URL_TYPE_VIDEO = "Video"
        }
    }

    // resourceType has no default, so every Resource must say whether it describes a document or a
    // URL. As a plain class, equality is by identity. It has no @SerializedName keys, so Gson
    // would match its fields by property name.
    class Resource(
        val resourceType: ResourceType,
        val resourceSubType: String? = null,
        val resourceTitle: String? = null,
        val resourceUrl: String? = null
    ) : Serializable {
        enum class ResourceType {
            DOCUMENT,
            URL
        }
    }
}
