/*
 * Paging, text filter and sort settings for a contact lookup; by default it asks for page 1 of 25
 * items, no filter, sorted ascending by first name, since sortBy 2 is FIRST_NAME.
 */
package app.contact

class ContactsQuery(
    var currentPage: Int = 1,
    val itemsOnPage: Int = PAGE_SIZE,
    var filter: String = "",
    val sortBy: Int = 2,
    val isSortDescending: Boolean = IS_SORT_DESCENDING
) {
    companion object {
        const val PAGE_SIZE = 25
        const val SORT_BY_ID = 1;
        const val FIRST_NAME = 2
        const val LAST_NAME = 3
        const val COMPANY = 4
        const val EMAIL = 5
        const val DATE_CREATED = 6

        const val IS_SORT_DESCENDING = false
    }
}
