/*
 * A sender message sharing an item: a required share type and diamond flag, plus optional id,
 * type, link, title, price, seller and company id.
 */
package app.channel.model

class ProductShareMessage(
    senderName: String,
    senderFirstName: String,
    val itemType: String?,
    val itemId: Long?,
    val isDiamondShare: Boolean,
    val sharedLink: String?,
    val shareItemType: String,
    val shareItemTitle: String?,
    val sharePrice: Double?,
    val soldBy: String?,
    val companyId: Long?
) : SenderMessage(senderName, senderFirstName) {
    companion object
}
