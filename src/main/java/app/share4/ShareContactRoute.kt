/*
 * Routes a share item to a contact-sharing screen. When the holder carries a value, the item's id,
 * type, price, seller company name and seller account id go into an intent and that activity is
 * started. A missing holder or value does nothing.
 */
package app.share4

import android.content.Context
import app.model.ShareItem
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.share.impl.ShareItemActivity

class ShareContactRoute : ContextConsumer<ShareItem> {
    override fun getTitle() = "SHARE_ITEM_TO_CONTACT"

    override fun getDescription() = "feature_contacts"

    override fun accept(
        context: Context,
        holder: Holder<ShareItem>?
    ) {
        // sellerAccountId must be non-null here, because the !! throws otherwise.
        holder?.value?.let {
            context.startActivity(
                ShareItemActivity.createIntent(
                    context = context,
                    itemId = it.shareItemId,
                    itemType = it.shareItemType,
                    totalPrice = it.totalPrice,
                    organizationName = it.sellerCompanyName,
                    sellerId = it.sellerAccountId!!,
                )
            )
        }
    }
}
