/*
 * Requests one page of a contact's shares, by default the first five ordered by expiration,
 * descending; pageNumber is mutable.
 */
package app.share2

class SharesPageRequest(
    var pageNumber: Int = 1,
    val pageSize: Int = 5,
    val orderBy: String = ORDER_BY_EXPIRATION,
    val ordering: String = "DESC",
    val myContactId: String
) {

    companion object {
        const val ORDER_BY_EXPIRATION = "Expiration"
        const val ORDER_BY_CREATED_AT = "CreatedAt"
    }
}
