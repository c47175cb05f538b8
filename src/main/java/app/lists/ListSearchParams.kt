/*
 * Serializable list search query whose defaults ask for page 1 of 25 lists sorted by date updated
 * in descending order, with no role or title filter; roles takes ROLE_OWNER or ROLE_EDITOR values,
 * and currentPage is mutable so one query can step through pages.
 */
package app.lists

import java.io.Serializable

class ListSearchParams(
    var currentPage: Int = 1,
    val itemsPerPage: Int = PAGE_SIZE,
    val sortBy: String = SORT_BY_DATE_UPDATED,
    val sortOrder: String = SORT_ORDER_DESCENDING,
    val roles: List<String>? = null,
    val title: String? = null
): Serializable {
    companion object {
        private const val PAGE_SIZE = 25

        private const val SORT_BY_DATE_UPDATED = "DateUpdated"

        private const val SORT_ORDER_ASCENDING = "Ascending"
        private const val SORT_ORDER_DESCENDING = "Descending"

        const val ROLE_OWNER = "Owner"
        const val ROLE_EDITOR = "Editor"
    }
}
