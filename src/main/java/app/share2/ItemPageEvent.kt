/*
 * Describes an item page event; the factory fills it in for the mobile origin from a seller, an
 * item and the viewer's company name.
 */
package app.share2

import payload.Country

class ItemPageEvent(
    val eventOwnerId: Long,
    val ownerItemId: Long,
    val itemId: String,
    val itemType: String,
    val action: String,
    val data: String,
    val ip: String? = null,
    val origin: String = "mobile"
) {

    companion object {

        private const val itemPageActionFormat = "mobile%sItemPage"

        @JvmStatic
        fun createItemPageEvent(
            sellerAccountId: Long,
            itemId: String,
            itemType: String,
            currentUserCompanyName: String
        ): ItemPageEvent {
            val jsonObject = Country()
            jsonObject.put("companyName", currentUserCompanyName)
            // The item type goes into the format, so "Diamond" gives "mobileDiamondItemPage".
            val action = java.lang.String.format(itemPageActionFormat, itemType)

            // The seller id is used both as the owner id and as the owner item id, and ip stays
            // null.
            return ItemPageEvent(
                sellerAccountId,
                sellerAccountId,
                itemId,
                itemType,
                action,
                jsonObject.toString()
            )
        }
    }
}
