package com.zenvozo.share.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.share.impl.sharing.ShareInternalExternalSocialFragment

/**
 * Host of the item share screens: shares a diamond or jewelry item publicly, to social networks or
 * other apps (ShareInternalExternalSocialFragment in social mode). The share fragment closes it
 * once the item is shared or the member cancels.
 */
class ShareItemActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_item)
        if (savedInstanceState == null) {
            val fragment = ShareInternalExternalSocialFragment.newSocialShareInstance(
                intent.getLongExtra(EXTRA_ITEM_ID, 0L),
                intent.getStringExtra(EXTRA_ITEM_TYPE).orEmpty(),
                intent.getSerializableExtra(EXTRA_TOTAL_PRICE) as Double?,
                intent.getStringExtra(EXTRA_ORGANIZATION_NAME),
                intent.getLongExtra(EXTRA_SELLER_ID, 0L)
            )
            supportFragmentManager.beginTransaction().replace(R.id.share_item_container, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_ITEM_TYPE = "item_type"
        private const val EXTRA_TOTAL_PRICE = "total_price"
        private const val EXTRA_ORGANIZATION_NAME = "organization_name"
        private const val EXTRA_SELLER_ID = "seller_id"

        fun createSocialShareIntent(
            context: Context,
            itemId: Long,
            itemType: String,
            totalPrice: Double?,
            organizationName: String?,
            sellerId: Long,
        ): Intent = Intent(context, ShareItemActivity::class.java)
            .putExtra(EXTRA_ITEM_ID, itemId)
            .putExtra(EXTRA_ITEM_TYPE, itemType)
            .putExtra(EXTRA_TOTAL_PRICE, totalPrice)
            .putExtra(EXTRA_ORGANIZATION_NAME, organizationName)
            .putExtra(EXTRA_SELLER_ID, sellerId)
    }
}
