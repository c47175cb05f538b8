package diamond.search.filter

import com.zenvozo.diamonds.api.network.request.PavilionFilterRequest
import com.zenvozo.diamonds.api.network.request.ClarityRange
import com.zenvozo.diamonds.api.network.request.RatioFilter
import com.zenvozo.diamonds.api.network.request.ColorFilter
import com.zenvozo.diamonds.api.network.request.CrownFilter
import com.zenvozo.diamonds.api.network.request.CuletFilter
import com.zenvozo.diamonds.api.network.request.DepthPercentRange
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.FinishFilter
import com.zenvozo.diamonds.api.network.request.FluorescenceFilter
import com.zenvozo.diamonds.api.network.request.ShapeFilter
import com.zenvozo.diamonds.api.network.request.DiamondBadgeFilter
import com.zenvozo.diamonds.api.network.request.SizeFilter
import com.zenvozo.diamonds.api.network.request.GirdleFilter
import com.zenvozo.diamonds.api.network.request.ShadeFilter2
import com.zenvozo.diamonds.api.network.request.TablePercentFilter
import com.zenvozo.diamonds.api.network.request.InclusionFilter
import com.zenvozo.diamonds.api.network.request.KeyToSymbolFilter
import com.zenvozo.diamonds.api.network.request.DiamondSizeFilter
import com.zenvozo.diamonds.api.network.request.MediaFilter
import com.zenvozo.diamonds.api.network.request.PriceFilter

/**
 * Utility for checking non-default search filter states.
 */
object SearchFilterChecker {

    /**
     * Checks if text-based filters are not at their default values.
     * Text filters include key-to-symbol, certificate comments, member comments, brands and note types.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any text filter differs from its default state
     */
    fun hasTextFilter(diamondSearch: DiamondSearch): Boolean {
        val filter = diamondSearch.filter
        // Each object filter counts as active when it differs from a freshly constructed instance,
        // so its default constructor values define the "no filter" state; null and empty lists
        // count as inactive.
        return filter.keyToSymbol != KeyToSymbolFilter()
            || !filter.certComment.isNullOrEmpty()
            || !filter.memberComment.isNullOrEmpty()
            || !filter.brands.isNullOrEmpty()
            || !filter.noteTypes.isNullOrEmpty()
    }

    /**
     * Checks if grading-related filters are not at their default values.
     * Grading filters include shape, size, color, clarity, finish, fluorescence, lab and price,
     * plus the access code when it is included, or else a trade show with RapQualities.
     *
     * @param diamondSearch The current diamond search configuration
     * @param includeAccessCode Whether to include access code in the check (default true)
     * @return true if any grading filter differs from its default state
     */
    fun hasGradingFilter(
        diamondSearch: DiamondSearch,
        includeAccessCode: Boolean = true
    ): Boolean {
        val filter = diamondSearch.filter
        return filter.shape != ShapeFilter()
            || filter.size != SizeFilter()
            || filter.color != ColorFilter()
            || filter.clarity != ClarityRange()
            || filter.finish != FinishFilter()
            || filter.fluorescence != FluorescenceFilter()
            || !filter.labs.isNullOrEmpty()
            || filter.price != PriceFilter()
            || (includeAccessCode && !filter.accessCode.isNullOrEmpty())
            || (!includeAccessCode && filter.showOnly.tradeShow != null && filter.rapQualities.isNotEmpty())
    }

    /**
     * Checks if inclusion or shade filters are not at their default values.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any inclusion/shade filter differs from its default state
     */
    fun hasInclusionOrShadeFilter(diamondSearch: DiamondSearch): Boolean {
        val filter = diamondSearch.filter
        return filter.inclusions != InclusionFilter()
            || filter.includedShade != ShadeFilter2()
    }

    /**
     * Checks if cut/proportion filters are not at their default values.
     * Cut filters include depth, table, measurement, ratio, crown, pavilion, girdle, and culet.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any cut/proportion filter differs from its default state
     */
    fun hasCutProportionFilter(diamondSearch: DiamondSearch): Boolean {
        val filter = diamondSearch.filter
        // Any change to a default constructor argument of these filter types changes what counts
        // as an active cut filter here.
        return filter.depth != DepthPercentRange()
            || filter.table != TablePercentFilter()
            || filter.measurement != DiamondSizeFilter()
            || filter.ratio != RatioFilter()
            || filter.crown != CrownFilter()
            || filter.pavilion != PavilionFilterRequest()
            || filter.girdle != GirdleFilter()
            || filter.culet != CuletFilter()
    }

    /**
     * Checks if location or seller filters are not at their default values.
     * Location/seller filters include locations, sources, flexible delivery, seller IDs,
     * seller rating, vendor stock numbers, diamond IDs, media, or badges.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any location/seller filter differs from its default state
     */
    fun hasLocationSellerFilter(diamondSearch: DiamondSearch): Boolean {
        val filter = diamondSearch.filter
        return !filter.location.locations.isNullOrEmpty()
            || !filter.source.isNullOrEmpty()
            || !filter.sourceProvider.isNullOrEmpty()
            || filter.location.flexibleDelivery
            || !filter.seller.sellerIDs.isNullOrEmpty()
            || (filter.seller.rating ?: 0) > 0
            || !filter.seller.vendorStockNumbers.isNullOrEmpty()
            || filter.diamondIDs.isNotEmpty()
            || filter.media != MediaFilter()
            || !filter.showOnly.modifiedEquals(DiamondBadgeFilter())
    }

    /**
     * Checks if treatment filters are not at their default values.
     * Treatment filters include show only treated, show treated, and no treatments.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any treatment filter differs from its default state
     */
    fun hasTreatmentFilter(diamondSearch: DiamondSearch): Boolean {
        // Compared with == true so that null flags count the same as false.
        return diamondSearch.filter.treatment.isShowOnlyTreated == true
            || diamondSearch.filter.treatment.isShowTreated == true
            || diamondSearch.filter.treatment.isNoTreatments == true
    }

    /**
     * Checks if ANY of the available filter categories are not at their default values.
     * This is a convenience method that combines multiple filter group checks.
     *
     * @param diamondSearch The current diamond search configuration
     * @return true if any applicable filter category differs from its default state
     */
    fun hasAnyActiveFilter(diamondSearch: DiamondSearch): Boolean {
        // Access code is deliberately excluded here, so a search that only carries an access code
        // does not count as filtered; a trade show with RapQualities counts instead.
        return hasGradingFilter(diamondSearch, includeAccessCode = false) ||
            hasLocationSellerFilter(diamondSearch) ||
            hasCutProportionFilter(diamondSearch) ||
            hasInclusionOrShadeFilter(diamondSearch) ||
            hasTreatmentFilter(diamondSearch) ||
            hasTextFilter(diamondSearch)
    }
}
