/*
 * Serializable paging cursor, page 1 of 25 items by default; currentPage is mutable.
 */
package app.lists

import java.io.Serializable

class Paging(
    var currentPage: Int = 1,
    val itemsPerPage: Int = PAGE_SIZE
): Serializable {
    companion object {
        const val PAGE_SIZE = 25
    }
}
