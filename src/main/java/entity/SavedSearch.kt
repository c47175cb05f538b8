package entity

import com.zenvozo.diamonds.api.network.request.DiamondSearch

/**
 * One row of the saved_search table (SavedSearchesDatabase): when the search ran (the key) and the
 * search itself, stored as text by SearchRequestSerializer.
 */
class SavedSearch(val date: Long, val payload: DiamondSearch?)
