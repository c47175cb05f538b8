/*
 * Holds one diamond listing as an object that Gson maps to JSON and that Java serialization can
 * carry, with nested price and fancy-colour types that extend shared base models. The no-arg
 * primary constructor sets every default, and Gson uses it when it creates an item, so a key
 * missing from the JSON keeps its default. The copy constructor then overwrites the fields one by
 * one from a source item. It passes each nested object through that object's own constructor, so
 * the new item holds its own instances. The nested FancyColor.copy builds an edited colour for
 * callers that replace the whole value.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.ListUtils.copyOrEmpty
import com.zenvozo.core.utils.ListUtils.copyOrNull
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class DiamondItem() : Serializable {

    /**
     * Adds two text price fields to the shared numeric summary, and both start as the
     * PRICE_DISCOUNT label.
     */
    class DiamondPrice() : PriceSummary() {
        var askingPrice: String = PRICE_DISCOUNT
        var cashPrice: String = PRICE_DISCOUNT

        /**
         * Copies both labels plus the total, list and cash figures from the source. The source
         * must be non-null, and DiamondItem always passes its non-null price field.
         */
        constructor(item: DiamondPrice) : this() {
            askingPrice = item.askingPrice
            cashPrice = item.cashPrice
            totalPrice = item.totalPrice
            cashListDiscount = item.cashListDiscount
            cashTotalPrice = item.cashTotalPrice
            cashPricePerCarat = item.cashPricePerCarat
            listDiscount = item.listDiscount
            listPrice = item.listPrice
            pricePerCarat = item.pricePerCarat
        }

        /**
         * PRICE_DISCOUNT is also the default for askingPrice and cashPrice.
         */
        companion object {
            const val PRICE_DISCOUNT = "Rap%"
            const val PRICE_CT = "CT"
        }
    }

    /**
     * Has the same simple name as the base model it extends. Inside DiamondItem the bare name
     * FancyColor means this nested type, so the base has to be written fully qualified.
     */
    class FancyColor() : com.zenvozo.diamonds.api.data.models.FancyColor() {

        /**
         * Nullable, so an unset value stays apart from false.
         */
        var isFancyColor: Boolean? = null

        /**
         * Also carries dominantColor and secondaryColor, which copy() has no parameters for. The
         * overtones list is assigned by reference, so the two objects hold the same list.
         */
        constructor(item: FancyColor) : this() {
            isFancyColor = item.isFancyColor
            intensity = item.intensity
            color1 = item.color1
            dominantColor = item.dominantColor
            color2 = item.color2
            overtones = item.overtones
            secondaryColor = item.secondaryColor
        }

        /** A new FancyColor with the given fields changed (the upload form replaces the whole value). */
        fun copy(
            intensity: String? = this.intensity,
            overtones: List<String>? = this.overtones,
            color1: String? = this.color1,
            color2: String? = this.color2,
            isFancyColor: Boolean? = this.isFancyColor
        ): FancyColor = FancyColor(this).also {
            // Each default is the receiver's current value, so an omitted argument keeps it, while
            // an explicit null clears it. For example, copy(color2 = null) keeps intensity,
            // overtones, color1 and the flag and empties only color2.
            it.intensity = intensity
            it.overtones = overtones
            it.color1 = color1
            it.color2 = color2
            it.isFancyColor = isFancyColor
        }
    }


    /**
     * Kotlin runs all property initializers in the primary constructor before this body. A null
     * source therefore yields an item with only defaults, and otherwise each assignment below
     * overwrites a default. Private fields are copied too, because they are reachable inside the
     * class.
     */
    constructor(item: DiamondItem?) : this() {
        if (item == null) {
            return
        }
        starLength = item.starLength
        shape = item.shape
        size = item.size
        color = item.color
        // Each nested value goes through its own constructor rather than sharing the source's
        // reference. Reassigning fields on the copy's fancyColor or price therefore leaves the
        // source's objects as they were.
        fancyColor = FancyColor(item.fancyColor)
        clarity = item.clarity
        cut = item.cut
        polish = item.polish
        symmetry = item.symmetry
        // Resolves to DiamondPrice's own copy constructor, which also carries the two price
        // labels.
        price = DiamondItem.DiamondPrice(item.price)
        tablePercent = item.tablePercent
        depthPercent = item.depthPercent
        tradeShow = item.tradeShow
        vendorStockNumber = item.vendorStockNumber
        matchingVendorStockNumber = item.matchingVendorStockNumber
        certificateNumber = item.certificateNumber
        certificateDisplay = item.certificateDisplay
        // Each of these calls builds a new instance from the source's object, so the copy does not
        // hold the same lab, files, inclusions or other nested objects.
        lab = DiamondReport(item.lab)
        files = DiamondMedia(item.files)
        memberComment = item.memberComment
        inclusions = DiamondFeatures(item.inclusions)
        measurements = Measurements(item.measurements)
        location = Address(item.location)
        fluorescence = ColorIntensityLabels(item.fluorescence)
        culet = ConditionSize(item.culet)
        treatments = copyOrEmpty(item.treatments)
        brand = item.brand
        rapQuality = item.rapQuality
        rapSpecId = item.rapSpecId
        girdle = GiaGirdle(item.girdle)
        pavilion = DiamondPavilion(item.pavilion)
        crown = CrownDetails(item.crown)
        availability = item.availability
        shade = item.shade
        milky = item.milky
        eyeClean = item.eyeClean
        sellerRapQuality = item.sellerRapQuality
        dateUpdated = item.dateUpdated
        isMatchedPair = item.isMatchedPair
        isMatchedPairSeparable = item.isMatchedPairSeparable
        laserInscription = item.laserInscription
        showInDcom = item.showInDcom
        showOnZenvoZo = item.showOnZenvoZo
        useDiscount = item.useDiscount
        allowRapLinkFeed = item.allowRapLinkFeed
        certError = item.certError
        imageError = item.imageError
        isParcel = item.isParcel
        parcelCount = item.parcelCount
        keyToSymbols = copyOrNull(item.keyToSymbols)
        giaReportNumber = item.giaReportNumber
        sellerOrigin = item.sellerOrigin
        // Copied here even though the field is transient and is dropped by serialization.
        giaShape = GiaDiamondData.GiaShape(item.giaShape)
        tracrId = item.tracrId
    }

    var starLength: Double? = null
    var shape: String? = null
    var size: Double? = null
    var color: String? = null
    /**
     * Nested objects default to empty instances rather than null, so a freshly built item can be
     * read without null checks.
     */
    var fancyColor: FancyColor = FancyColor()
    var clarity: String? = null
    var cut: String? = null
    var polish: String? = null
    var symmetry: String? = null
    var price: DiamondPrice = DiamondPrice()
    var tablePercent: Double? = null
    var depthPercent: Double? = null
    var tradeShow: String? = null
    /**
     * The JSON key differs from the property name only in the case of "number".
     */
    @SerializedName("vendorStocknumber")
    var vendorStockNumber: String? = null
    var matchingVendorStockNumber: String? = null
    var certificateNumber: String? = null
    /**
     * Starts true, so JSON without this key leaves it true.
     */
    var certificateDisplay: Boolean = true
    var lab: DiamondReport = DiamondReport()
    var files: DiamondMedia = DiamondMedia()
    var memberComment: String? = null
    var inclusions: DiamondFeatures = DiamondFeatures()
    var measurements: Measurements = Measurements()
    var location: Address = Address()
    var fluorescence: ColorIntensityLabels = ColorIntensityLabels()
    var culet: ConditionSize = ConditionSize()
    var treatments: List<String> = ArrayList()
    var brand: String? = null
    /**
     * Being private, only Gson's field reflection and the copy constructor read or write it. The
     * same holds for sellerRapQuality and the other private fields below.
     */
    private var rapQuality: String? = null
    /**
     * Maps the JSON key rapspecID onto this property.
     */
    @SerializedName("rapspecID")
    var rapSpecId: String? = null
    var girdle: GiaGirdle = GiaGirdle()
    var pavilion: DiamondPavilion = DiamondPavilion()
    var crown: CrownDetails = CrownDetails()
    var availability: String? = null
    var shade: String? = null
    var milky: String? = null
    var eyeClean: String? = null
    private var sellerRapQuality: String? = null
    var dateUpdated: Date? = null
    var isMatchedPair: Boolean = false
    var isMatchedPairSeparable: Boolean = true
    var laserInscription: String? = null
    private var showInDcom: Boolean? = null
    private var showOnZenvoZo: Int? = null
    private var useDiscount: Boolean? = null
    private var certError: String? = null
    private var imageError: String? = null
    var isParcel: Boolean = false
    var parcelCount: Int? = null
    var allowRapLinkFeed: Int = 1
    var keyToSymbols: List<String>? = null
    var giaReportNumber: String? = null
    var sellerOrigin: String? = null

    @Transient
    var giaShape: GiaDiamondData.GiaShape? = null

    var tracrId: String? = null
}
