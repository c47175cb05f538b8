/*
 * A list message that carries the details of list items.
 */
package app.mylist.data

class ItemsMessage(
    senderName: String,
    messageType: String,
    senderCompanyId: Long,
    senderMemberId: Long,
    val items: List<ItemDetails>
) : ListMessage(senderName, messageType, senderCompanyId, senderMemberId) {

    /**
     * Each item's id, type and title are required, while its company and price may be null.
     */
    class ItemDetails(
        val itemId: Long,
        val itemType: String,
        val itemTitle: String,
        val itemCompany: String?,
        val itemPrice: Double?
    )

    companion object {
    }
}
