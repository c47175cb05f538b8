/*
 * Serializable list entry with prices, a status string and optional seller details; its type
 * string picks which text is shown as the title.
 */
package app.lists

import java.io.Serializable

class ListItem(
    val itemId: Long,
    val type: String,
    val title: String,
    val description: String,
    val price: Double,
    val originalPrice: Double,
    val status: String,
    val sellerId: Long?,
    val companyName:String?
): Serializable {

    /**
     * Diamonds show their description and jewelry its title field; any other type, including a
     * different casing, yields an empty string.
     */
    fun title(): String {
        return when (type) {
            TYPE_DIAMOND -> description
            TYPE_JEWELRY -> title
            else -> ""
        }
    }

    companion object {
        const val TYPE_DIAMOND = "Diamond"
        const val TYPE_JEWELRY = "Jewelry"
        const val STATUS_DELETED = "Deleted"
        const val STATUS_ACTIVE = "Active"
    }
}
