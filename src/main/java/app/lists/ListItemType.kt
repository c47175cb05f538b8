/*
 * Pairs an item id with a type string; the Jewelry and Diamond constants match ListItem's type
 * values, plus a third Diamond ID type.
 */
package app.lists

class ListItemType(
    private val itemId: Long,
    private val type: String
) {
    companion object {
        const val JEWELRY_ITEM_TYPE: String = "Jewelry"
        const val DIAMOND_ITEM_TYPE: String = "Diamond"
        const val DIAMOND_ID_ITEM_TYPE: String = "Diamond ID"
    }
}
