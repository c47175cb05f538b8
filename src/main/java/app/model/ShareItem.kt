/*
 * Holds a share item's id, type, and optional price and seller fields.
 */
package app.model

class ShareItem(
    val shareItemId: Long,
    val shareItemType: String,
    val totalPrice: Double?,
    val sellerCompanyName: String?,
    val sellerAccountId: Long?,
) {

    companion object {
    }
}
