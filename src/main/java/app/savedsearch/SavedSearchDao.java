/*
 * Storage contract for saved searches: insert one, or read a page of them by offset and limit.
 */
package app.savedsearch;

import java.util.List;

import entity.SavedSearch;

public interface SavedSearchDao {

    void insert(SavedSearch search);

    List<SavedSearch> getSavedSearches(int offset, int limit);

}
