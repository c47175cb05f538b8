/*
 * A storage contract for recent diamond searches fetched by page with limit and skip, for the last
 * searched locations, and for sort-option lists saved under a caller-chosen key.
 */
package savedsearch;

import com.zenvozo.diamonds.api.data.models.SortOption;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import java.util.List;
import java.util.Set;

public interface SavedSearchStore {

    Set<String> getLastSearchedLocations();

    List<DiamondSearch> getSearches(int limit, int skip);

    void addSearch(DiamondSearch search);

    void saveLastSearchedLocations(Set<String> locations);

    List<SortOption> getItems(String prefName);

    void saveItems(List<SortOption> items, String prefName);
}
