/*
 * Turns a DiamondSelection into an ordered list of DiamondSearchFilter entries, one for each
 * filter type whose includeCondition accepts that selection. buildSearchFilters drives the whole
 * pass and fills a single ArrayList through three helpers. One adds a lone filter, one adds
 * several independent filters, and one adds a parent filter that carries its own qualifying
 * options as subcategories. The list is the only state passed between calls, so the order of calls
 * in buildSearchFilters fixes the order of the result. Types named in the removed list are still
 * emitted when their condition holds, only flagged with isRemoved.
 */
package app.search.filter

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import search.filters.DiamondSearchFilter
import search.filters.SavedSearchFilterValue
import search.filters.SearchFilterType
import search.filters.SearchFilterType.*

object FilterBuilder {

    // Adds one top-level filter when the type's condition accepts the selection and otherwise
    // leaves the list unchanged; onAdd lets the caller fill in the new filter, with the filter as
    // receiver.
    private fun addFilterIfExists(
        list: MutableList<DiamondSearchFilter>,
        diamondSelection: DiamondSelection,
        type: SearchFilterType,
        isRemoved: Boolean,
        onAdd: DiamondSearchFilter.() -> Unit = {},
    ) {
        if (type.includeCondition.invoke(diamondSelection)) {
            val filter = DiamondSearchFilter(
                filter = type,
                isRemoved = isRemoved,
            )
            // The hook runs before the add, so the filter's subcategories are already filled by
            // the time it enters the list; the default empty lambda leaves the filter as created.
            onAdd.invoke(filter)
            list.add(filter)
        }
    }

    // Builds a parent filter with nested options. Options are checked only when mainType passes,
    // so an option whose own condition holds is still dropped if its parent fails. Only the parent
    // gets an isRemoved flag, while options become plain SavedSearchFilterValue entries. Example:
    // if WHITE_FANCY_COLOR, FANCY_COLOR and FANCY_COLOR_OVERTONES pass and FANCY_COLOR_INTENSITY
    // fails, the result is one entry with subcategories [FANCY_COLOR, FANCY_COLOR_OVERTONES].
    private fun addFilterWithOptions(
        list: MutableList<DiamondSearchFilter>,
        diamondSelection: DiamondSelection,
        mainType: SearchFilterType,
        options: List<SearchFilterType>,
        removedSearchFilters: List<SearchFilterType>,
    ) {
        addFilterIfExists(
            list = list,
            diamondSelection = diamondSelection,
            type = mainType,
            isRemoved = removedSearchFilters.contains(mainType)
        ) {
            // Runs inside onAdd, where the receiver is the new filter, so subcategories is that
            // filter's own list; options keep the order in which they were passed.
            options.forEach {
                appendSimpleFilter(subcategories, diamondSelection, it)
            }
        }
    }

    // Adds each vararg type as its own top-level filter, in argument order, each with its own
    // condition check and removed flag; an empty vararg adds nothing.
    private fun MutableList<DiamondSearchFilter>.addFilterOptions(
        diamondSelection: DiamondSelection,
        removedSavedSearchFilters: List<SearchFilterType>,
        vararg savedSearchFilterOptions: SearchFilterType,
    ) {
        savedSearchFilterOptions.forEach {
            addFilterIfExists(
                this,
                diamondSelection,
                type = it,
                isRemoved = removedSavedSearchFilters.contains(it),
            )
        }
    }

    // Option counterpart of addFilterIfExists: it runs the same condition check but appends a bare
    // SavedSearchFilterValue that has no removed flag.
    private fun appendSimpleFilter(
        list: MutableList<SavedSearchFilterValue>,
        diamondSelection: DiamondSelection,
        type: SearchFilterType,
    ) {
        if (type.includeCondition.invoke(diamondSelection)) {
            list.add(SavedSearchFilterValue(type))
        }
    }

    // Most blocks below append zero or one top-level entry, and addFilterOptions can append
    // several. A selection that passes every condition therefore yields one entry per listed
    // top-level type, in exactly this order. Lookups use contains on the removed list, so
    // duplicates there change nothing, and an empty list leaves every isRemoved false.
    @Suppress("LongMethod")
    fun DiamondSelection.buildSearchFilters(
        removedDiamondSearchFilters: List<SearchFilterType>,
    ): List<DiamondSearchFilter> {
        // Inside apply, this is the list being filled, and this@buildSearchFilters reaches the
        // selection receiver that every helper needs for its condition checks.
        return ArrayList<DiamondSearchFilter>().apply {
            addFilterOptions(
                this@buildSearchFilters,
                removedDiamondSearchFilters,
                SHAPE,
                SIZE,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = WHITE_FANCY_COLOR,
                options = listOf(
                    FANCY_COLOR,
                    FANCY_COLOR_INTENSITY,
                    FANCY_COLOR_OVERTONES,
                ),
                removedSearchFilters = removedDiamondSearchFilters,

            )
            // Example: with removed list [CLARITY] and a selection that passes CLARITY's
            // condition, the entry is still added, with isRemoved true. If the condition fails,
            // nothing is added and the removed list has no effect.
            addFilterIfExists(
                list = this,
                diamondSelection = this@buildSearchFilters,
                type = CLARITY,
                isRemoved = removedDiamondSearchFilters.contains(CLARITY)
            )
            addFilterWithOptions(
                this,
                this@buildSearchFilters,
                FINISH,
                listOf(
                    FINISH_CUT,
                    FINISH_POLISH,
                    FINISH_SYMMETRY,
                ),
                removedDiamondSearchFilters,
            )
            // Named and positional arguments are mixed here; the unnamed listOf sits in the
            // options position, so it binds to options.
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = FLUORESCENCE,
                listOf(
                    FLUORESCENCE_INTENSITIES,
                    FLUORESCENCE_COLORS,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterOptions(
                this@buildSearchFilters,
                removedDiamondSearchFilters,
                INCLUSIONS_MILKY,
                NO_BGM,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = GRADING_REPORT,
                options = listOf(
                    GRADING_LAB,
                    GRADING_REPORT_NUMBER,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = PRICE,
                listOf(
                    PRICE_PER_CARAT,
                    PRICE_RAP_PERCENT,
                    PRICE_TOTAL,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterIfExists(
                list = this,
                diamondSelection = this@buildSearchFilters,
                type = TRADE_SHOW,
                isRemoved = removedDiamondSearchFilters.contains(TRADE_SHOW)
            )
            addFilterIfExists(
                list = this,
                diamondSelection = this@buildSearchFilters,
                type = RAP_SPEC,
                isRemoved = removedDiamondSearchFilters.contains(RAP_SPEC)
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = LOCATIONS,
                listOf(
                    LOCATION_EXCLUDE,
                    LOCATIONS_FLEXIBLE_DELIVERY,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            // Seven unrelated filters, each checked and flagged on its own, so any subset of them
            // can appear at top level in this order.
            addFilterOptions(
                diamondSelection = this@buildSearchFilters,
                removedSavedSearchFilters = removedDiamondSearchFilters,
                ROUGH_SOURCE,
                ROUGH_SOURCE_PROVIDER,
                GREEN_STAR,
                SELLER,
                RATING,
                STOCK_NUMBER,
                LOT_NUMBER,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = MEDIA,
                options = listOf(
                    MEDIA_PHOTO,
                    MEDIA_VIDEO,
                    MEDIA_GRADING_REPORT,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            // The six SHOW_ONLY options can only appear as subcategories of a single SHOW_ONLY
            // entry; none of them shows up at top level or can be flagged removed on its own.
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = SHOW_ONLY,
                options = listOf(
                    SHOW_ONLY_ZENVOZO_VERIFIED,
                    SHOW_ONLY_PRIMARY_SUPPLIERS,
                    SHOW_ONLY_LATEST_LISTINGS,
                    SHOW_ONLY_MATCHED_PAIRS,
                    SHOW_ONLY_GUARANTEED_AVAILABILITY,
                    SHOW_ONLY_TYPE_LLA,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = PERCENTAGE,
                listOf(
                    PERCENTAGE_DEPTH_PERCENT,
                    PERCENTAGE_TABLE_PERCENT,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = METRIC,
                options = listOf(
                    METRIC_LENGTH,
                    METRIC_WIDTH,
                    METRIC_DEPTH,
                    RATIO,
                    PRESET_RATIO,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = CROWN,
                listOf(
                    CROWN_HEIGHT,
                    CROWN_ANGLE,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = PAVILION,
                listOf(
                    PAVILION_DEPTH,
                    PAVILION_ANGLE,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterOptions(
                diamondSelection = this@buildSearchFilters,
                removedSavedSearchFilters = removedDiamondSearchFilters,
                GIRDLE,
                CULET_SIZE,
                CULET_CONDITION,
                EYE_CLEAN,
            )
            addFilterOptions(
                diamondSelection = this@buildSearchFilters,
                removedSavedSearchFilters = removedDiamondSearchFilters,
                SHADE,
                OPEN_INCLUSIONS,
                BLACK_INCLUSIONS,
                WHITE_INCLUSIONS,
            )
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = TREATMENT,
                listOf(
                    TREATMENT_SHOW_ONLY_TREATED,
                    TREATMENT_INCLUDE_TREATED,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterIfExists(
                list = this,
                diamondSelection = this@buildSearchFilters,
                type = NOTES,
                isRemoved = removedDiamondSearchFilters.contains(NOTES)
            )
            // A single-option group still yields a parent entry whenever KEY_TO_SYMBOLS passes,
            // with an empty subcategories list if KEY_TO_SYMBOLS_CONTAINS fails.
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = KEY_TO_SYMBOLS,
                options = listOf(
                    KEY_TO_SYMBOLS_CONTAINS,
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
            addFilterIfExists(
                list = this,
                diamondSelection = this@buildSearchFilters,
                type = BRANDS,
                isRemoved = removedDiamondSearchFilters.contains(BRANDS)
            )
            // This is the last block, so a COMMENTS entry, when present, is always the final
            // element of the returned list.
            addFilterWithOptions(
                list = this,
                diamondSelection = this@buildSearchFilters,
                mainType = COMMENTS,
                options = listOf(
                    REPORT_COMMENT,
                    SUPPLIER_COMMENT
                ),
                removedSearchFilters = removedDiamondSearchFilters,
            )
        }
    }

    /** The same list, called with the selection as its first argument (the saved search details). */
    @JvmName("buildSearchFiltersOf")
    fun buildSearchFilters(selection: DiamondSelection, removedDiamondSearchFilters: List<SearchFilterType>): List<DiamondSearchFilter> =
        selection.buildSearchFilters(removedDiamondSearchFilters)
}
