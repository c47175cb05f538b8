package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Completable
import savedsearch.SavedSearchStore

/**
 * Keeps the locations of a search run as the last searched locations (written from its callers:
 * the search use cases record each search they run).
 */
class SearchHistoryRecorder(private val store: SavedSearchStore) {

    fun record(diamondSearch: DiamondSearch): Completable = Completable.fromAction {
        val locations = diamondSearch.filter.location.locations.orEmpty()
        if (locations.isNotEmpty()) {
            store.saveLastSearchedLocations(locations.toSet())
        }
    }
}
