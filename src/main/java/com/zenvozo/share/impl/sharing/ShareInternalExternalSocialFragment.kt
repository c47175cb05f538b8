/*
 * Lets a seller share an item either with one contact (internal or external) or through another
 * app, optionally with a price markup. The companion's builders pack the arguments into a Bundle.
 * createViewModel reads them back into fields and builds ItemShareViewModel, and onViewCreated
 * wires the inputs and LiveData observers to that view model. When shareLinkLiveData emits,
 * startShare opens an app picker under request code 100. onActivityResult then launches the picked
 * app, reports analytics and finishes the host activity. The click handlers and onActivityResult
 * read the fields filled in createViewModel, so it must run before either of them.
 */
package com.zenvozo.share.impl.sharing

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Analytics
import app.storage.StorageFactory
import app.contact.Contact
import app.contact.name
import app.share3.ShareItem
import app.share3.ShareSimpleItem
import app.share3.SharedToSocialItem
import app.ui.DecimalTextWatcher
import app.ui.EventObserver
import app.ui.setHtmlTextOrEmpty
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.share.impl.R
import com.zenvozo.share.impl.shared.ItemSharedDialogFragment
import app.account.CurrentUserInformation
import di.RepositoryModule
import userinfo.UserInfoProvider
import java.util.ArrayList
import report.ExtendedReport
import ui.binding.FragmentShareInternalExternalSocialBinding

internal class ShareInternalExternalSocialFragment : BaseViewModelFragment<ItemShareViewModel>() {

    private var _binding: FragmentShareInternalExternalSocialBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared.
     * Reading it outside that span throws a NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Set in createViewModel and read by the click handlers, the picker title and
     * onActivityResult. Reading it before createViewModel runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareItemType: String
    private var sellerCompanyName: String? = null
    private var sellerAccountId: Long = 0L
    private var shareItemId: Long = 0L
    private lateinit var analyticsExecutor: Analytics
    /**
     * Filled in createViewModel and passed into every analytics report this fragment sends.
     */
    lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Reads the arguments written by newInstance. Each read falls back when arguments are null:
     * the id to 0, the type to "", the company to "" and the flag to false. Bundle.getDouble
     * returns 0.0 for a missing or null value, so totalPrice is null only when arguments itself is
     * null.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ItemShareViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())
        val isSocialShare = arguments?.getBoolean(IS_SOCIAL_SHARE_ARG, false) ?: false
        val contact = arguments?.getSerializable(SHARE_CONTACT_ARG) as? Contact
        shareItemId = arguments?.getLong(SHARE_ITEM_ID_ARG) ?: 0
        shareItemType = arguments?.getString(SHARE_SHARE_ITEM_TYPE_ARG) ?: ""
        val totalPrice = arguments?.getDouble(SHARE_SHARE_TOTAL_PRICE_ARG)
        sellerCompanyName = arguments?.getString(SHARE_SHARE_SELLER_COMPANY_ARG) ?: ""
        sellerAccountId = arguments?.getLong(SHARE_SHARE_SELLER_ACCOUNT_ID_ARG, 0L) ?: 0

        // ViewModelProvider keeps one ItemShareViewModel per fragment store. The Factory is
        // invoked only when no instance exists yet, so after a configuration change the existing
        // view model is reused and the new arguments are not applied.
        return ViewModelProvider(
            this,
            ItemShareViewModel.Factory(
                contact,
                RepositoryModule.provideRepository(requireContext()),
                shareItemId,
                shareItemType,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                isSocialShare,
                totalPrice
            )
        ).get(ItemShareViewModel::class.java)

    }

    /**
     * Builds a plain-text send intent and asks the package manager for every activity that can
     * take it. It then creates one copy per package. If no activity matches, no picker is launched
     * and the call does nothing visible.
     */
    private fun startShare(shareText: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        val resInfo: List<ResolveInfo>? = context?.packageManager?.queryIntentActivities(
            shareIntent, 0
        )
        val waShareIntents: MutableList<Intent> = ArrayList()
        if (!resInfo.isNullOrEmpty()) {
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                val waShareIntent = Intent(Intent.ACTION_SEND)
                waShareIntent.type = "text/plain"
                // Each initial intent is bound to one package. It carries the share text, because
                // the picker returns the chosen initial intent as it is.
                waShareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                waShareIntent.setPackage(packageName.lowercase())
                waShareIntents.add(waShareIntent)

            }
            // App picker; the chosen target comes back in onActivityResult
            val chooserIntent = Intent()
            chooserIntent.action = Intent.ACTION_PICK_ACTIVITY
            // For example, a shareItemType of "ring" gives the picker title "Share ring".
            val waMessage = "Share $shareItemType"
            chooserIntent.putExtra(Intent.EXTRA_TITLE, waMessage)
            // EXTRA_INTENT is the base query whose targets the picker lists. The initial intents
            // add the per-package copies built above.
            chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent)
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                waShareIntents.toTypedArray() as Array<Parcelable?>
            )
            // The request code 100 must match the check in onActivityResult, or the picked app is
            // never launched.
            startActivityForResult(chooserIntent, 100)
        }
    }

    /**
     * With ACTION_PICK_ACTIVITY, the picker only returns the chosen intent, so this method starts
     * it itself. A cancelled picker or another request code changes nothing, and the screen stays
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            startActivity(data)
            // This is the label of the picked app. It is null if the fragment is detached or the
            // intent no longer resolves.
            val applicationName = context?.packageManager?.resolveActivity(data, 0)
                ?.loadLabel(context?.packageManager)

            // The markup values are read from the fields as they are at return time, not as they
            // were when the share started.
            val sellerMarkupPercentage = binding.etMarkupPercentage.text.toString()
            val sellerMarkupAmount = binding.etMarkupDollar.text.toString()

            // The view model receives the possibly null name, while the analytics item gets "" in
            // its place.
            viewModel.shareToApp(sellerAccountId, applicationName?.toString())
            val applicationNameText = applicationName?.toString() ?: ""
            val sharedToSocialItem = SharedToSocialItem(
                shareItemId,
                shareItemType,
                sellerCompanyName,
                sellerAccountId,
                sellerMarkupAmount,
                sellerMarkupPercentage,
                applicationNameText
            )

            analyticsExecutor.reportEvent(ExtendedReport(sharedToSocialItem, currentUserInformation))

            // Closes the whole host activity, not only this fragment, once the share has been
            // handed to the other app.
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareInternalExternalSocialBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A checked "don't show price" box hides the whole price block.
        binding.cbDontShowPrice.setOnCheckedChangeListener { _, isChecked ->
            binding.clPrices.setVisibleOrGone(!isChecked)
        }

        // Each markup field has two watchers. On every edit, the second watcher re-reads both
        // fields, so updatePrice always gets the current pair. For example, typing "10" in the
        // percentage while the dollar field holds "" passes the parsed percentage together with
        // the parsed empty dollar text.
        binding.etMarkupPercentage.addTextChangedListener(DecimalTextWatcher(binding.etMarkupPercentage))
        binding.etMarkupPercentage.addTextChangedListener(
            TextChangedWatcher {
                val percent = NumberUtils.parseDoubleOrZero(it)
                val amount =
                    NumberUtils.parseDoubleOrZero(binding.etMarkupDollar.text.toString())
                viewModel.updatePrice(percent, amount)
            }
        )

        binding.etMarkupDollar.addTextChangedListener(DecimalTextWatcher(binding.etMarkupDollar))
        binding.etMarkupDollar.addTextChangedListener(
            TextChangedWatcher {
                val percent = NumberUtils.parseDoubleOrZero(
                    binding.etMarkupPercentage.text.toString()
                )
                val amount = NumberUtils.parseDoubleOrZero(it)
                viewModel.updatePrice(percent, amount)
            }
        )

        binding.btnCancel.setOnClickListener { activity?.finish() }

        // The share button first hands the form to shareItem and then reports analytics. Which
        // report is sent depends on isSocialShare.
        binding.btnDoShare.setOnClickListener {
            val isPriceShared: Boolean = !binding.cbDontShowPrice.isChecked
            val sellerMarkupPercentage = binding.etMarkupPercentage.text.toString()
            val sellerMarkupAmount = binding.etMarkupDollar.text.toString()
            val sellerMessage = binding.etMessage.text.toString()

            viewModel.shareItem(
                isPriceShared,
                sellerMarkupPercentage,
                sellerMarkupAmount,
                sellerMessage
            )

            if (viewModel.isSocialShare) {
                val sharedToSocialItem = ShareSimpleItem(
                    "Social share",
                    shareItemId,
                    shareItemType,
                    sellerCompanyName,
                    sellerAccountId
                )

                analyticsExecutor.reportEvent(
                    ExtendedReport(sharedToSocialItem,
                        currentUserInformation)
                )
            } else {

                // A null invite flag counts as Internal; only an explicit true gives External.
                val contactType = if (viewModel.inviteFlagLiveData.value == true) {
                    "External"
                } else {
                    "Internal"
                }

                // When the price is hidden, the markups and price are reported as null and the
                // hidden flag as true.
                val markupDollar =
                    if (isPriceShared) {
                        sellerMarkupAmount
                    } else null
                val markupPercentage =
                    if (isPriceShared) {
                        sellerMarkupPercentage
                    } else null
                val price = if (isPriceShared) {
                    viewModel.priceLiveData.value
                } else null
                val shareItem = ShareItem(
                    shareItemId,
                    shareItemType,
                    sellerCompanyName,
                    sellerAccountId,
                    contactType,
                    !isPriceShared,
                    markupDollar,
                    markupPercentage,
                    price,
                    currentUserInformation
                )

                analyticsExecutor.reportEvent(shareItem)

                // shareByContactType is called only for contact shares. Social shares rely on
                // shareItem above.
                viewModel.shareByContactType(sellerAccountId)
            }
        }

        // Preview passes the price choice and markups to shareSocial but not the message. The
        // shareResultLiveData observer below opens the page titled as the preview.
        binding.tvPreview.setOnClickListener {
            val isPriceShared: Boolean = !binding.cbDontShowPrice.isChecked
            val sellerMarkupPercentage = binding.etMarkupPercentage.text.toString()
            val sellerMarkupAmount = binding.etMarkupDollar.text.toString()
            viewModel.shareSocial(isPriceShared, sellerMarkupPercentage, sellerMarkupAmount)

            // Only the social variant reports the preview tap. Contact shares send no event here.
            if (viewModel.isSocialShare) {
                val sharedToSocialItem = ShareSimpleItem(
                    "Preview item page",
                    shareItemId,
                    shareItemType,
                    sellerCompanyName,
                    sellerAccountId
                )

                analyticsExecutor.reportEvent(ExtendedReport(sharedToSocialItem, currentUserInformation))
            }
        }

        viewModel.dismissLiveData.observe(viewLifecycleOwner, EventObserver { isShared ->
            val fragmentManager = requireActivity().supportFragmentManager
            ItemSharedDialogFragment.show(isShared, fragmentManager)
        })

        // This is the entry to the app picker flow, which continues in onActivityResult.
        viewModel.shareLinkLiveData.observe(viewLifecycleOwner, EventObserver {
            startShare(it)
        })

        // Contact name, message and divider are shown only when the flag is false, and the preview
        // link only when it is true. The note text and button label are changed only for true.
        viewModel.socialShareFlagLiveData.observe(viewLifecycleOwner) {
            binding.cvContactName.setVisibleOrGone(it?.not())
            binding.etMessage.setVisibleOrGone(it?.not())
            binding.vPriceDivider.setVisibleOrGone(it?.not())
            binding.tvPreview.setVisibleOrGone(it == true)
            if (it == true) {
                binding.tvNote.setHtmlTextOrEmpty(getString(R.string.social_share_note))
                binding.btnDoShare.text = getString(R.string.share)
            }
        }

        viewModel.inviteFlagLiveData.observe(viewLifecycleOwner) {
            // The markup block follows the invite flag, so it is shown for external contacts only.
            // A false flag also puts the member icon at the end of the contact name.
            binding.clPriceMarkup.setVisibleOrGone(it)
            if (it == true) {
                binding.tvNote.setHtmlTextOrEmpty(getString(R.string.external_share_note))
            } else if (it == false) {
                binding.tvNote.setHtmlTextOrEmpty(getString(R.string.internal_share_note))
                binding.tvContactName.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_rap_net_member,
                    0
                )
            }
        }

        viewModel.priceLiveData.observe(viewLifecycleOwner) {
            binding.tvTotalPrice.text = it
        }

        viewModel.contactLiveData.observe(viewLifecycleOwner) {
            // A null contact leaves the previously shown name in place.
            if (it != null) {
                binding.tvContactName.text = it.name
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.flInProgress.setVisibleOrGone(it)
        }

        // Opens the returned shareItemUrl full screen, titled with the preview page string.
        viewModel.shareResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                startActivity(
                    BrowserActivity
                        .createIntentWithFullScreen(
                            requireContext(),
                            getString(R.string.preview_page),
                            it.shareItemUrl
                        )
                )
            }
        )
    }

    /**
     * The key constants here are the only link between the Bundle that newInstance writes and the
     * reads in createViewModel. Renaming one side breaks the other.
     */
    companion object Factory {
        private const val SHARE_CONTACT_ARG = "SHARE_CONTACT_ARG"
        private const val SHARE_ITEM_ID_ARG = "SHARE_ITEM_ID_ARG"
        private const val SHARE_SHARE_ITEM_TYPE_ARG = "SHARE_SHARE_ITEM_TYPE_ARG"
        private const val SHARE_SHARE_TOTAL_PRICE_ARG = "SHARE_SHARE_TOTAL_PRICE_ARG"
        private const val IS_SOCIAL_SHARE_ARG = "IS_SOCIAL_SHARE_ARG"
        private const val SHARE_SHARE_SELLER_COMPANY_ARG = "SHARE_SHARE_SELLER_COMPANY_ARG"
        private const val SHARE_SHARE_SELLER_ACCOUNT_ID_ARG = "SHARE_SHARE_SELLER_ACCOUNT_ID_ARG"

        /**
         * The id, type, price and flag are stored with putSerializable as boxed Long, String,
         * Double and Boolean values. They are read back with getLong, getString, getDouble and
         * getBoolean. A null type or price is stored as null.
         */
        fun newInstance(
            shareContact: Contact?,
            itemId: Long,
            shareItemType: String?,
            totalPrice: Double?,
            isSocialShare: Boolean,
            sellerCompanyName: String?,
            sellerAccountId: Long
        ): ShareInternalExternalSocialFragment {
            val bundle = Bundle()
            bundle.putSerializable(SHARE_CONTACT_ARG, shareContact)
            bundle.putSerializable(SHARE_ITEM_ID_ARG, itemId)
            bundle.putSerializable(SHARE_SHARE_ITEM_TYPE_ARG, shareItemType)
            bundle.putSerializable(SHARE_SHARE_TOTAL_PRICE_ARG, totalPrice)
            bundle.putSerializable(IS_SOCIAL_SHARE_ARG, isSocialShare)
            bundle.putString(SHARE_SHARE_SELLER_COMPANY_ARG, sellerCompanyName)
            bundle.putLong(SHARE_SHARE_SELLER_ACCOUNT_ID_ARG, sellerAccountId)

            val fragment = ShareInternalExternalSocialFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Contact share: the contact is required and isSocialShare is false.
         */
        fun newContactInstance(
            shareContact: Contact,
            itemId: Long,
            shareItemType: String,
            totalPrice: Double?,
            sellerCompanyName: String?,
            sellerAccountId: Long
        ): ShareInternalExternalSocialFragment {
            return newInstance(
                shareContact, itemId, shareItemType, totalPrice, false, sellerCompanyName, sellerAccountId
            )
        }

        /**
         * Social share: there is no contact and isSocialShare is true, which switches the layout
         * to the preview and share-button mode.
         */
        fun newSocialShareInstance(
            itemId: Long,
            shareItemType: String,
            totalPrice: Double?,
            sellerCompanyName: String?,
            sellerAccountId: Long
        ): ShareInternalExternalSocialFragment {
            return newInstance(
                null, itemId, shareItemType, totalPrice, true, sellerCompanyName, sellerAccountId
            )
        }
    }
}
