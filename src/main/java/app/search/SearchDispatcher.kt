package app.search

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import app.diamonds.search.SearchProvider
import app.diamonds.search2.SearchDiamondsUseCase3
import app.jewelry4.LotDetails
import app.quicksearch.SearchMode
import com.zenvozo.diamonds.api.network.request.DiamondPage
import io.reactivex.Single
import jewelry2.JewelrySearchInteractor

/**
 * Executes a quick search from the text a user types into the search bar and
 * tells the caller whether any results came back.
 *
 * The search is routed to one of two back-ends depending on the active tab:
 * - [SearchMode.DIAMONDS]  → uses [SearchDiamondsUseCase3] via a
 *                                  lab-report-number filter.
 * - [SearchMode.JEWELRY]   → uses [JewelrySearchInteractor] with the raw term.
 *
 * If results are found the query is saved to the recent-searches list
 * ([loadSaveLastQuickSearchRequestsAction]) and `true` is emitted. If nothing
 * is found `false` is emitted.
 *
 * @property searchDiamondsAction               Server call used when [SearchMode.DIAMONDS] is active.
 * @property searchJewelryAction                Server call used when [SearchMode.JEWELRY] is active.
 * @property loadSaveLastQuickSearchRequestsAction  Persists the successful query into the recent-searches list.
 * @property diamondSearchProvider              Supplies the base diamond search request.
 */
class SearchDispatcher(
    private val searchDiamondsAction: SearchDiamondsUseCase3,
    private val searchJewelryAction: JewelrySearchInteractor,
    private val loadSaveLastQuickSearchRequestsAction: QuickSearchHistoryStore,
    private val diamondSearchProvider: SearchProvider,
) : ValueToSingle<Boolean, Pair<SearchMode, String>> {

    /**
     * Performs the search described by [arg] and emits whether results were found.
     *
     * Branches on [arg.first] (the [SearchMode]) to choose the correct back-end.
     * [arg.second] is the search term typed by the user.
     *
     * @param arg  A pair of ([SearchMode], search-term).
     * @return     `Single` that emits `true` when results were found, `false` otherwise.
     */
    override fun fetch(arg: Pair<SearchMode, String>): Single<Boolean> {
        // The term is used unmodified for both the backend query and the saved history entry.
        val ref = arg.second
        // This when is exhaustive over SearchMode, so adding a mode will not compile until a
        // branch for it exists here. In both branches the query is saved only after a non-empty
        // result. A failure while saving fails the whole Single instead of emitting true.
        return when (arg.first) {

            // ── Diamonds search ────────────────────────────────────────────────
            SearchMode.DIAMONDS -> {
                // Build the base search request …
                diamondSearchProvider.myListingSearch().apply {
                    // … then use the search term as a lab-report-number filter.
                    filter.labReportNumbers = listOf(ref)
                }.let(searchDiamondsAction::fetch)
                    .map(::hasDiamonds)
                    .flatMap { success ->
                        // Save the query when it produced results so it appears in recents.
                        if (success) loadSaveLastQuickSearchRequestsAction.perform(SearchMode.DIAMONDS, ref)
                            .andThen(Single.just(true))
                        else Single.just(false)
                    }
            }

            // ── Jewelry search ─────────────────────────────────────────────────
            SearchMode.JEWELRY -> {
                // Jewelry receives the raw term, whereas diamonds place it in the
                // lab-report-number filter.
                searchJewelryAction.fetch(ref)
                    .map(NonEmptyDiamondsPredicate())
                    .flatMap { success ->
                        // Save the query when it produced results so it appears in recents.
                        if (success) loadSaveLastQuickSearchRequestsAction.perform(SearchMode.JEWELRY, ref)
                            .andThen(Single.just(true))
                        else Single.just(false)
                    }
            }
        }
    }

    /**
     * Returns `true` when [it] contains a non-null [DiamondPage] with at least one diamond.
     *
     * @param it  The diamonds response to inspect.
     * @return    `true` when the page is present and non-empty.
     */
    private fun hasDiamonds(it: SingleResponse<DiamondPage>): Boolean = it.data?.diamonds?.isNotEmpty() ?: false

    /**
     * Named lambda that returns `true` when a jewelry response contains at least
     * one lot.
     *
     * @param response  The jewelry response whose list of [LotDetails] to inspect.
     * @return          `true` when the list is non-empty.
     */
    private class NonEmptyDiamondsPredicate : Function1<SingleResponse<ArrayList<LotDetails>>, Boolean> {
        /**
         * This returns true only when the response holds at least one LotDetails entry.
         */
        override fun invoke(response: SingleResponse<ArrayList<LotDetails>>): Boolean = response.data.isNotEmpty()
    }
}
