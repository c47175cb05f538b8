package com.zenvozo.share.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.contact.Contact
import app.share.ShareSelectionListener
import com.zenvozo.share.impl.search.ShareFindContactFragment
import com.zenvozo.share.impl.sharing.ShareInternalExternalSocialFragment
import ui.binding.ShareItemBinding

/**
 * Host of the item share screens: shares a diamond or jewelry item publicly, to social networks or
 * other apps (ShareInternalExternalSocialFragment in social mode), or to one of the member's
 * contacts (ShareFindContactFragment's search, then the share to the picked contact). The share
 * fragment closes it once the item is shared or the member cancels.
 */
class ShareItemActivity : AppCompatActivity(), ShareSelectionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ShareItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.leftButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val toContact = intent.getBooleanExtra(EXTRA_TO_CONTACT, false)
        binding.title.setText(if (toContact) R.string.share_with_contacts else R.string.share_other)
        if (savedInstanceState == null) {
            val fragment = if (toContact) ShareFindContactFragment.newInstance(
                intent.getLongExtra(EXTRA_ITEM_ID, 0L),
                intent.getStringExtra(EXTRA_ITEM_TYPE).orEmpty()
            ) else ShareInternalExternalSocialFragment.newSocialShareInstance(
                intent.getLongExtra(EXTRA_ITEM_ID, 0L),
                intent.getStringExtra(EXTRA_ITEM_TYPE).orEmpty(),
                intent.getSerializableExtra(EXTRA_TOTAL_PRICE) as Double?,
                intent.getStringExtra(EXTRA_ORGANIZATION_NAME),
                intent.getLongExtra(EXTRA_SELLER_ID, 0L)
            )
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    /** The contact form the search's "new contact" opens (route "create contact", on this activity) answers its search. */
    @Deprecated("The route starts the form with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    /** The picked contact's share: the item with the member's message, price and markup. */
    override fun onContactSelected(contact: Contact) {
        val fragment = ShareInternalExternalSocialFragment.newContactInstance(
            contact,
            intent.getLongExtra(EXTRA_ITEM_ID, 0L),
            intent.getStringExtra(EXTRA_ITEM_TYPE).orEmpty(),
            intent.getSerializableExtra(EXTRA_TOTAL_PRICE) as Double?,
            intent.getStringExtra(EXTRA_ORGANIZATION_NAME),
            intent.getLongExtra(EXTRA_SELLER_ID, 0L)
        )
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_ITEM_TYPE = "item_type"
        private const val EXTRA_TOTAL_PRICE = "total_price"
        private const val EXTRA_ORGANIZATION_NAME = "organization_name"
        private const val EXTRA_SELLER_ID = "seller_id"
        private const val EXTRA_TO_CONTACT = "to_contact"

        /** The share to a contact (route SHARE_ITEM_TO_CONTACT): the contact search first. */
        fun createIntent(
            context: Context,
            itemId: Long,
            itemType: String,
            totalPrice: Double?,
            organizationName: String?,
            sellerId: Long,
        ): Intent = createSocialShareIntent(context, itemId, itemType, totalPrice, organizationName, sellerId)
            .putExtra(EXTRA_TO_CONTACT, true)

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
