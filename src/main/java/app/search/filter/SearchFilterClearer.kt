/*
 * Resets, in place, the fields of a DiamondSelection that one SearchFilterType covers, and leaves
 * every other field as it was. The method branches on the type. For some types it swaps in a newly
 * constructed default filter object. For others it nulls or empties single fields inside an
 * existing sub-object, so that sibling settings in that sub-object survive. Types without a branch
 * reach an empty else and leave the selection untouched.
 */
package app.search.filter

import com.zenvozo.diamonds.api.network.request.ClarityRange
import com.zenvozo.diamonds.api.network.request.ColorFilter
import com.zenvozo.diamonds.api.network.request.CrownFilter
import com.zenvozo.diamonds.api.network.request.DepthPercentRange
import com.zenvozo.diamonds.api.network.request.DiamondBadgeFilter
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.api.network.request.DiamondSizeFilter
import com.zenvozo.diamonds.api.network.request.FinishFilter
import com.zenvozo.diamonds.api.network.request.FluorescenceFilter
import com.zenvozo.diamonds.api.network.request.GirdleFilter
import com.zenvozo.diamonds.api.network.request.ShadeFilter2
import com.zenvozo.diamonds.api.network.request.KeyToSymbolFilter
import com.zenvozo.diamonds.api.network.request.LocationFilter
import com.zenvozo.diamonds.api.network.request.MediaFilter
import com.zenvozo.diamonds.api.network.request.PavilionFilterRequest
import com.zenvozo.diamonds.api.network.request.PriceFilter
import com.zenvozo.diamonds.api.network.request.RatioFilter
import com.zenvozo.diamonds.api.network.request.ShapeFilter
import com.zenvozo.diamonds.api.network.request.SizeFilter
import com.zenvozo.diamonds.api.network.request.TablePercentFilter
import com.zenvozo.diamonds.api.network.request.TreatmentFilter
import search.filters.SearchFilterType

import java.util.ArrayList

/**
 * Resets the part of a diamond selection that belongs to a single saved-search filter.
 */
class SearchFilterClearer {

    /**
     * Takes the selection to change and the filter type whose fields should be reset. It returns
     * the same object it was given, after the change, so a caller holding that reference sees the
     * reset without using the return value.
     */
    fun clearFilter(
        modifiedDiamondSelection: DiamondSelection,
        savedSearchFilterOptions: SearchFilterType
    ): DiamondSelection {
        // Inside apply, the property names below refer to modifiedDiamondSelection, so every
        // assignment writes into the caller's object rather than into a copy.
        modifiedDiamondSelection.apply {
            when (savedSearchFilterOptions) {
                SearchFilterType.PRICE -> price = PriceFilter()
                SearchFilterType.SHAPE -> shape = ShapeFilter()
                SearchFilterType.SIZE -> size = SizeFilter()
                SearchFilterType.WHITE_FANCY_COLOR -> color = ColorFilter()
                SearchFilterType.CLARITY -> clarity = ClarityRange()
                SearchFilterType.FINISH -> finish = FinishFilter()
                SearchFilterType.FLUORESCENCE -> fluorescence = FluorescenceFilter()
                // Only the milky bounds are nulled. The inclusions object itself is kept, so the
                // eye-clean and the open, black and white inclusion lists set by other filter
                // types survive.
                SearchFilterType.INCLUSIONS_MILKY -> inclusions.apply {
                    milkyFrom = null
                    milkyTo = null
                }
                // Clears just the no-BGM flag inside includedShade. The SHADE branch below
                // replaces includedShade as a whole, which drops this flag along with the other
                // shade settings.
                SearchFilterType.NO_BGM -> includedShade.isNoBGM = false
                // Labs become null while labReportNumbers becomes an empty list, so code reading
                // these fields must accept both null and empty as the cleared state.
                SearchFilterType.GRADING_REPORT -> {
                    labs = null
                    labReportNumbers = ArrayList()
                }
                SearchFilterType.RAP_SPEC -> rapQualities = ArrayList()
                SearchFilterType.LOCATIONS -> location = LocationFilter()
                SearchFilterType.ROUGH_SOURCE -> source = null
                SearchFilterType.ROUGH_SOURCE_PROVIDER -> sourceProvider = null
                // GREEN_STAR touches only this flag. SHOW_ONLY below swaps in a new
                // DiamondBadgeFilter, which resets greenStar together with every other badge
                // setting.
                SearchFilterType.GREEN_STAR -> showOnly.greenStar = false
                // The SELLER, RATING and STOCK_NUMBER cases each null one field of seller. For
                // example, clearing SELLER keeps the rating and the vendor stock numbers.
                SearchFilterType.SELLER -> seller.sellerIDs = null
                SearchFilterType.RATING -> seller.rating = null
                SearchFilterType.STOCK_NUMBER -> seller.vendorStockNumbers = null
                SearchFilterType.LOT_NUMBER -> diamondIDs = ArrayList()
                SearchFilterType.MEDIA -> media = MediaFilter()
                SearchFilterType.SHOW_ONLY -> {
                    showOnly.greenStar = false
                    showOnly = DiamondBadgeFilter()
                }
                // One filter type covers two ranges, so the depth and table filters are reset
                // together.
                SearchFilterType.PERCENTAGE -> {
                    depth = DepthPercentRange()
                    table = TablePercentFilter()
                }
                SearchFilterType.METRIC -> measurement = DiamondSizeFilter()
                SearchFilterType.RATIO -> ratio = RatioFilter()
                SearchFilterType.CROWN -> crown = CrownFilter()
                SearchFilterType.PAVILION -> pavilion = PavilionFilterRequest()
                SearchFilterType.GIRDLE -> girdle = GirdleFilter()
                // As in the milky case, only the size bounds are nulled. This leaves
                // culetConditions for the CULET_CONDITION branch to reset.
                SearchFilterType.CULET_SIZE -> culet.apply {
                    culetSizeFrom = null
                    culetSizeTo = null
                }
                SearchFilterType.CULET_CONDITION -> culet.culetConditions = null
                SearchFilterType.EYE_CLEAN -> inclusions.eyeCleans = ArrayList()
                SearchFilterType.SHADE -> includedShade = ShadeFilter2()
                SearchFilterType.OPEN_INCLUSIONS -> inclusions.openInclusions = ArrayList()
                SearchFilterType.BLACK_INCLUSIONS -> inclusions.blackInclusions = ArrayList()
                SearchFilterType.WHITE_INCLUSIONS -> inclusions.whiteInclusions = ArrayList()
                SearchFilterType.TREATMENT -> {
                    treatment = TreatmentFilter()
                }
                SearchFilterType.NOTES -> noteTypes = ArrayList()
                SearchFilterType.KEY_TO_SYMBOLS -> keyToSymbol = KeyToSymbolFilter()
                SearchFilterType.BRANDS -> brands = ArrayList()
                SearchFilterType.COMMENTS -> {
                    certComment = null
                    memberComment = null
                }
                else -> {}
            }
        }

        // Returns the argument itself, not a new selection.
        return modifiedDiamondSelection
    }

}
