/*
 * Holds one saved or in-progress diamond search as a set of filter objects and value lists, and
 * can be serialized and copied field by field. The "labs" list is stored with "GIA/RDC" rewritten
 * to "RDC", and getLabsForUi() turns it back for display. The no-argument constructor fills every
 * filter with a fresh default instance. The copy constructor rebuilds each filter and list so the
 * new selection holds its own objects. equals() and hashCode() compare the filter state but
 * tolerate a missing selectionID or selectionName, and toString() builds a one-line, comma-joined
 * summary of the active criteria.
 */
package com.zenvozo.diamonds.api.network.request

import android.text.TextUtils
import com.zenvozo.core.utils.CollectionUtils
import com.zenvozo.core.utils.FormatStrings.formatDoubleRange
import com.zenvozo.core.utils.FormatStrings.formatIntegerSet
import com.zenvozo.core.utils.FormatStrings.formatIntegers
import com.zenvozo.core.utils.FormatStrings.formatLabeled
import com.zenvozo.core.utils.FormatStrings.formatStringRange
import com.zenvozo.core.utils.FormatStrings.formatStrings
import com.zenvozo.core.utils.FormatStrings.yesLabel
import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.Objects

class DiamondSelection : Serializable {
    var shape: ShapeFilter
    var rapQualities: List<String>
    var media: MediaFilter
    var girdle: GirdleFilter
    var measurement: DiamondSizeFilter
    var fluorescence: FluorescenceFilter
    var price: PriceFilter
    var pavilion: PavilionFilterRequest
    var accessCode: String?
    var finish: FinishFilter
    var table: TablePercentFilter
    var crown: CrownFilter
    var brands: List<String>
    var diamondIDs: List<Int>
    var labReportNumbers: List<String>
    var noteTypes: List<String>
    var keyToSymbol: KeyToSymbolFilter
    var depth: DepthPercentRange
    var size: SizeFilter
    var clarity: ClarityRange
    /**
     * Every assignment, including those in both constructors, runs rdcFix(). rdcFix() assigns labs
     * again and so re-enters this setter, but each pass removes one "GIA/RDC" entry, so the second
     * pass finds nothing to replace and stops.
     */
    var labs: List<String>? = null
        set(value) {
            field = value
            rdcFix()
        }
    private var rapCode: String?
    private var selectionGroup: String?
    var location: LocationFilter
    var inclusions: InclusionFilter
    var shade: ShadeFilter
    var source: List<String>?
    var ratio: RatioFilter
    var totalSize: TotalSizeFilter
    private var userAccessCode: MarkUpSettings
    private var socialResponsibility: AttributeFilter
    private var stockOrDiamondIDs: List<Int>
    var sourceProvider: List<String>?

    fun getLabsForUi() = rdcGetFix(labs)

    // Stores the combined "GIA/RDC" lab as "RDC".
    private fun rdcFix() {
        // Works on a copy, so a caller's list is never edited in place. The replacement is
        // appended at the end rather than kept in the old position: ["GIA/RDC", "IGI"] becomes
        // ["IGI", "RDC"]. If no "GIA/RDC" entry is present, labs is not reassigned, which is what
        // ends the setter recursion.
        labs?.let {
            val newLabs = ArrayList(it)
            if (newLabs.remove("GIA/RDC")) {
                newLabs.add("RDC")
                labs = newLabs
            }
        }
    }

    // Returns a copy of the labs with "RDC" shown as "GIA/RDC".
    private fun rdcGetFix(labs: List<String>?): List<String>? {
        labs?.let {
            // A null input gives null, not an empty list, so callers can still tell an unset
            // filter from an empty one.
            val newLabs = ArrayList<String>(it.size)
            newLabs.addAll(it)
            if (newLabs.remove("RDC")) {
                newLabs.add("GIA/RDC")
            }
            return newLabs
        }
        return null
    }

    /**
     * Private and only copied and compared; the shown code never sets it to anything but null.
     */
    private var selectionGroupDescription: String? = null
    var culet: CuletFilter
    var seller: SellerFilter
    var treatment: TreatmentFilter

    var selectionID: Int? = null
    var selectionName: String? = null
    var memberComment: String?
    var certComment: String?
    private val searchType = "REGULAR"
    var showOnly: DiamondBadgeFilter
    var color: ColorFilter
    var includedShade: ShadeFilter2

    /**
     * Gives every filter a new default object and every list an empty value, so callers can read
     * nested fields such as shape.shapes without null checks on the filter itself. source and
     * sourceProvider start as read-only empty lists, while the other lists start as new
     * ArrayLists.
     */
    constructor() {
        culet = CuletFilter()
        seller = SellerFilter()
        treatment = TreatmentFilter()
        showOnly = DiamondBadgeFilter()
        color = ColorFilter()
        size = SizeFilter()
        source = emptyList()
        media = MediaFilter()
        shape = ShapeFilter()
        rapQualities = ArrayList()
        noteTypes = ArrayList()
        price = PriceFilter()
        measurement = DiamondSizeFilter()
        accessCode = null
        clarity = ClarityRange()
        girdle = GirdleFilter()
        keyToSymbol = KeyToSymbolFilter()
        pavilion = PavilionFilterRequest()
        finish = FinishFilter()
        selectionGroup = null
        rapCode = null
        // Passes through the labs setter; on an empty list rdcFix() finds nothing to replace.
        labs = ArrayList()
        inclusions = InclusionFilter()
        labReportNumbers = ArrayList()
        crown = CrownFilter()
        table = TablePercentFilter()
        fluorescence = FluorescenceFilter()
        brands = ArrayList()
        diamondIDs = ArrayList()
        location = LocationFilter()
        depth = DepthPercentRange()
        ratio = RatioFilter()
        shade = ShadeFilter()
        includedShade = ShadeFilter2()
        totalSize = TotalSizeFilter()
        userAccessCode = MarkUpSettings()
        socialResponsibility = AttributeFilter()
        stockOrDiamondIDs = ArrayList()
        sourceProvider = emptyList()
        selectionID = null
        selectionName = null
        certComment = null
        memberComment = null
        selectionGroupDescription = null
    }

    /**
     * Each filter is rebuilt through its own copy constructor, and each list goes through
     * ListUtils.copyOrEmpty, instead of sharing references with the source. String fields such as
     * accessCode and the comments are assigned directly.
     */
    constructor(diamondSelection: DiamondSelection) {
        this.selectionGroupDescription = diamondSelection.selectionGroupDescription
        this.selectionName = diamondSelection.selectionName
        this.rapQualities = ListUtils.copyOrEmpty(diamondSelection.rapQualities)
        this.accessCode = diamondSelection.accessCode
        this.brands = ListUtils.copyOrEmpty(diamondSelection.brands)
        this.diamondIDs = ListUtils.copyOrEmpty(diamondSelection.diamondIDs)
        this.labReportNumbers = ListUtils.copyOrEmpty(diamondSelection.labReportNumbers)
        this.noteTypes = ListUtils.copyOrEmpty(diamondSelection.noteTypes)
        this.includedShade = ShadeFilter2(diamondSelection.includedShade)
        // Goes through the labs setter, so any "GIA/RDC" left in the source is stored as "RDC" in
        // the copy.
        this.labs = ListUtils.copyOrEmpty(diamondSelection.labs)
        this.rapCode = diamondSelection.rapCode
        this.selectionGroup = diamondSelection.selectionGroup
        this.selectionID = diamondSelection.selectionID
        this.culet = CuletFilter(diamondSelection.culet)
        this.seller = SellerFilter(diamondSelection.seller)
        this.treatment = TreatmentFilter(diamondSelection.treatment)
        this.showOnly = DiamondBadgeFilter(diamondSelection.showOnly)
        this.color = ColorFilter(diamondSelection.color)
        this.size = SizeFilter(diamondSelection.size)
        this.source = ListUtils.copyOrEmpty(diamondSelection.source)
        this.media = MediaFilter(diamondSelection.media)
        this.shape = ShapeFilter(diamondSelection.shape)
        this.price = PriceFilter(diamondSelection.price)
        this.measurement = DiamondSizeFilter(diamondSelection.measurement)
        this.clarity = ClarityRange(diamondSelection.clarity)
        this.girdle = GirdleFilter(diamondSelection.girdle)
        this.keyToSymbol = KeyToSymbolFilter(diamondSelection.keyToSymbol)
        this.pavilion = PavilionFilterRequest(diamondSelection.pavilion)
        this.finish = FinishFilter(diamondSelection.finish)
        this.inclusions = InclusionFilter(diamondSelection.inclusions)
        this.shade = ShadeFilter(diamondSelection.shade)
        this.crown = CrownFilter(diamondSelection.crown)
        this.table = TablePercentFilter(diamondSelection.table)
        this.fluorescence = FluorescenceFilter(diamondSelection.fluorescence)
        this.location = LocationFilter(diamondSelection.location)
        this.depth = DepthPercentRange(diamondSelection.depth)
        this.ratio = RatioFilter(diamondSelection.ratio)
        this.totalSize = TotalSizeFilter(diamondSelection.totalSize)
        this.userAccessCode = MarkUpSettings(diamondSelection.userAccessCode)
        this.socialResponsibility = AttributeFilter(diamondSelection.socialResponsibility)
        this.stockOrDiamondIDs = ListUtils.copyOrEmpty(diamondSelection.stockOrDiamondIDs)
        // A field added to this class has to be added here too, or copies will silently keep the
        // default value.
        sourceProvider = ListUtils.copyOrEmpty(diamondSelection.sourceProvider)
        memberComment = diamondSelection.memberComment
        certComment = diamondSelection.certComment
    }

    // A missing selectionID or selectionName on either side does not break equality.
    override fun equals(other: Any?): Boolean {
        // selectionID is compared only when both sides have one, and the same holds for
        // selectionName. Example: a selection with ID 7 equals an unsaved selection (ID null) that
        // has the same criteria, but not one with ID 8. All other fields must match exactly, with
        // lists compared by content and order.
        if (this === other) return true
        if (other !is DiamondSelection) return false
        return (selectionGroupDescription == other.selectionGroupDescription && culet == other.culet && seller == other.seller && treatment == other.treatment && showOnly == other.showOnly && color == other.color && (selectionID == null || other.selectionID == null || selectionID!!.compareTo(other.selectionID!!) == 0) && (selectionName == null || other.selectionName == null || selectionName == other.selectionName) && rapQualities == other.rapQualities && media == other.media && girdle == other.girdle && measurement == other.measurement && fluorescence == other.fluorescence && price == other.price && pavilion == other.pavilion && accessCode == other.accessCode && finish == other.finish && table == other.table && crown == other.crown && brands == other.brands && shape == other.shape && diamondIDs == other.diamondIDs && noteTypes == other.noteTypes && labReportNumbers == other.labReportNumbers && keyToSymbol == other.keyToSymbol && depth == other.depth && size == other.size && clarity == other.clarity && labs == other.labs && rapCode == other.rapCode && selectionGroup == other.selectionGroup && location == other.location && inclusions == other.inclusions && shade == other.shade && source == other.source && ratio == other.ratio && totalSize == other.totalSize && userAccessCode == other.userAccessCode && socialResponsibility == other.socialResponsibility && stockOrDiamondIDs == other.stockOrDiamondIDs && includedShade == other.includedShade && sourceProvider == other.sourceProvider && memberComment == other.memberComment && certComment == other.certComment)
    }

    /**
     * Lists are hashed by content, so two selections whose labs hold the same entries in a
     * different order are unequal and will usually hash differently.
     */
    override fun hashCode(): Int {
        // selectionID and selectionName are left out, as equals() accepts a null on either side.
        return Objects.hash(selectionGroupDescription,
                culet,
                seller,
                treatment,
                showOnly,
                color,
                rapQualities,
                media,
                girdle,
                measurement,
                fluorescence,
                price,
                pavilion,
                accessCode,
                finish,
                table,
                crown,
                brands,
                shape,
                diamondIDs,
                noteTypes,
                labReportNumbers,
                keyToSymbol,
                depth,
                size,
                clarity,
                labs,
                rapCode,
                selectionGroup,
                location,
                inclusions,
                shade,
                source,
                ratio,
                totalSize,
                userAccessCode,
                socialResponsibility,
                stockOrDiamondIDs,
                sourceProvider,
                certComment, memberComment)
    }

    /**
     * Builds the summary by calling the FormatStrings helpers in a fixed order, so the display
     * order follows this method, not the declaration order. Labels are passed as given, with an
     * empty label for shapes, colour range and clarity range.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(formatStrings("", shape.shapes))
        builder.append(formatDoubleRange("Size", size.sizeFrom, size.sizeTo))
        builder.append(formatStringRange("", color.colorFrom, color.colorTo))
        builder.append(formatStringRange("Intensity", color.fancyColorIntensityFrom, color.fancyColorIntensityTo))
        builder.append(formatStrings("Fancy", color.fancyColorOvertones))
        builder.append(formatStrings("Fancy color", color.fancyColors))
        builder.append(formatStringRange("", clarity.clarityFrom, clarity.clarityTo))
        builder.append(formatStrings("Fluor. Inte.", fluorescence.fluorescenceIntensities))
        builder.append(formatStrings("Fluor. Color", fluorescence.fluorescenceColors))
        builder.append(formatStrings("Rap Qual.", rapQualities))
        builder.append(formatStrings("Grading", labs))
        builder.append(formatStrings("Countries", location.countries))
        builder.append(yesLabel("Guaranteed", showOnly.isGuaranteedAvailable))

        // Only one price range is shown. It is the first pair where both ends are set, checked as
        // per-carat, then Rap list percent, then total price. Example: per-carat from 100 with no
        // upper bound, and Rap% from -30 to -10, shows only the Rap% range.
        if (price.pricePerCaratFrom != null && price.pricePerCaratTo != null) {
            builder.append(formatDoubleRange("Carat",
                    price.pricePerCaratFrom, price.pricePerCaratTo))
        } else if (price.priceRapListPercentFrom != null
                && price.priceRapListPercentTo != null) {
            builder.append(formatDoubleRange("Rap%",
                    price.priceRapListPercentFrom, price.priceRapListPercentTo))
        } else if (price.totalPriceFrom != null
                && price.totalPriceTo != null) {
            builder.append(formatDoubleRange("Total",
                    price.totalPriceFrom, price.totalPriceTo))
        }
        builder.append(yesLabel("Latest", showOnly.isLatestListings))
        builder.append(yesLabel("Primary", showOnly.isPrimarySupplierBadge))
        // tradeShow is turned into text only when it is present, so a null value reaches
        // formatLabeled as null.
        builder.append(formatLabeled("Tradeshow Id", if (showOnly.tradeShow == null) null else showOnly.tradeShow.toString()))
        builder.append(formatStrings("Lab Reports", labReportNumbers))
        builder.append(formatIntegerSet("Seller Id", seller.sellerIDs, true))
        builder.append(formatStrings("Stock", seller.vendorStockNumbers))
        builder.append(formatDoubleRange("Table %", table.tablePercentFrom, table.tablePercentTo))
        builder.append(formatDoubleRange("Depth %", depth.depthPercentFrom, depth.depthPercentTo))
        builder.append(formatStringRange("Gridle", girdle.girdleSizeFrom, girdle.girdleSizeTo))
        builder.append(formatStrings("Culet", culet.culetConditions))
        builder.append(formatStringRange("Culet Sizes", culet.culetSizeFrom, culet.culetSizeTo))
        builder.append(formatDoubleRange("Length", measurement.lengthFrom, measurement.lengthTo))
        builder.append(formatDoubleRange("Width", measurement.widthFrom, measurement.widthTo))
        builder.append(formatDoubleRange("Depth", measurement.depthFrom, measurement.depthTo))
        builder.append(formatDoubleRange("Ratio", ratio.ratioFrom, ratio.ratioTo))
        builder.append(formatDoubleRange("Crown", crown.crownHeightFrom, crown.crownHeightTo))
        builder.append(formatDoubleRange("Crown angle", crown.crownAngleFrom, crown.crownAngleTo))
        builder.append(formatDoubleRange("Pavilion", pavilion.pavilionDepthFrom, pavilion.pavilionDepthTo))
        builder.append(formatDoubleRange("Pavilion angle", pavilion.pavilionAngleFrom, pavilion.pavilionAngleTo))
        builder.append(formatStringRange("Milky", inclusions.milkyFrom, inclusions.milkyTo))
        builder.append(formatStrings("Keys", keyToSymbol.keyToSymbols))
        builder.append(formatStrings("Brand", brands))
        builder.append(yesLabel("TreatedOnly", treatment.isShowOnlyTreated))
        builder.append(yesLabel("IncludeTreated", treatment.isShowTreated))
        builder.append(formatStrings("Treatments", treatment.list))
        builder.append(yesLabel("Certificate", media.isWithLabReport))
        builder.append(yesLabel("DiamondImage", media.isWithPhoto))
        builder.append(yesLabel("SarineFiles", media.isWithSarinLoupe))
        // formatIntegers and formatIntegerSet get an extra true argument here.
        builder.append(formatIntegers("Diamond Id", diamondIDs, true))
        builder.append(formatStrings("Rough Source", source))
        builder.append(formatStrings("Source Provider", sourceProvider))


        // Locations are formatted here instead of through a helper: the joined text is written
        // with a "Locations: " prefix and a trailing comma, and only when the join is not empty.
        if (location.locations != null) {
            // The ?: fallback only covers the list becoming null between the check above and this
            // read, because location.locations is read twice.
            val locations = CollectionUtils.join(location.locations ?: emptyList<String>())
            if (!TextUtils.isEmpty(locations)) {
                builder.append("Locations: ")
                builder.append(locations)
                builder.append(",")
            }
        }

        // Deletes whichever comma comes last in the text, such as the one after the Locations
        // entry. This leaves no separator before the Matched Pairs suffix below. A builder holding
        // only one character is left unchanged.
        if (builder.length > 1
                && builder.lastIndexOf(",") != -1) {
            builder.deleteCharAt(builder.lastIndexOf(","))
        }
        // The ", " prefix is added only when earlier criteria were written. With no other criteria
        // the result is just "Matched Pairs", and with matched pairs off nothing is appended.
        builder.append(if (builder.length > 0) {
            if (showOnly.isMatchedPairs)", Matched Pairs" else ""
        } else {
            if (showOnly.isMatchedPairs) "Matched Pairs" else ""
        })
        return builder.toString()
    }
}
