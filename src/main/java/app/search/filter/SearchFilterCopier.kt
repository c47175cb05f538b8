/*
 * Copies one filter's fields from one DiamondSelection into another, writing into the modified
 * selection in place and returning it. The method branches on SearchFilterType. Whole filter
 * objects are rebuilt by passing the original's object to the filter class constructor, while
 * lists, nullable values and single nested fields are assigned directly. Because a directly
 * assigned list is a reference, both selections afterwards point at the same list instance for
 * that field. Unlisted types reach an empty else and change nothing.
 */
package app.search.filter

import com.zenvozo.diamonds.api.network.request.ClarityRange
import com.zenvozo.diamonds.api.network.request.ColorFilter
import com.zenvozo.diamonds.api.network.request.CrownFilter
import com.zenvozo.diamonds.api.network.request.DepthPercentRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.api.network.request.DiamondSizeFilter
import com.zenvozo.diamonds.api.network.request.FinishFilter
import com.zenvozo.diamonds.api.network.request.FluorescenceFilter
import com.zenvozo.diamonds.api.network.request.GirdleFilter
import com.zenvozo.diamonds.api.network.request.KeyToSymbolFilter
import com.zenvozo.diamonds.api.network.request.LocationFilter
import com.zenvozo.diamonds.api.network.request.MediaFilter
import com.zenvozo.diamonds.api.network.request.PavilionFilterRequest
import com.zenvozo.diamonds.api.network.request.PriceFilter
import com.zenvozo.diamonds.api.network.request.RatioFilter
import com.zenvozo.diamonds.api.network.request.ShadeFilter2
import com.zenvozo.diamonds.api.network.request.ShapeFilter
import com.zenvozo.diamonds.api.network.request.SizeFilter
import com.zenvozo.diamonds.api.network.request.TablePercentFilter
import com.zenvozo.diamonds.api.network.request.TreatmentFilter
import search.filters.SearchFilterType

/**
 * Copies the part of a diamond selection that belongs to a single saved-search filter
 * from the original selection into the modified one.
 */
class SearchFilterCopier {

    /**
     * Reads fields of originalDiamondSelection and assigns into modifiedDiamondSelection, then
     * returns the modified instance. Fields of modified that the chosen type does not cover are
     * never touched.
     */
    fun copyFilter(
        originalDiamondSelection: DiamondSelection,
        modifiedDiamondSelection: DiamondSelection,
        savedSearchFilterOptions: SearchFilterType
    ): DiamondSelection {
            // Copy selected filter only
            modifiedDiamondSelection.apply {
                when (savedSearchFilterOptions) {
                    // Each filter object is built by the filter class constructor from the
                    // original's value, so modified receives a new object rather than the
                    // original's instance.
                    SearchFilterType.PRICE -> price = PriceFilter(originalDiamondSelection.price)
                    SearchFilterType.SHAPE -> shape = ShapeFilter(originalDiamondSelection.shape)
                    SearchFilterType.SIZE -> size = SizeFilter(originalDiamondSelection.size)
                    SearchFilterType.WHITE_FANCY_COLOR -> color = ColorFilter(originalDiamondSelection.color)
                    SearchFilterType.CLARITY -> clarity = ClarityRange(originalDiamondSelection.clarity)
                    SearchFilterType.FINISH -> finish = FinishFilter(originalDiamondSelection.finish)
                    SearchFilterType.FLUORESCENCE -> fluorescence = FluorescenceFilter(originalDiamondSelection.fluorescence)
                    // The apply block writes the milky bounds into modified's existing inclusions
                    // object and returns that same object to the assignment. As a result,
                    // modified's other inclusion fields stay as they were.
                    SearchFilterType.INCLUSIONS_MILKY -> inclusions = inclusions.apply {
                        milkyFrom = originalDiamondSelection.inclusions.milkyFrom
                        milkyTo = originalDiamondSelection.inclusions.milkyTo
                    }
                    // Only the flag is copied. The rest of includedShade is handled by the SHADE
                    // branch, which replaces the whole object.
                    SearchFilterType.NO_BGM -> includedShade.isNoBGM = originalDiamondSelection.includedShade.isNoBGM
                    // Both lab fields are assigned by reference, so after the copy the two
                    // selections share the same labs and report-number objects.
                    SearchFilterType.GRADING_REPORT -> {
                        labs = originalDiamondSelection.labs
                        labReportNumbers = originalDiamondSelection.labReportNumbers
                    }
                    // rapQualities is assigned by reference. Both selections then hold the same
                    // list object, and any later in-place change to that list shows in both.
                    SearchFilterType.RAP_SPEC -> rapQualities = originalDiamondSelection.rapQualities
                    SearchFilterType.LOCATIONS -> location = LocationFilter(originalDiamondSelection.location)
                    SearchFilterType.ROUGH_SOURCE -> source = originalDiamondSelection.source
                    SearchFilterType.ROUGH_SOURCE_PROVIDER -> sourceProvider = originalDiamondSelection.sourceProvider
                    SearchFilterType.GREEN_STAR -> showOnly.greenStar = originalDiamondSelection.showOnly.greenStar
                    // The SELLER, RATING and STOCK_NUMBER cases each copy a single seller field,
                    // leaving modified's other seller fields unchanged.
                    SearchFilterType.SELLER -> seller.sellerIDs = originalDiamondSelection.seller.sellerIDs
                    SearchFilterType.RATING -> seller.rating = originalDiamondSelection.seller.rating
                    SearchFilterType.STOCK_NUMBER -> seller.vendorStockNumbers =
                        originalDiamondSelection.seller.vendorStockNumbers
                    SearchFilterType.LOT_NUMBER -> diamondIDs = originalDiamondSelection.diamondIDs
                    SearchFilterType.MEDIA -> media = (MediaFilter(originalDiamondSelection.media))
                    // SHOW_ONLY copies the same single greenStar flag as GREEN_STAR. The other
                    // badge settings in modified's showOnly are kept.
                    SearchFilterType.SHOW_ONLY -> showOnly.greenStar = originalDiamondSelection.showOnly.greenStar
                    // Depth and table are copied together because one filter type covers both.
                    SearchFilterType.PERCENTAGE -> {
                        depth = DepthPercentRange(originalDiamondSelection.depth)
                        table = TablePercentFilter(originalDiamondSelection.table)
                    }
                    SearchFilterType.METRIC -> measurement = DiamondSizeFilter(originalDiamondSelection.measurement)
                    SearchFilterType.RATIO -> ratio = RatioFilter(originalDiamondSelection.ratio)
                    SearchFilterType.CROWN -> crown = CrownFilter(originalDiamondSelection.crown)
                    SearchFilterType.PAVILION -> pavilion = PavilionFilterRequest(originalDiamondSelection.pavilion)
                    SearchFilterType.GIRDLE -> girdle = GirdleFilter(originalDiamondSelection.girdle)
                    // Copies the culet size bounds into modified's existing culet object.
                    // culetConditions is copied only by the CULET_CONDITION branch.
                    SearchFilterType.CULET_SIZE -> culet.apply {
                        culetSizeFrom = originalDiamondSelection.culet.culetSizeFrom
                        culetSizeTo = originalDiamondSelection.culet.culetSizeTo
                    }
                    SearchFilterType.CULET_CONDITION -> {
                        culet.culetConditions = originalDiamondSelection.culet.culetConditions
                    }
                    // The inclusion lists, from EYE_CLEAN down to WHITE_INCLUSIONS, are each
                    // assigned by reference into modified's existing inclusions object, one list
                    // per filter type.
                    SearchFilterType.EYE_CLEAN -> inclusions.eyeCleans = originalDiamondSelection.inclusions.eyeCleans
                    // Copies includedShade, the same field that clearing SHADE resets.
                    SearchFilterType.SHADE -> includedShade = ShadeFilter2(originalDiamondSelection.includedShade)
                    SearchFilterType.OPEN_INCLUSIONS -> {
                        inclusions.openInclusions = originalDiamondSelection.inclusions.openInclusions
                    }
                    SearchFilterType.BLACK_INCLUSIONS -> {
                        inclusions.blackInclusions = originalDiamondSelection.inclusions.blackInclusions
                    }
                    SearchFilterType.WHITE_INCLUSIONS -> {
                        inclusions.whiteInclusions = originalDiamondSelection.inclusions.whiteInclusions
                    }
                    SearchFilterType.TREATMENT -> {
                        treatment = TreatmentFilter(originalDiamondSelection.treatment)
                    }
                    SearchFilterType.NOTES -> {
                        noteTypes = originalDiamondSelection.noteTypes
                    }
                    SearchFilterType.KEY_TO_SYMBOLS -> {
                        keyToSymbol = KeyToSymbolFilter(originalDiamondSelection.keyToSymbol)
                    }
                    SearchFilterType.BRANDS -> {
                        // brands and noteTypes are shared by reference with the original, like the
                        // other directly assigned lists.
                        brands = originalDiamondSelection.brands
                    }
                    // Both comment values are copied together under the single COMMENTS type.
                    SearchFilterType.COMMENTS -> {
                        certComment = originalDiamondSelection.certComment
                        memberComment = originalDiamondSelection.memberComment
                    }
                    else -> {}
                }

            }
        // Returns the same modifiedDiamondSelection instance that was passed in and changed above.
        return modifiedDiamondSelection
    }
}
