/*
 * A dialog that offers two ways to share an item, built through show (or its alias
 * showShareDialog), which packs the item's id, type, price, company name and seller account id
 * into the fragment arguments. When the view is created, the arguments are read back once and
 * captured by two click listeners. One hands a ShareItem in a Holder to the SHARE_ITEM_TO_CONTACT
 * route; the other starts ShareItemActivity's social-share intent. Either choice dismisses the
 * dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package com.zenvozo.share.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.model.ShareItem
import app.result.Holder
import app.sdk.SdkConfig
import ui.binding.DialogChooseShareTypeBinding

/**
 * Asks how an item (diamond or jewelry) is shared: with one of the member's contacts (the
 * SHARE_ITEM_TO_CONTACT route) or publicly, to social networks and other apps (ShareItemActivity).
 * Shown from the item's details screen.
 */
class ChooseShareTypeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below hold only while the
     * view exists.
     */
    private var binding: DialogChooseShareTypeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChooseShareTypeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments; show is the only code here that
        // sets them.
        val args = requireArguments()
        val itemId = args.getLong(ITEM_ID_ARG)
        // A missing type becomes "" rather than null.
        val itemType = args.getString(ITEM_TYPE_ARG).orEmpty()
        // Read as Serializable so that a null price stays null instead of turning into 0.0.
        val totalPrice = args.getSerializable(TOTAL_PRICE_ARG) as Double?
        val companyName = args.getString(COMPANY_NAME_ARG)
        val sellerAccountId = args.getSerializable(SELLER_ACCOUNT_ID_ARG) as Long?
        binding!!.tvShareContacts.setOnClickListener {
            SdkConfig.appConfig.navigate(
                "SHARE_ITEM_TO_CONTACT", requireContext(),
                Holder(ShareItem(itemId, itemType, totalPrice, companyName, sellerAccountId))
            )
            dismiss()
        }
        binding!!.tvShareOther.setOnClickListener {
            startActivity(
                ShareItemActivity.createSocialShareIntent(
                    requireContext(), itemId, itemType, totalPrice, companyName, sellerAccountId ?: 0L
                )
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val ITEM_ID_ARG = "ITEM_ID_ARG"
        private const val ITEM_TYPE_ARG = "ITEM_TYPE_ARG"
        private const val TOTAL_PRICE_ARG = "TOTAL_PRICE_ARG"
        private const val COMPANY_NAME_ARG = "COMPANY_NAME_ARG"
        private const val SELLER_ACCOUNT_ID_ARG = "SELLER_ACCOUNT_ID_ARG"

        fun show(
            itemId: Long,
            itemType: String,
            totalPrice: Double?,
            companyName: String?,
            sellerAccountId: Long?,
            fragmentManager: FragmentManager,
        ) {
            ChooseShareTypeDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ITEM_ID_ARG, itemId)
                    putString(ITEM_TYPE_ARG, itemType)
                    putSerializable(TOTAL_PRICE_ARG, totalPrice)
                    putString(COMPANY_NAME_ARG, companyName)
                    // Stored boxed so that a null id can be told apart from 0 when read back.
                    putSerializable(SELLER_ACCOUNT_ID_ARG, sellerAccountId)
                }
            }.show(fragmentManager, ChooseShareTypeDialogFragment::class.java.name)
        }

        /**
         * Same as show, under another name.
         */
        fun showShareDialog(
            itemId: Long,
            itemType: String,
            totalPrice: Double?,
            companyName: String?,
            sellerAccountId: Long?,
            fragmentManager: FragmentManager,
        ) = show(itemId, itemType, totalPrice, companyName, sellerAccountId, fragmentManager)
    }
}
