/*
 * Serializable paging request with integer sort codes; the defaults are page 1, 25 items, and code
 * 1 for both the date-updated sort field and ascending order.
 */
package app.lists

import java.io.Serializable

class SortedPaging(
    var currentPage: Int = 1,
    val itemsPerPage: Int = PAGE_SIZE,
    val sortBy: Int = SORT_BY_DATE_UPDATED,
    val sortOrder: Int = SORT_ORDER_ASCENDING
): Serializable {
    companion object {
        const val PAGE_SIZE = 25

        private const val SORT_BY_DATE_UPDATED = 1

        private const val SORT_ORDER_ASCENDING = 1
    }
}
