/*
 * A mutable, serializable record of one diamond listing whose properties are mapped from JSON keys
 * through Gson annotations, with nested parts such as lab report, fancy colour, price and seller
 * held as their own objects. A few getters fall back to values on the lab report or to a sibling
 * field when their own value is empty. Read-only properties combine the colour, cut and shape
 * fields into display text and flags. A copy constructor clones an instance field by field, and
 * equals and hashCode compare the stored fields together with those derived values.
 */
package com.zenvozo.diamonds.api.data.models

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable
import java.util.Date
import java.util.Locale
import media.model.MediaSource

/**
 * Declared open so subclasses can override the open promoted-diamond flag; the no-argument
 * constructor and the copy constructor below are the two ways to build one.
 */
open class Diamond : Serializable {

    var tracrId: String? = null
    var tracrLink: String? = null

    /**
     * Nested parts start as empty instances rather than null, so a new Diamond can be read without
     * null checks on them; seller, measurements and price are non-null types, while the others may
     * still be set to null later.
     */
    var culet: ConditionSize? = ConditionSize()
    var seller: CompanyAccount = CompanyAccount()

    var girdle: GiaGirdle? = GiaGirdle()
    var measurements: Measurements = Measurements()
    /**
     * Gson reads this property from either the "fluorescence" or the "fluorecence" key and writes
     * it under "fluorescence".
     */
    @SerializedName(value = "fluorescence", alternate = ["fluorecence"])
    var fluorecence: ColorIntensityLabels? = ColorIntensityLabels()
    var price: PriceSummary = PriceSummary()
    var pavilion: DiamondPavilion? = DiamondPavilion()
    var crown: CrownDetails? = CrownDetails()
    var location: Address? = Address()
    var inclusions: DiamondFeatures? = DiamondFeatures()
    var fancyColor: FancyColor? = FancyColor()
    var lab: DiamondReport? = DiamondReport()
    var files: DiamondMedia? = DiamondMedia()
    var clientRowID: String? = null
    var unique: Int? = null
    var vendorStocknumber: String? = null
    var showInDcom: Int? = null
    var treatments: List<String>? = null
    var milky: String? = null
    var starLength: Double? = null
    var symmetry: String? = null
    var brand: String? = null
    var allowRapLinkFeed: Int? = null
    var sellerRapQuality: String? = null
    var showOnlyOnRapLink: Boolean? = null
    var shade: String? = null
    var rapQuality: String? = null

    /**
     * Maps the JSON key "isMatchedPairSeparable" onto a non-null Boolean that stays false when the
     * key is absent.
     */
    @SerializedName("isMatchedPairSeparable")
    var matchedPairSeparable: Boolean = false
    var note: String? = null

    @SerializedName("noteID")
    var noteId: Long? = null
    var noteTypeTitle: String? = null
    var cut: String? = null
    var matchingVendorStockNumber: String? = null
    var showOnRapX: Boolean? = null
    var laserInscription: String? = null
    var availability: String? = null
    var useDiscount: Boolean? = null
    var isMatchedPair: Boolean = false
    var isParcel: Boolean = false

    var zenvoZoStatus: String? = null
    var showOnZenvoZo: Int? = null
    var tradeShow: String? = null
    var memberComment: String? = null
    var rapspecID: Int? = null
    var dateUpdated: Date? = null
    var certificateNumber: String? = null
    /**
     * Reading falls back to the lab report's comment when the stored value is null or empty, so
     * the getter can return null only if both are missing or lab is null; comment itself is not
     * compared in equals or hashCode.
     */
    var comment: String? = null
        get() = if (!field.isNullOrEmpty()) {
            field
        } else lab?.comment

    var polish: String? = null
    var eyeClean: String? = null
    var shape: String? = null
    var color: String? = null
    var diamondID: Int? = null
    var polishShortTitle: String? = null
    var tablePercent: Double? = null
    var symmetryShortTitle: String? = null
    var size: Double? = null
    var clarity: String? = null
    var cutShortTitle: String? = null
    var depthPercent: Double? = null
    var trackingID: Int? = null
    var reportCheckURL: String? = null
    var inclusionsFull: String? = null
    var certificateDisplayStatusID: Int? = null

    @SerializedName("isTracking")
    var tracking: Boolean? = null

    /**
     * Unlike comment, only null triggers the fallback to the lab report's symbols; an empty stored
     * list is returned as is.
     */
    var keyToSymbols: List<String>? = null
        get() = if (field != null) field else lab?.keyToSymbols

    /**
     * Falls back to availability when the stored title is null or empty, so callers get the raw
     * availability text when no title was sent.
     */
    var availabilityTitle: String? = null
        get() = if (!TextUtils.isEmpty(field)) field else availability
    var availabilityShortTitle: String? = null

    var showListingSeller: CompanyInfo? = null
    var askingPrice: String? = null

    @Expose(deserialize = false, serialize = false)
    var duplicates: List<out Diamond>? = null


    var isSimilar: Boolean = false

    @SerializedName("isYouMayLike")
    var youMayLike: Boolean = false
    var totalPrice: Double? = null
    var listDiscount: Double? = null
    var pricePerCarat: Double? = null
    var mediaItems: List<out MediaSource>? = null
    var isValidOrigin: Boolean? = null
    var isInMyLists: Boolean? = null
    var isInCart: Boolean? = null
    var isRapTrade: Boolean? = null
    var sellerOrigin: String? = null
    var sourceOrigin: String? = null
    /**
     * JSON key "crystalType" is read into diamondType.
     */
    @SerializedName("crystalType")
    var diamondType: String? = null
    var hasGreenStar: Boolean? = null

    // First letter of the colour grade ('a' when missing) decides whether discounts apply
    val isDiscountDisabled: Boolean
        get() {
            val firstChar = color?.lowercase()?.toCharArray()?.firstOrNull()
            // Lowercasing makes the test case-insensitive: "D" gives 'd', which is not above 'n',
            // so false; "O-P" gives 'o', so true; a null or empty colour falls back to 'a', so
            // false.
            return 'n' < (firstChar ?: 'a')
        }

    val isFancyColored: Boolean
        get() {
            // A null fancy colour counts as not fancy; otherwise any non-empty color1, color2,
            // dominantColor, intensity, secondaryColor or overtones list makes it fancy.
            if (fancyColor == null) {
                return false
            }
            return !(TextUtils.isEmpty(fancyColor!!.color1) && TextUtils.isEmpty(fancyColor!!.color2) && TextUtils.isEmpty(fancyColor!!.dominantColor) && TextUtils.isEmpty(fancyColor!!.intensity) && (fancyColor!!.overtones == null || fancyColor!!.overtones!!.isEmpty()) && TextUtils.isEmpty(fancyColor!!.secondaryColor))
        }


    val isRapPercentNotAvailable: Boolean
        get() = isFancyColored || size?.let { it < 0.18 } == true && "Round" != shape

    // Always reported as false here; subclasses may override
    open var isPromotedDiamond: Boolean = false
        get() = false

    /**
     * Builds text from intensity, then the joined overtones, then secondaryColor, then
     * dominantColor, adding ", " only between parts present; intensity "Fancy", secondary
     * "Pinkish", dominant "Purple" yields "Fancy, Pinkish, Purple"; color1 and color2 are never
     * included.
     */
    val fancyColorAccumulated: String
        get() {
            if (fancyColor == null) {
                return ""
            }
            val builder = StringBuilder()
            val fc = fancyColor
            if (!TextUtils.isEmpty(fc!!.intensity)) {
                builder.append(fc.intensity)
            }

            // The separator goes in only when something was already appended, so a missing
            // intensity does not leave a leading ", ".
            if (fc.overtones != null && !fc.overtones!!.isEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(CollectionUtils2.joinStringsOrDefault(fc.overtones, ""))
            }

            if (!TextUtils.isEmpty(fc.secondaryColor)) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(fc.secondaryColor)
            }

            if (!TextUtils.isEmpty(fc.dominantColor)) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(fc.dominantColor)
            }
            return builder.toString()
        }

    /**
     * Returns "" when cut, polish, symmetry and fluorescence intensity are all empty; otherwise
     * the four values go to FormatStrings.joinNonEmptyVarargs in that order.
     */
    val formattedCutPolishSymFlour: String
        get() = if (TextUtils.isEmpty(cut) && TextUtils.isEmpty(polish) && TextUtils.isEmpty(symmetry) && (fluorecence == null
                        || TextUtils.isEmpty(fluorecence!!.intensity))) {
            ""
        } else FormatStrings.joinNonEmptyVarargs(
                cut,
                polish,
                symmetry,
                fluorecence?.intensity
        )

    /**
     * Passes shape, the text of size, colour and clarity to FormatStrings.joinNonEmptyVarargs in
     * that order; a size of 1.5 is passed as "1.5".
     */
    val formattedShapeSizeColorClarity: String
        get() = if (TextUtils.isEmpty(shape) && TextUtils.isEmpty(size.toString()) && TextUtils.isEmpty(color) && TextUtils.isEmpty(clarity)) {
            ""
        } else FormatStrings.joinNonEmptyVarargs(
                shape,
                size.toString(),
                color,
                clarity
        )

    /**
     * Shape, size in carats, colour, clarity and lab, separated by commas.
     *
     * @return titleString
     */
    val titleString: String
        get() {
            // A null shape starts the builder empty, so the title then begins with ", " before the
            // size.
            val sb = StringBuilder(shape ?: "")
            // String size formatting
            sb.append(String.format(Locale.getDefault(), ", %.2fct", size))
            val colorString = StringBuilder()
            // The graded colour wins; the fancy colour text is used only when colour is empty, and
            // nothing is added when both are empty.
            if (!TextUtils.isEmpty(color)) {
                colorString.append(", ").append(color)
            } else if (fancyColor != null) {
                val colorFancy = fancyColorAccumulated
                if (!TextUtils.isEmpty(colorFancy)) {
                    colorString.append(", ").append(colorFancy)
                }
            }
            sb.append(colorString.toString())
            if (!TextUtils.isEmpty(clarity)) {
                sb.append(", ").append(clarity)
            }
            // With shape "Round", size 1.0, colour "G", clarity "VS1" and lab name "GIA" the
            // result is "Round, 1.00ct, G, VS1, GIA".
            lab?.let {
                if (!FormatStrings.isNullOrEmpty(it.lab)) {
                    sb.append(", ").append(it.lab)
                }
            }

            return sb.toString()
        }

    /**
     * Leaves every property at its declared default, which is the state an instance has before any
     * values are assigned.
     */
    constructor()

    /**
     * Nested objects and lists are assigned by reference, so the copy shares them with the source
     * and changes to one are visible through the other; tracrId, tracrLink and isInMyLists are not
     * assigned here and keep their defaults.
     */
    constructor(other: Diamond) {
        clientRowID = other.clientRowID
        unique = other.unique
        vendorStocknumber = other.vendorStocknumber
        showInDcom = other.showInDcom
        treatments = other.treatments
        milky = other.milky
        starLength = other.starLength
        symmetry = other.symmetry
        pavilion = other.pavilion
        brand = other.brand
        crown = other.crown
        allowRapLinkFeed = other.allowRapLinkFeed
        sellerRapQuality = other.sellerRapQuality
        showOnlyOnRapLink = other.showOnlyOnRapLink
        shade = other.shade
        rapQuality = other.rapQuality
        inclusions = other.inclusions
        matchedPairSeparable = other.matchedPairSeparable
        culet = other.culet
        note = other.note
        noteId = other.noteId
        noteTypeTitle = other.noteTypeTitle
        cut = other.cut
        matchingVendorStockNumber = other.matchingVendorStockNumber
        showOnRapX = other.showOnRapX
        laserInscription = other.laserInscription
        availability = other.availability
        girdle = other.girdle
        useDiscount = other.useDiscount
        isMatchedPair = other.isMatchedPair
        isParcel = other.isParcel
        zenvoZoStatus = other.zenvoZoStatus
        showOnZenvoZo = other.showOnZenvoZo
        tradeShow = other.tradeShow
        memberComment = other.memberComment
        rapspecID = other.rapspecID
        dateUpdated = other.dateUpdated
        certificateNumber = other.certificateNumber
        // Reading other.comment goes through its getter, so when the source has no own comment the
        // copy stores the lab report's comment as its own value.
        comment = other.comment
        polish = other.polish
        eyeClean = other.eyeClean
        seller = other.seller
        fancyColor = other.fancyColor
        shape = other.shape
        color = other.color
        diamondID = other.diamondID
        polishShortTitle = other.polishShortTitle
        lab = other.lab
        tablePercent = other.tablePercent
        symmetryShortTitle = other.symmetryShortTitle
        size = other.size
        clarity = other.clarity
        // Price is the only nested part rebuilt through its own constructor instead of being
        // shared with the source.
        price = PriceSummary(other.price)
        cutShortTitle = other.cutShortTitle
        files = other.files
        location = other.location
        depthPercent = other.depthPercent
        fluorecence = other.fluorecence
        measurements = other.measurements
        trackingID = other.trackingID
        reportCheckURL = other.reportCheckURL
        inclusionsFull = other.inclusionsFull
        certificateDisplayStatusID = other.certificateDisplayStatusID
        tracking = other.tracking
        // keyToSymbols and availabilityTitle are also read through their fallback getters, so the
        // copy stores the resolved values rather than null.
        keyToSymbols = other.keyToSymbols
        availabilityTitle = other.availabilityTitle
        availabilityShortTitle = other.availabilityShortTitle
        showListingSeller = other.showListingSeller
        askingPrice = other.askingPrice
        duplicates = other.duplicates
        isSimilar = other.isSimilar
        youMayLike = other.youMayLike
        totalPrice = other.totalPrice
        listDiscount = other.listDiscount
        pricePerCarat = other.pricePerCarat
        mediaItems = other.mediaItems
        isValidOrigin = other.isValidOrigin
        isInCart = other.isInCart
        isRapTrade = other.isRapTrade
        sellerOrigin = other.sellerOrigin
        sourceOrigin = other.sourceOrigin
        diamondType = other.diamondType
        hasGreenStar = other.hasGreenStar
    }

    /**
     * Equality covers the stored fields followed by every derived property, so the display strings
     * are rebuilt on each call; diamonds that differ only in comment, availabilityTitle,
     * keyToSymbols, tracrId, tracrLink or isInMyLists compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check accepts any subclass, so a subclass instance can equal a plain Diamond when
        // all compared values match.
        if (other !is Diamond) return false

        if (clientRowID != other.clientRowID) return false
        if (unique != other.unique) return false
        if (vendorStocknumber != other.vendorStocknumber) return false
        if (showInDcom != other.showInDcom) return false
        if (treatments != other.treatments) return false
        if (milky != other.milky) return false
        if (starLength != other.starLength) return false
        if (symmetry != other.symmetry) return false
        if (pavilion != other.pavilion) return false
        if (brand != other.brand) return false
        if (crown != other.crown) return false
        if (allowRapLinkFeed != other.allowRapLinkFeed) return false
        if (sellerRapQuality != other.sellerRapQuality) return false
        if (showOnlyOnRapLink != other.showOnlyOnRapLink) return false
        if (shade != other.shade) return false
        if (rapQuality != other.rapQuality) return false
        if (inclusions != other.inclusions) return false
        if (matchedPairSeparable != other.matchedPairSeparable) return false
        if (culet != other.culet) return false
        if (note != other.note) return false
        if (noteId != other.noteId) return false
        if (noteTypeTitle != other.noteTypeTitle) return false
        if (cut != other.cut) return false
        if (matchingVendorStockNumber != other.matchingVendorStockNumber) return false
        if (showOnRapX != other.showOnRapX) return false
        if (laserInscription != other.laserInscription) return false
        if (availability != other.availability) return false
        if (girdle != other.girdle) return false
        if (useDiscount != other.useDiscount) return false
        if (isMatchedPair != other.isMatchedPair) return false
        if (isParcel != other.isParcel) return false
        if (zenvoZoStatus != other.zenvoZoStatus) return false
        if (showOnZenvoZo != other.showOnZenvoZo) return false
        if (tradeShow != other.tradeShow) return false
        if (memberComment != other.memberComment) return false
        if (rapspecID != other.rapspecID) return false
        if (dateUpdated != other.dateUpdated) return false
        if (certificateNumber != other.certificateNumber) return false
        if (polish != other.polish) return false
        if (eyeClean != other.eyeClean) return false
        if (seller != other.seller) return false
        if (fancyColor != other.fancyColor) return false
        if (shape != other.shape) return false
        if (color != other.color) return false
        if (diamondID != other.diamondID) return false
        if (polishShortTitle != other.polishShortTitle) return false
        if (lab != other.lab) return false
        if (tablePercent != other.tablePercent) return false
        if (symmetryShortTitle != other.symmetryShortTitle) return false
        if (size != other.size) return false
        if (clarity != other.clarity) return false
        if (price != other.price) return false
        if (cutShortTitle != other.cutShortTitle) return false
        if (files != other.files) return false
        if (location != other.location) return false
        if (depthPercent != other.depthPercent) return false
        if (fluorecence != other.fluorecence) return false
        if (measurements != other.measurements) return false
        if (trackingID != other.trackingID) return false
        if (reportCheckURL != other.reportCheckURL) return false
        if (inclusionsFull != other.inclusionsFull) return false
        if (certificateDisplayStatusID != other.certificateDisplayStatusID) return false
        if (tracking != other.tracking) return false
        if (availabilityShortTitle != other.availabilityShortTitle) return false
        if (showListingSeller != other.showListingSeller) return false
        if (askingPrice != other.askingPrice) return false
        if (duplicates != other.duplicates) return false
        if (isSimilar != other.isSimilar) return false
        if (youMayLike != other.youMayLike) return false
        if (isValidOrigin != other.isValidOrigin) return false
        if (isInCart != other.isInCart) return false
        if (isRapTrade != other.isRapTrade) return false
        if (sellerOrigin != other.sellerOrigin) return false
        if (sourceOrigin != other.sourceOrigin) return false
        if (totalPrice != other.totalPrice) return false
        if (listDiscount != other.listDiscount) return false
        if (pricePerCarat != other.pricePerCarat) return false
        if (mediaItems != other.mediaItems) return false
        // Derived values are compared after the stored fields, so most unequal pairs return before
        // the string building below runs.
        if (isFancyColored != other.isFancyColored) return false
        if (formattedCutPolishSymFlour != other.formattedCutPolishSymFlour) return false
        if (titleString != other.titleString) return false
        if (fancyColorAccumulated != other.fancyColorAccumulated) return false
        if (isRapPercentNotAvailable != other.isRapPercentNotAvailable) return false
        // The base getter always yields false whatever was assigned, so this comparison can differ
        // only when a subclass overrides the property.
        if (isPromotedDiamond != other.isPromotedDiamond) return false
        if (formattedShapeSizeColorClarity != other.formattedShapeSizeColorClarity) return false
        if (diamondType != other.diamondType) return false
        if (hasGreenStar != other.hasGreenStar) return false

        return true
    }

    /**
     * Combines the same fields and derived values that equals compares, each multiplied in with 31
     * and with null counting as 0, so equal diamonds get equal hashes; mutating any of them
     * changes the hash, which matters for instances already stored in hash-based collections.
     */
    override fun hashCode(): Int {
        var result = clientRowID?.hashCode() ?: 0
        // Nullable Int fields are added as their own value, so unique 7 contributes 7 and a null
        // contributes 0.
        result = 31 * result + (unique ?: 0)
        result = 31 * result + (vendorStocknumber?.hashCode() ?: 0)
        result = 31 * result + (showInDcom ?: 0)
        result = 31 * result + (treatments?.hashCode() ?: 0)
        result = 31 * result + (milky?.hashCode() ?: 0)
        result = 31 * result + (starLength?.hashCode() ?: 0)
        result = 31 * result + (symmetry?.hashCode() ?: 0)
        result = 31 * result + (pavilion?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (crown?.hashCode() ?: 0)
        result = 31 * result + (allowRapLinkFeed ?: 0)
        result = 31 * result + (sellerRapQuality?.hashCode() ?: 0)
        result = 31 * result + (showOnlyOnRapLink?.hashCode() ?: 0)
        result = 31 * result + (shade?.hashCode() ?: 0)
        result = 31 * result + (rapQuality?.hashCode() ?: 0)
        result = 31 * result + (inclusions?.hashCode() ?: 0)
        result = 31 * result + matchedPairSeparable.hashCode()
        result = 31 * result + (culet?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (noteId?.hashCode() ?: 0)
        result = 31 * result + (noteTypeTitle?.hashCode() ?: 0)
        result = 31 * result + (cut?.hashCode() ?: 0)
        result = 31 * result + (matchingVendorStockNumber?.hashCode() ?: 0)
        result = 31 * result + (showOnRapX?.hashCode() ?: 0)
        result = 31 * result + (laserInscription?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (girdle?.hashCode() ?: 0)
        result = 31 * result + (useDiscount?.hashCode() ?: 0)
        result = 31 * result + isMatchedPair.hashCode()
        result = 31 * result + isParcel.hashCode()
        result = 31 * result + (zenvoZoStatus?.hashCode() ?: 0)
        result = 31 * result + (showOnZenvoZo ?: 0)
        result = 31 * result + (tradeShow?.hashCode() ?: 0)
        result = 31 * result + (memberComment?.hashCode() ?: 0)
        result = 31 * result + (rapspecID ?: 0)
        result = 31 * result + (dateUpdated?.hashCode() ?: 0)
        result = 31 * result + (certificateNumber?.hashCode() ?: 0)
        result = 31 * result + (polish?.hashCode() ?: 0)
        result = 31 * result + (eyeClean?.hashCode() ?: 0)
        result = 31 * result + seller.hashCode()
        result = 31 * result + (fancyColor?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (diamondID ?: 0)
        result = 31 * result + (polishShortTitle?.hashCode() ?: 0)
        result = 31 * result + (lab?.hashCode() ?: 0)
        result = 31 * result + (tablePercent?.hashCode() ?: 0)
        result = 31 * result + (symmetryShortTitle?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (clarity?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (cutShortTitle?.hashCode() ?: 0)
        result = 31 * result + (files?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (depthPercent?.hashCode() ?: 0)
        result = 31 * result + (fluorecence?.hashCode() ?: 0)
        result = 31 * result + (trackingID ?: 0)
        result = 31 * result + (reportCheckURL?.hashCode() ?: 0)
        result = 31 * result + (inclusionsFull?.hashCode() ?: 0)
        result = 31 * result + (certificateDisplayStatusID ?: 0)
        result = 31 * result + (tracking?.hashCode() ?: 0)
        result = 31 * result + (availabilityShortTitle?.hashCode() ?: 0)
        result = 31 * result + (showListingSeller?.hashCode() ?: 0)
        result = 31 * result + (askingPrice?.hashCode() ?: 0)
        result = 31 * result + (duplicates?.hashCode() ?: 0)
        result = 31 * result + isSimilar.hashCode()
        result = 31 * result + youMayLike.hashCode()
        result = 31 * result + (isValidOrigin?.hashCode() ?: 0)
        result = 31 * result + (isInCart?.hashCode() ?: 0)
        result = 31 * result + (isRapTrade?.hashCode() ?: 0)
        result = 31 * result + (sellerOrigin?.hashCode() ?: 0)
        result = 31 * result + (sourceOrigin?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (listDiscount?.hashCode() ?: 0)
        result = 31 * result + (pricePerCarat?.hashCode() ?: 0)
        result = 31 * result + (mediaItems?.hashCode() ?: 0)
        // Derived flags and strings are recomputed here on every call, including the
        // locale-formatted title text.
        result = 31 * result + isFancyColored.hashCode()
        result = 31 * result + formattedCutPolishSymFlour.hashCode()
        result = 31 * result + titleString.hashCode()
        result = 31 * result + fancyColorAccumulated.hashCode()
        result = 31 * result + isRapPercentNotAvailable.hashCode()
        result = 31 * result + isPromotedDiamond.hashCode()
        result = 31 * result + formattedShapeSizeColorClarity.hashCode()
        result = 31 * result + (diamondType?.hashCode() ?: 0)
        result = 31 * result + (hasGreenStar?.hashCode() ?: 0)
        return result
    }
}
