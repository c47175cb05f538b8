/*
 * Holds one diamond listing as a mutable record that Gson can fill and Java serialization can
 * write: grading fields as plain values, plus nested objects for the lab report, fancy colour,
 * seller, price, media and location. Getters build the title, colour text and joined grading
 * lines, along with a few flags, from those fields on every read, and nothing is cached. The copy
 * constructor makes a new listing that shares most nested objects with its source. equals and
 * hashCode go field by field and also compare the derived getters, so editing any field or nested
 * value they read changes equality and hashing.
 */
package com.zenvozo.diamonds.api.data.models

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Open so that subclasses can override isPromotedDiamond, the only open member. equals accepts any
 * Diamond2 subtype, so a subclass instance can equal a plain Diamond2 when every compared value
 * matches, that flag included.
 */
open class Diamond2 : Serializable {
    /**
     * unique, diamondID and trackingID are plain Ints that default to 0. equals compares them
     * directly, and hashCode adds them in unchanged.
     */
    var unique = 0
    /**
     * Gson reads this value from either JSON key and writes it under the first name.
     */
    @SerializedName(value = "vendorStocknumber", alternate = ["vendorStockNumber"])
    var vendorStocknumber: String? = null
    var treatments: List<String>? = null
    var starLength: Double? = null
    var symmetry: String? = null
    /**
     * Like the other nested objects set up this way, this starts as a fresh instance. A new
     * Diamond2 therefore has non-null pavilion, crown, inclusions, culet, girdle, seller,
     * fancyColor, lab, files, location and measurements until something assigns null. note starts
     * as null.
     */
    var pavilion: DiamondPavilion? = DiamondPavilion()
    var brand: String? = null
    var crown: CrownDetails? = CrownDetails()
    var shade: String? = null
    var rapQuality: String? = null
    var inclusions: DiamondFeatures? = DiamondFeatures()
    var culet: ConditionSize? = ConditionSize()
    var note: DiamondNote? = null
    var cut: String? = null
    var matchingVendorStockNumber: String? = null
    var laserInscription: String? = null
    var availability: String? = null
    var girdle: GiaGirdle? = GiaGirdle()
    var useDiscount = false
    var isMatchedPair = false
    var zenvoZoStatus: String? = null
    var tradeShow: String? = null
    var memberComment: String? = null
    var dateUpdated: Date? = null
    var certificateNumber: String? = null
    var polish: String? = null
    var eyeClean: String? = null
    var seller: CompanyAccount? = CompanyAccount()
    var fancyColor: FancyColor? = FancyColor()
    var shape: String? = null
    var color: String? = null
    var diamondID = 0
    var lab: DiamondReport? = DiamondReport()
    var tablePercent: Double? = null
    var size: Double? = null
    var clarity: String? = null
    /**
     * price is the only nested object typed non-null. equals and hashCode use it with no null
     * check, and the copy constructor passes it to PriceSummary's constructor instead of assigning
     * the source's reference.
     */
    var price = PriceSummary()
    var files: DiamondMedia? = DiamondMedia()
    var location: Address? = Address()
    var depthPercent: Double? = null
    var fluorescence: ColorIntensityLabels? = null
    var measurements: Measurements? = Measurements()
    var trackingID = 0
    var reportCheckURL: String? = null
    /**
     * equals compares this list through the list's own equality, which calls Diamond2.equals on
     * each element. hashCode leaves it out.
     */
    var duplicates: List<Diamond2>? = null
    var isValidOrigin: Boolean? = null
    var isInCart: Boolean? = null
    var isRapTrade: Boolean? = null
    /**
     * isZenvoZoVerified, longAvailability, crystalType, longPolish, longCut, longSymmetry,
     * inscription, duplicateOrder, tracrId, tracrLink, isInMyLists, isTracking and
     * certificateDisplay are not copied by the copy constructor and are not compared by equals or
     * hashCode.
     */
    var isZenvoZoVerified = false
    var sellerOrigin: String? = null
    var sourceOrigin: String? = null
    var totalPrice: Double? = null
    var longAvailability: String? = null
    /**
     * Every read goes to lab?.keyToSymbols, so it returns null whenever lab is null. A value
     * assigned to this property lands in its backing field, which the getter never reads.
     */
    var keyToSymbols: List<String>? = null
        get() {
            return lab?.keyToSymbols
        }
    var crystalType: String? = null
    var longPolish: String? = null
    var longCut: String? = null
    var longSymmetry: String? = null
    var inscription: String? = null
    var listDiscount: Double? = null
    var pricePerCarat: Double? = null
    var duplicateOrder: Int? = null
    var tracrId: String? = null
    var tracrLink: String? = null
    var isInMyLists: Boolean? = null
    var isSimilar = false
    var isTracking = false
    var hasGreenStar = false
    var certificateDisplay = false

    /**
     * fluorescence is created here rather than at its declaration. The copy constructor takes
     * fluorescence from the source diamond.
     */
    constructor() {
        // Property initializers have already run when this body starts, so every other field
        // already holds its declared default.
        fluorescence = ColorIntensityLabels()
    }
    /**
     * Makes a shallow copy. Lists, the date and every nested object except price are shared by
     * reference, so a change made through, for example, the shared lab shows in both diamonds. The
     * initializers first build fresh nested objects, and the assignments below then replace them.
     */
    constructor(diamond: Diamond2) {
        unique = diamond.unique
        vendorStocknumber = diamond.vendorStocknumber
        treatments = diamond.treatments
        starLength = diamond.starLength
        symmetry = diamond.symmetry
        pavilion = diamond.pavilion
        brand = diamond.brand
        crown = diamond.crown
        shade = diamond.shade
        rapQuality = diamond.rapQuality
        inclusions = diamond.inclusions
        culet = diamond.culet
        note = diamond.note
        cut = diamond.cut
        matchingVendorStockNumber = diamond.matchingVendorStockNumber
        laserInscription = diamond.laserInscription
        availability = diamond.availability
        girdle = diamond.girdle
        useDiscount = diamond.useDiscount
        isMatchedPair = diamond.isMatchedPair
        zenvoZoStatus = diamond.zenvoZoStatus
        tradeShow = diamond.tradeShow
        memberComment = diamond.memberComment
        dateUpdated = diamond.dateUpdated
        certificateNumber = diamond.certificateNumber
        polish = diamond.polish
        eyeClean = diamond.eyeClean
        seller = diamond.seller
        fancyColor = diamond.fancyColor
        shape = diamond.shape
        color = diamond.color
        diamondID = diamond.diamondID
        lab = diamond.lab
        tablePercent = diamond.tablePercent
        size = diamond.size
        clarity = diamond.clarity
        price = PriceSummary(diamond.price)
        files = diamond.files
        location = diamond.location
        depthPercent = diamond.depthPercent
        fluorescence = diamond.fluorescence
        measurements = diamond.measurements
        trackingID = diamond.trackingID
        reportCheckURL = diamond.reportCheckURL
        // This assignment reaches only the backing field. The copy's getter reads lab, which was
        // set from the source a few lines above, so the copy reports the source lab's symbols.
        keyToSymbols = diamond.keyToSymbols
        duplicates = diamond.duplicates
        isValidOrigin = diamond.isValidOrigin
        isInCart = diamond.isInCart
        isRapTrade = diamond.isRapTrade
        sellerOrigin = diamond.sellerOrigin
        sourceOrigin = diamond.sourceOrigin
        totalPrice = diamond.totalPrice
        listDiscount = diamond.listDiscount
        pricePerCarat = diamond.pricePerCarat
        isSimilar = diamond.isSimilar
        // The fields left unassigned keep their declared defaults. They are exactly the fields
        // equals ignores, so they play no part in whether a copy equals its source.
        hasGreenStar = diamond.hasGreenStar
    }

    /**
     * Joins intensity, the overtones, secondaryColor and dominantColor in that order with ", "
     * between them, and skips any part that is null or empty. For example, intensity "Intense", no
     * overtones, secondaryColor "Pinkish" and dominantColor "Purple" give "Intense, Pinkish,
     * Purple". color1 and color2 are not used.
     */
    val fancyColorAccumulated: String
        get() {
            // Copying the mutable property into a local lets the null check smart-cast it for the
            // reads below.
            val fancyColor = fancyColor
            val colorStringBuilder = StringBuilder()
            if (fancyColor == null) {
                return ""
            }
            if (!TextUtils.isEmpty(fancyColor.intensity)) {
                colorStringBuilder.append(fancyColor.intensity)
            }
            // All overtones are joined by CollectionUtils2 into a single part, so one separator
            // comes before them no matter how many there are.
            if (!fancyColor.overtones.isNullOrEmpty()) {
                if (colorStringBuilder.isNotEmpty()) {
                    colorStringBuilder.append(", ")
                }
                colorStringBuilder.append(CollectionUtils2.joinStringsOrDefault(fancyColor.overtones, ""))
            }
            if (!TextUtils.isEmpty(fancyColor.secondaryColor)) {
                if (colorStringBuilder.isNotEmpty()) {
                    colorStringBuilder.append(", ")
                }
                colorStringBuilder.append(fancyColor.secondaryColor)
            }
            if (!TextUtils.isEmpty(fancyColor.dominantColor)) {
                if (colorStringBuilder.isNotEmpty()) {
                    colorStringBuilder.append(", ")
                }
                colorStringBuilder.append(fancyColor.dominantColor)
            }
            return colorStringBuilder.toString()
        }
    /**
     * Returns "" at once when cut, polish, symmetry and the fluorescence intensity are all null or
     * empty. A null fluorescence counts as an empty intensity through the safe call. In every
     * other case, all four values go to FormatStrings.joinNonEmptyVarargs.
     */
    val formattedCutPolishSymFlour: String
        get() {
            return if (TextUtils.isEmpty(cut)
                && TextUtils.isEmpty(polish)
                && TextUtils.isEmpty(symmetry)
                && TextUtils.isEmpty(fluorescence?.intensity)
            ) {
                ""
            } else FormatStrings.joinNonEmptyVarargs(
                *arrayOf(
                    cut,
                    polish,
                    symmetry,
                    fluorescence?.intensity
                )
            )
        }
    /**
     * For a null size, size.toString() gives the four-character text "null", not an empty string.
     * So the "" branch is never taken, and in that case the text "null" is among the values passed
     * to joinNonEmptyVarargs. A size of 1.5 is passed as "1.5".
     */
    val formattedShapeSizeColorClarity: String
        get() {
            return if (TextUtils.isEmpty(shape)
                && TextUtils.isEmpty(size.toString())
                && TextUtils.isEmpty(color)
                && TextUtils.isEmpty(clarity)
            ) {
                ""
            } else FormatStrings.joinNonEmptyVarargs(
                *arrayOf(
                    shape,
                    size.toString(),
                    color,
                    clarity
                )
            )
        }
    /**
     * Builds "shape, size with two decimals and ct, colour, clarity, lab name". Each part after
     * the size is left out, comma included, when it is empty. For example, shape "Oval", size 1.5,
     * color "G", clarity "VS1" and an empty lab name give "Oval, 1.50ct, G, VS1".
     */
    val titleString: String
        get() {
            // A null shape leaves the builder empty, so the title then begins with ", ".
            val titleBuilder = StringBuilder(shape ?: "")
            // The default locale picks the decimal separator, so 1.5 can print as "1,50ct". The
            // Java formatter prints a null size as "null", giving ", nullct".
            titleBuilder.append(String.format(Locale.getDefault(), ", %.2fct", size))
            val colorQualityBuilder = StringBuilder()
            // A non-empty color wins. The fancy colour text is used only when color is null or
            // empty and that text is itself non-empty.
            if (!TextUtils.isEmpty(color)) {
                colorQualityBuilder.append(", ").append(color)
            } else if (fancyColor != null) {
                val color = fancyColorAccumulated
                if (!TextUtils.isEmpty(color)) {
                    colorQualityBuilder.append(", ").append(color)
                }
            }
            titleBuilder.append(colorQualityBuilder.toString())
            if (!TextUtils.isEmpty(clarity)) {
                titleBuilder.append(", ").append(clarity)
            }
            // lab is a mutable property and cannot be smart-cast, so the reads after the null
            // check use !!.
            if (lab != null && !FormatStrings.isNullOrEmpty(lab!!.lab)) {
                titleBuilder.append(", ").append(lab!!.lab)
            }
            return titleBuilder.toString()
        }
    /**
     * True when fancyColor exists and at least one of its six listed parts is non-empty. Because
     * color1 and color2 count here but not in fancyColorAccumulated, a diamond with only color1
     * set is fancy colored while its accumulated colour text is "".
     */
    val isFancyColored: Boolean
        get() {
            val fancyColor = fancyColor
            if (fancyColor == null || (TextUtils.isEmpty(fancyColor.color1)
                        && TextUtils.isEmpty(fancyColor.color2)
                        && TextUtils.isEmpty(fancyColor.dominantColor)
                        && TextUtils.isEmpty(fancyColor.intensity)
                        && fancyColor.overtones.isNullOrEmpty()
                        && TextUtils.isEmpty(fancyColor.secondaryColor))
            ) {
                return false
            }
            return true
        }
    val isRapPercentNotAvailable: Boolean
        get() {
            // && binds tighter than ||, so this is "fancy colored, or (under 0.18 ct and not
            // Round)". A 0.15 ct Pear gives true and a 0.15 ct Round gives false unless fancy
            // colored. A null size counts as not under 0.18 ct.
            return (isFancyColored
                    || size?.let { it < 0.18 } == true
                    && "Round" != shape)
        }
    /**
     * Always false here. Subclasses may override it, and equals and hashCode both include it.
     */
    open val isPromotedDiamond: Boolean
        get() = false

    /**
     * Compares exactly the fields the copy constructor assigns, apart from keyToSymbols, followed
     * by the derived getters. This is a structural check, and it runs again each time it is
     * called.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Diamond2) return false
        val diamond = o
        if (unique != diamond.unique) return false
        // Every nullable field follows this pattern: a null value matches only null, and otherwise
        // the value's own equals decides.
        if (if (vendorStocknumber != null) vendorStocknumber != diamond.vendorStocknumber else diamond.vendorStocknumber != null) return false
        if (if (treatments != null) treatments != diamond.treatments else diamond.treatments != null) return false
        if (if (starLength != null) starLength != diamond.starLength else diamond.starLength != null) return false
        if (if (symmetry != null) symmetry != diamond.symmetry else diamond.symmetry != null) return false
        if (if (pavilion != null) pavilion != diamond.pavilion else diamond.pavilion != null) return false
        if (if (brand != null) brand != diamond.brand else diamond.brand != null) return false
        if (if (crown != null) crown != diamond.crown else diamond.crown != null) return false
        if (if (shade != null) shade != diamond.shade else diamond.shade != null) return false
        if (if (rapQuality != null) rapQuality != diamond.rapQuality else diamond.rapQuality != null) return false
        if (if (inclusions != null) inclusions != diamond.inclusions else diamond.inclusions != null) return false
        if (if (culet != null) culet != diamond.culet else diamond.culet != null) return false
        if (if (note != null) note != diamond.note else diamond.note != null) return false
        if (if (cut != null) cut != diamond.cut else diamond.cut != null) return false
        if (if (matchingVendorStockNumber != null) matchingVendorStockNumber != diamond.matchingVendorStockNumber else diamond.matchingVendorStockNumber != null) return false
        if (if (laserInscription != null) laserInscription != diamond.laserInscription else diamond.laserInscription != null) return false
        if (if (availability != null) availability != diamond.availability else diamond.availability != null) return false
        if (if (girdle != null) girdle != diamond.girdle else diamond.girdle != null) return false
        if (useDiscount != diamond.useDiscount) return false
        if (isMatchedPair != diamond.isMatchedPair) return false
        if (if (zenvoZoStatus != null) zenvoZoStatus != diamond.zenvoZoStatus else diamond.zenvoZoStatus != null) return false
        if (if (tradeShow != null) tradeShow != diamond.tradeShow else diamond.tradeShow != null) return false
        if (if (memberComment != null) memberComment != diamond.memberComment else diamond.memberComment != null) return false
        if (if (dateUpdated != null) dateUpdated != diamond.dateUpdated else diamond.dateUpdated != null) return false
        if (if (certificateNumber != null) certificateNumber != diamond.certificateNumber else diamond.certificateNumber != null) return false
        if (if (polish != null) polish != diamond.polish else diamond.polish != null) return false
        if (if (eyeClean != null) eyeClean != diamond.eyeClean else diamond.eyeClean != null) return false
        if (if (seller != null) seller != diamond.seller else diamond.seller != null) return false
        if (if (fancyColor != null) fancyColor != diamond.fancyColor else diamond.fancyColor != null) return false
        if (if (shape != null) shape != diamond.shape else diamond.shape != null) return false
        if (if (color != null) color != diamond.color else diamond.color != null) return false
        if (diamondID != diamond.diamondID) return false
        if (if (lab != null) lab != diamond.lab else diamond.lab != null) return false
        if (if (tablePercent != null) tablePercent != diamond.tablePercent else diamond.tablePercent != null) return false
        if (if (size != null) size != diamond.size else diamond.size != null) return false
        if (if (clarity != null) clarity != diamond.clarity else diamond.clarity != null) return false
        // No null branch is needed here because price is declared non-null.
        if (price != diamond.price) return false
        if (if (files != null) files != diamond.files else diamond.files != null) return false
        if (if (location != null) location != diamond.location else diamond.location != null) return false
        if (if (depthPercent != null) depthPercent != diamond.depthPercent else diamond.depthPercent != null) return false
        if (if (fluorescence != null) fluorescence != diamond.fluorescence else diamond.fluorescence != null) return false
        if (if (measurements != null) measurements != diamond.measurements else diamond.measurements != null) return false
        if (trackingID != diamond.trackingID) return false
        if (if (reportCheckURL != null) reportCheckURL != diamond.reportCheckURL else diamond.reportCheckURL != null) return false
        // Diamond2.equals is applied to each element, so long duplicate lists make the comparison
        // slower.
        if (if (duplicates != null) duplicates != diamond.duplicates else diamond.duplicates != null) return false
        if (if (isValidOrigin != null) isValidOrigin != diamond.isValidOrigin else diamond.isValidOrigin != null) return false
        if (if (isInCart != null) isInCart != diamond.isInCart else diamond.isInCart != null) return false
        if (if (isRapTrade != null) isRapTrade != diamond.isRapTrade else diamond.isRapTrade != null) return false
        if (if (sellerOrigin != null) sellerOrigin != diamond.sellerOrigin else diamond.sellerOrigin != null) return false
        if (if (sourceOrigin != null) sourceOrigin != diamond.sourceOrigin else diamond.sourceOrigin != null) return false
        // The derived values are recomputed on both sides at every comparison. Any exception from
        // their getters propagates out of equals.
        if (isFancyColored != diamond.isFancyColored) return false
        if (formattedCutPolishSymFlour != diamond.formattedCutPolishSymFlour) return false
        if (titleString != diamond.titleString) return false
        if (fancyColorAccumulated != diamond.fancyColorAccumulated) return false
        if (isRapPercentNotAvailable != diamond.isRapPercentNotAvailable) return false
        if (isPromotedDiamond != diamond.isPromotedDiamond) return false
        if (formattedShapeSizeColorClarity != diamond.formattedShapeSizeColorClarity) return false
        // totalPrice, listDiscount, pricePerCarat and isSimilar are compared here but are not
        // hashed.
        if (if (totalPrice != null) totalPrice != diamond.totalPrice else diamond.totalPrice != null) return false
        if (if (listDiscount != null) listDiscount != diamond.listDiscount else diamond.listDiscount != null) return false
        if (if (pricePerCarat != null) pricePerCarat != diamond.pricePerCarat else diamond.pricePerCarat != null) return false
        if (isSimilar != diamond.isSimilar) return false
        return hasGreenStar == diamond.hasGreenStar
    }

    /**
     * Each field is folded in with the usual multiplier of 31, and a null field contributes 0. The
     * result depends on the same derived getters as equals, so hashing can also throw wherever
     * those getters throw.
     */
    override fun hashCode(): Int {
        // Starts from unique and folds in each later value. Int arithmetic wraps silently on
        // overflow, so large intermediate results are expected. Changing any hashed field changes
        // the result, so a diamond should not be changed while it is a key in a hash-based
        // collection.
        var result = unique
        result = 31 * result + if (vendorStocknumber != null) vendorStocknumber.hashCode() else 0
        result = 31 * result + if (treatments != null) treatments.hashCode() else 0
        result = 31 * result + if (starLength != null) starLength.hashCode() else 0
        result = 31 * result + if (symmetry != null) symmetry.hashCode() else 0
        result = 31 * result + if (pavilion != null) pavilion.hashCode() else 0
        result = 31 * result + if (brand != null) brand.hashCode() else 0
        result = 31 * result + if (crown != null) crown.hashCode() else 0
        result = 31 * result + if (shade != null) shade.hashCode() else 0
        result = 31 * result + if (rapQuality != null) rapQuality.hashCode() else 0
        result = 31 * result + if (inclusions != null) inclusions.hashCode() else 0
        result = 31 * result + if (culet != null) culet.hashCode() else 0
        result = 31 * result + if (note != null) note.hashCode() else 0
        result = 31 * result + if (cut != null) cut.hashCode() else 0
        result =
            31 * result + if (matchingVendorStockNumber != null) matchingVendorStockNumber.hashCode() else 0
        result = 31 * result + if (laserInscription != null) laserInscription.hashCode() else 0
        result = 31 * result + if (availability != null) availability.hashCode() else 0
        result = 31 * result + if (girdle != null) girdle.hashCode() else 0
        // Boolean hashes are 1231 for true and 1237 for false, so flipping useDiscount changes
        // this step's addition by 6 before later multiplications.
        result = 31 * result + useDiscount.hashCode()
        result = 31 * result + isMatchedPair.hashCode()
        result = 31 * result + if (zenvoZoStatus != null) zenvoZoStatus.hashCode() else 0
        result = 31 * result + if (tradeShow != null) tradeShow.hashCode() else 0
        result = 31 * result + if (memberComment != null) memberComment.hashCode() else 0
        result = 31 * result + if (dateUpdated != null) dateUpdated.hashCode() else 0
        result = 31 * result + if (certificateNumber != null) certificateNumber.hashCode() else 0
        result = 31 * result + if (polish != null) polish.hashCode() else 0
        result = 31 * result + if (eyeClean != null) eyeClean.hashCode() else 0
        result = 31 * result + if (seller != null) seller.hashCode() else 0
        result = 31 * result + if (fancyColor != null) fancyColor.hashCode() else 0
        result = 31 * result + if (shape != null) shape.hashCode() else 0
        result = 31 * result + if (color != null) color.hashCode() else 0
        result = 31 * result + diamondID
        result = 31 * result + if (lab != null) lab.hashCode() else 0
        result = 31 * result + if (tablePercent != null) tablePercent.hashCode() else 0
        result = 31 * result + if (size != null) size.hashCode() else 0
        result = 31 * result + if (clarity != null) clarity.hashCode() else 0
        result = 31 * result + price.hashCode()
        result = 31 * result + if (files != null) files.hashCode() else 0
        result = 31 * result + if (location != null) location.hashCode() else 0
        result = 31 * result + if (depthPercent != null) depthPercent.hashCode() else 0
        result = 31 * result + if (fluorescence != null) fluorescence.hashCode() else 0
        result = 31 * result + if (measurements != null) measurements.hashCode() else 0
        result = 31 * result + trackingID
        result = 31 * result + if (reportCheckURL != null) reportCheckURL.hashCode() else 0
        // duplicates is skipped here. Every value that is hashed is also compared by equals, so
        // equal diamonds still get equal hashes.
        result = 31 * result + if (isValidOrigin != null) isValidOrigin.hashCode() else 0
        result = 31 * result + if (isInCart != null) isInCart.hashCode() else 0
        result = 31 * result + if (isRapTrade != null) isRapTrade.hashCode() else 0
        result = 31 * result + if (sellerOrigin != null) sellerOrigin.hashCode() else 0
        result = 31 * result + if (sourceOrigin != null) sourceOrigin.hashCode() else 0
        result = 31 * result + isFancyColored.hashCode()
        result = 31 * result + formattedCutPolishSymFlour.hashCode()
        result = 31 * result + titleString.hashCode()
        result = 31 * result + fancyColorAccumulated.hashCode()
        result = 31 * result + isRapPercentNotAvailable.hashCode()
        result = 31 * result + isPromotedDiamond.hashCode()
        result = 31 * result + formattedShapeSizeColorClarity.hashCode()
        // hasGreenStar is the last value folded in. The price figures and isSimilar, which equals
        // checks, are not hashed.
        result = 31 * result + hasGreenStar.hashCode()
        return result
    }
}
