/*
 * Shows the details of one jewelry listing. A view model is built from the fragment arguments, and
 * the fragment observes its loading, details, delete and add-to-list outputs to fill the toolbar,
 * media, seller, delivery, gem, keyword and document sections. Choices from the bottom options
 * dialog and the delete confirmation come back as fragment results keyed by strings.
 * onActivityResult maps the same option codes, so both paths end in the same view model calls. The
 * content binding exists only between onCreateView and onDestroyView, so every observer and
 * listener reaches it through bindingOrThrow within the view lifecycle.
 */
package com.zenvozo.jewelry.impl.details

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import app.analytics4.Analytics
import app.storage.StorageFactory
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.EventObserver
import app.ui.NetworkStatusLiveData
import app.ui.setOnDebouncedClickListener
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import com.bumptech.glide.Glide
import com.zenvozo.base.presentation.BrowserActivity
import app.ui.ToolbarHost as ReplaceAbleToolBarView
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.base.presentation.zoomer.ImageZoomerActivity
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.JewelryUploadEditFragment
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import app.util.ClipboardUtils
import app.util.DateUtils
import app.util.DateUtils.DateFormatType
import report.ShowPhoneNumberReport
import contactmodel.ContactSellerArgs
import userinfo.UserInfoProvider
import app.jewelry.binding.DeliveryDetailsBinding
import app.jewelry.binding.DocumentDetailsBinding
import app.jewelry.binding.JewelryDetailsBinding
import app.jewelry.binding.JewelryDetailsToolbarBinding
import app.jewelry.binding.KeywordItemBinding
import app.jewelry.binding.LabDetailsBinding
import analytics.events.BuyerEvent
import app.util2.orDefault
import app.format.price.PriceFormatter as CaratFormatter
import app.jewelry2.DeleteJewelryItemTask
import zenvozo.diamonds.di.DiamondDependencies
import app.jewelry4.GemDetails
import app.jewelry4.Jewelry
import app.callback2.JewelryIcons
import state.models.JewelryItemsState
import app.result.Holder
import app.sdk.SdkConfig
import app.price.di.PriceServiceModule
import app.pricing.CurrencyPriceFormatter
import shareanalytics.ShareJewelryEvent
import app.account.CurrentUserInformation
import java.util.Locale

class JewelryDetailsFragment : BaseViewModelFragment<JewelryDetailsViewModel>() {
    /**
     * Lazy because requireContext() only works once the fragment is attached. Every analytics
     * report in the listeners and observers below goes through this single session object.
     */
    private val analyticsTracker: Analytics by lazy {
        StorageFactory.openSession(requireContext())
    }
    /**
     * Assigned in createViewModel, which runs before onViewCreated reads its permissions. Any read
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * The callback reloads the details whatever result code comes back.
     */
    private val contactedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.reload()
        }

    /**
     * Argument keys, plus the request and option codes that both result paths switch on.
     */
    companion object {
        private const val JEWELRY_ITEM_ID_EXTRA = "JEWELRY_ITEM_ID_EXTRA"
        private const val IS_FROM_MY_LISTINGS_EXTRA = "IS_FROM_MY_LISTINGS_EXTRA"
        private const val IS_FROM_TRADE_CENTER_EXTRA = "i_f_t_c_e_d"
        private const val CURRENCY_EXTRA = "CURRENCY_EXTRA"
        private const val REQUEST_CODE_EXTRA_KEY = "request_code_extra_key"

        /**
         * Request codes matched in onActivityResult. Options 2, 3 and 4 must equal the values the
         * bottom dialog returns under REQUEST_CODE_EXTRA_KEY.
         */
        private const val BOTTOM_DIALOG_REQUEST_CODE = 1
        private const val CONTACT_SELLER_REQUEST_CODE = 5
        private const val DELETE_REQUEST_CODE = 6

        // Option codes of the "more" bottom dialog
        private const val ADD_TO_LIST_OPTION = 2
        private const val PUBLISH_OPTION = 3
        private const val UNPUBLISH_OPTION = 4

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            jewelryItemId: Long,
            isFromMyListings: Boolean = false,
            isFromGartaNix: Boolean = false,
            currency: String? = null,
        ): JewelryDetailsFragment {
            return JewelryDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong(JEWELRY_ITEM_ID_EXTRA, jewelryItemId)
                    putBoolean(IS_FROM_MY_LISTINGS_EXTRA, isFromMyListings)
                    putBoolean(IS_FROM_TRADE_CENTER_EXTRA, isFromGartaNix)
                    currency?.let { putString(CURRENCY_EXTRA, it) }
                }
            }
        }
    }

    /**
     * Reads the arguments and passes them, with the repository adapter, mapper, validator, feature
     * flag source and price formatter, into the factory. ViewModelProvider reuses an existing view
     * model for this fragment, so the factory builds one only when none is stored. The -1L
     * fallback applies only when the bundle itself is null; a bundle without the key makes getLong
     * return 0.
     */
    override fun createViewModel(savedInstanceState: Bundle?): JewelryDetailsViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())

        val isFromMyListings =
            arguments?.getBoolean(IS_FROM_MY_LISTINGS_EXTRA) ?: false
        val jewelryItemId = arguments?.getLong(JEWELRY_ITEM_ID_EXTRA) ?: -1L
        val currency = arguments?.getString(CURRENCY_EXTRA)
        val isFromGartaNix = arguments?.getBoolean(IS_FROM_TRADE_CENTER_EXTRA) ?: false
        return ViewModelProvider(
            this,
            JewelryDetailsViewModel.JewelryDetailsViewModelFactory(
                jewelryItemId,
                currency.orEmpty(),
                isFromGartaNix,
                currentUserInformation,
                isFromMyListings,
                DiamondDependencies.createRepositoryAdapter(requireContext()),
                DiamondDependencies.createDiamondMapper(requireContext()),
                DiamondDependencies.createDiamondValidator(),
                PriceServiceModule.provideFeatureFlagSource(requireContext()),
                CurrencyPriceFormatter(PriceServiceModule.provideCurrencyUpdater(requireContext())),
            )
        ).get(JewelryDetailsViewModel::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after the view is destroyed.
     */
    private var binding: JewelryDetailsBinding? = null

    /**
     * Inflated only when the host activity is a ReplaceAbleToolBarView. bindJewelry and
     * setToolbarTitleText read it without a check, so they require such a host.
     */
    private lateinit var toolbarBinding: JewelryDetailsToolbarBinding

    /**
     * Throws NullPointerException if used outside the onCreateView to onDestroyView window.
     */
    private val bindingOrThrow get() = binding!!

    /**
     * Any result other than RESULT_OK is ignored. For the bottom dialog, the chosen option travels
     * as an int extra; for example, extra 3 leads to changePublishStatus(true).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            BOTTOM_DIALOG_REQUEST_CODE -> {
                // A null intent yields null here. Null is not -1 and matches no branch below, so
                // nothing happens.
                val requestCodeExtra =
                    data?.getIntExtra(REQUEST_CODE_EXTRA_KEY, -1)
                if (requestCodeExtra == -1) return
                when (requestCodeExtra) {
                    PUBLISH_OPTION -> {
                        viewModel.changePublishStatus(true)
                    }
                    UNPUBLISH_OPTION -> {
                        viewModel.changePublishStatus(false)
                    }
                    ADD_TO_LIST_OPTION -> {
                        viewModel.emitShortJewelry()
                    }
                }
            }

            // Refetching the details makes the details observer re-evaluate the contact button
            // state.
            CONTACT_SELLER_REQUEST_CODE -> {
                viewModel.reload()
            }

            // The deleteResult observer then reports the deletion and leaves the screen.
            DELETE_REQUEST_CODE -> {
                viewModel.deleteJewelry()
            }
        }
    }

    /**
     * The toolbar is swapped in before the content binding is inflated. The toolbar path uses
     * container!!, so it requires a non-null container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        if (activity is ReplaceAbleToolBarView) {
            // Inflated without attaching, because the host places the view itself through
            // replaceToolBarWith.
            toolbarBinding = JewelryDetailsToolbarBinding.inflate(inflater, container!!, false)
            toolbarBinding.toolbarLeftButton.setOnClickListener {
                // The toolbar's left button behaves like the system back action.
                requireActivity().onBackPressed()
            }
            (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarBinding.root)
        }
        binding = JewelryDetailsBinding.inflate(
            inflater, container, false
        )

        return bindingOrThrow.root
    }

    /**
     * The binding is cleared after super, which matches the viewLifecycleOwner observers stopping
     * at this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Wires the collapsible sections first, then the view model observers. Each observer is tied
     * to viewLifecycleOwner, so none runs after onDestroyView has nulled the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingOrThrow.run {
            // Each call pairs a tappable header, the content it opens or closes, and the arrow to
            // flip. The documents section toggles its recycler directly.
            setupExpandableSection(
                deliveryLocationLayout,
                deliveryLocationValuesLayout,
                deliveryLocationClosedOpenedIcon
            )
            setupExpandableSection(
                availabilityLayout,
                availabilityValuesLayout,
                availabilityClosedOpenedIcon
            )
            setupExpandableSection(
                descriptionLayout,
                descriptionValuesLayout,
                descriptionClosedOpenedIcon
            )
            setupExpandableSection(
                gemstonesLayout,
                gemstonesValuesLayout,
                gemstonesClosedOpenedIcon
            )
            setupExpandableSection(commentLayout, commentValuesLayout, commentClosedOpenedIcon)
            setupExpandableSection(
                documentsLayout,
                documentsRecycler,
                documentsClosedOpenedIcon
            )
            setupExpandableSection(
                socialRespLayout,
                socialRespValuesLayout,
                socialRespClosedOpenedIcon
            )
        }

        // Progress and content are mutually exclusive. Loading true shows the progress frame and
        // removes the container from the layout.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            bindingOrThrow.run {
                progressFrame.setVisibleOrGone(loading)
                jewelryDetailsContainer.setVisibleOrGone(!loading)
            }
        }

        // Builds the report from the last loaded details, so each field is null if details never
        // arrived. After reporting, it leaves the screen through the activity's back action.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            analyticsTracker.reportEvent(
                DeleteJewelryItemTask(
                    viewModel.details.value?.jewelry?.lotId,
                    viewModel.details.value?.jewelry?.jewelryType,
                    viewModel.details.value?.jewelry?.totalPrice(),
                    requireContext()
                )
            )
            activity?.onBackPressed()
        }

        // On every emission this binds the item if one is present, then applies the not-found or
        // error state, then configures the contact button. For example, with
        // showJewelryDoesNotExist true the item may still be bound, but the container is then
        // hidden and the not-found layout shown.
        viewModel.details.observe(viewLifecycleOwner) { details ->
            details.jewelry?.let { jewelry ->
                bindJewelry(jewelry, details.isMyJewelry)
            }

            if (details.showJewelryDoesNotExist) {
                showNotFound()
            } else if (details.showUnknownError) {
                // Inside this branch showUnknownError is true, so the container is always hidden
                // here.
                bindingOrThrow.jewelryDetailsContainer.setVisibleOrGone(!details.showUnknownError)
                bindingOrThrow.layoutError.retryButton.setOnClickListener {
                    viewModel.retry()
                }
            }

            // Runs on every emission, so once the flag clears (for example after retry) the error
            // layout hides again.
            bindingOrThrow.layoutError.root.setVisibleOrGone(details.showUnknownError)

            // This runs after bindJewelry in the same callback. It therefore overrides the
            // visibility bindJewelry just gave these two views, hiding them whoever owns the item.
            if (viewModel.isFromGartaNix) {
                bindingOrThrow.contactSellerButton.setVisibleOrGone(false)
                bindingOrThrow.editDeleteLayout.setVisibleOrGone(false)
            } else {
                // Without the contact permission, the button is dimmed and disabled. The view
                // model flags below are not consulted in that case.
                if (!currentUserInformation.permissions.elemContactSeller.isEnabled) {
                    bindingOrThrow.contactSellerButton.setEnabledAndAlpha(false)
                } else {
                    // Three cases follow. Already contacted: a grey button that explains the
                    // earlier contact. Cannot contact: grey with no click action. Otherwise: blue,
                    // opening the contact flow.
                    bindingOrThrow.contactSellerButton.setEnabledState(!details.showCannotContactTheSeller)
                    if (details.showJewelryContacted) {
                        bindingOrThrow.contactSellerButton.setBackgroundResource(R.drawable.btn_grey_bg)
                        bindingOrThrow.contactSellerButton.setOnClickListener {
                            // The message is filled with the contact date, formatted as full
                            // month, day and year, and the contacted user's name. A null name
                            // becomes an empty string.
                            val builder = AlertDialog.Builder(activity)
                            builder.setMessage(
                                String.format(
                                    Locale.getDefault(),
                                    getString(R.string.you_have_already_contacted_this_seller),
                                    DateUtils.formatDateByType(
                                        DateFormatType.FULL_MONTH_DAY_YEAR,
                                        details.contactCreatedDate
                                    ),
                                    details.contactedUserName ?: ""
                                )
                            )
                            builder.setPositiveButton(R.string.ok, null)
                            builder.create().show()
                        }
                    } else if (details.showCannotContactTheSeller) {
                        bindingOrThrow.contactSellerButton.setBackgroundResource(R.drawable.btn_grey_bg)
                        bindingOrThrow.contactSellerButton.setOnClickListener(null)
                    } else {
                        bindingOrThrow.contactSellerButton.setBackgroundResource(R.drawable.btn_blue_bg)
                        bindingOrThrow.contactSellerButton.setOnClickListener {
                            // Nothing happens when the details carry no item.
                            // CONTACT_SELLER_REQUEST_CODE travels in the args, so the result can
                            // come back to onActivityResult and trigger a reload.
                            details.jewelry?.let { jewelry ->
                                SdkConfig.getNavigator().navigate(
                                    "trade center contact seller jewelry",
                                    requireActivity(),
                                    Holder(ContactSellerArgs(jewelry, CONTACT_SELLER_REQUEST_CODE))
                                )
                                analyticsTracker.reportEvent(
                                    BuyerEvent("Jewelry Item Open Contact Seller", requireContext())
                                )
                            }
                        }
                    }
                }
            }
        }

        // Wraps the single item in a one-element JewelryItemsState for the add-to-list route.
        viewModel.shortJewelry.observe(viewLifecycleOwner, EventObserver {
            SdkConfig.getNavigator().navigate(
                "add list items from jewelry",
                requireContext(),
                Holder(JewelryItemsState(listOf(it)))
            )
        })

        // Each connectivity change is handed to the view model, which decides whether to reload.
        NetworkStatusLiveData(requireContext()).observe(viewLifecycleOwner) { hasInternet ->
            viewModel.reloadIfNeeded(hasInternet)
        }
    }

    private fun showNotFound() {
        setToolbarTitleText()
    }

    /**
     * With no item to show, the toolbar gets the generic title and hides the share and more
     * buttons. The content is replaced by the not-found layout, whose button goes back.
     */
    private fun setToolbarTitleText() {
        toolbarBinding.run {
            toolbarTitle.text = getString(R.string.jewelry)
            toolbarShareButton.setVisibleOrGone(false)
            toolbarJewelryMore.setVisibleOrGone(false)
        }

        bindingOrThrow.run {
            jewelryDetailsContainer.setVisibleOrGone(false)
            doesNotExistLayout.setVisibleOrGone(true)
            doesNotExistGoBack.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * A null or empty currency takes the first entry. Otherwise the first entry whose currencyName
     * matches ignoring case is used, so "usd" matches "USD". Both paths throw
     * NoSuchElementException when the list is empty or when no entry matches.
     */
    fun findDeliveryPriceForCurrency(
        deliveryLocationPrices: List<Jewelry.DeliveryLocationPrice>,
        currency: String?
    ): Jewelry.DeliveryLocationPrice {
        return if (currency.isNullOrEmpty()) {
            deliveryLocationPrices.first()
        } else {
            deliveryLocationPrices.first { it.currencyName.equals(currency, ignoreCase = true) }
        }
    }

    /**
     * The open or closed state lives only in the content's visibility; no separate flag is kept.
     * Each tap toggles it with a 300 ms arrow animation.
     */
    fun setupExpandableSection(
        clickableSection: ViewGroup,
        hideAbleSection: ViewGroup,
        arrowView: ImageView
    ) {
        clickableSection.setOnClickListener {
            toggleSection(
                hideAbleSection = hideAbleSection,
                thisInitAsExpandableSection = clickableSection,
                arrowView = arrowView,
                duration = 300
            )
        }
    }

    /**
     * GONE counts as closed. Any other visibility, INVISIBLE included, counts as open and
     * collapses. Opening flips the arrow with scaleY -1 and tints it link_water. Closing restores
     * scaleY 1 and the blue_light tint.
     */
    private fun toggleSection(
        hideAbleSection: ViewGroup,
        thisInitAsExpandableSection: ViewGroup,
        arrowView: ImageView,
        duration: Int
    ) {
        // Puts the pivot on the top edge, so any vertical scaling of the section grows from its
        // top.
        hideAbleSection.pivotY = 0f
        if (hideAbleSection.visibility == View.GONE) {
            hideAbleSection.visibility = View.VISIBLE
            // Passes the newly shown section up the parent chain as the focused child.
            thisInitAsExpandableSection.requestChildFocus(hideAbleSection, hideAbleSection)
            arrowView.animate().scaleY(-1f).duration = duration.toLong()
            arrowView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.link_water))
        } else {
            hideAbleSection.visibility = View.GONE
            arrowView.animate().scaleY(1f).duration = duration.toLong()
            arrowView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue_light))
        }
    }

    /**
     * Runs on every details emission. It replaces the click listeners, and
     * setFragmentResultListener replaces any listener already set for the same key, so repeated
     * binds do not stack handlers.
     */
    private fun bindJewelry(jewelry: Jewelry, isMyJewelry: Boolean) {
        toolbarBinding.toolbarTitle.text =
            getString(R.string.jewelry_with_lot_number_placeholder, jewelry.lotIdAsString)
        // The share button is shown only when the lot is marked sharable.
        toolbarBinding.toolbarShareButton.setVisibleOrGone(jewelry.lotIsSharable)

        toolbarBinding.toolbarShareButton.setOnClickListener {
            // A null lotId becomes 0. The total price is passed as a double, and the seller
            // account id is converted to Long.
            ChooseShareTypeDialogFragment.showShareDialog(
                jewelry.lotId.orDefault(0L),
                "JewelryV2",
                jewelry.totalPrice()?.toDouble(),
                jewelry.sellerInfo?.sellerInfoCompanyName,
                jewelry.sellerInfo?.sellerInfoZenvozoAccountId?.toLong(),
                parentFragmentManager
            )
            // The share report is sent right after the dialog is requested, whether or not the
            // user then shares.
            analyticsTracker.reportEvent(
                ShareJewelryEvent(
                    jewelry.lotId.orDefault(0L),
                    "Jewelry",
                    jewelry.sellerInfo?.sellerInfoCompanyName ?: "",
                    jewelry.sellerInfoId?.toLong()
                )
            )
        }

        // "Add to list" is always offered. Only the owner's items add a publish toggle, which
        // offers the opposite of the current state. For example, an own published item gives [add
        // to list, unpublish].
        toolbarBinding.toolbarJewelryMore.setOnClickListener {
            val options = ArrayList<CancellableBottomDialogFragment.DialogItem>()
            options.add(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.add_item_to_a_list),
                    ADD_TO_LIST_OPTION,
                    R.color.black,
                    R.drawable.ic_add_item_to_a_list
                )
            )
            if (isMyJewelry) {
                if (jewelry.lotIsPublished) {
                    options.add(
                        CancellableBottomDialogFragment.DialogItem(
                            getString(R.string.unpublish),
                            UNPUBLISH_OPTION,
                            R.color.black,
                            R.drawable.ic_unpublish_blue_32dp
                        )
                    )
                } else {
                    options.add(
                        CancellableBottomDialogFragment.DialogItem(
                            getString(R.string.publish),
                            PUBLISH_OPTION,
                            R.color.black,
                            R.drawable.ic_publish_blue_32dp
                        )
                    )
                }
            }
            CancellableBottomDialogFragment.create(options, true).show(parentFragmentManager, "")
        }

        // The chosen option arrives under REQUEST_CODE_EXTRA_KEY; a missing key reads as -1 and is
        // ignored. The listener is tied to viewLifecycleOwner, so it is removed with the view.
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val requestCode = bundle.getInt(REQUEST_CODE_EXTRA_KEY, -1)
            if (requestCode == -1) return@setFragmentResultListener
            when (requestCode) {
                ADD_TO_LIST_OPTION -> viewModel.emitShortJewelry()
                PUBLISH_OPTION -> viewModel.changePublishStatus(true)
                UNPUBLISH_OPTION -> viewModel.changePublishStatus(false)
            }
        }

        bindingOrThrow.run {
            // Media is ordered by mediaOrder. Video URLs become Media entries appended after the
            // images. For example, images with orders 2 and 1 plus one video give [order 1, order
            // 2, video].
            val sortedMedia = jewelry.media.sortedBy { it.mediaOrder }
            val videos: List<Jewelry.Url> = jewelry.urls.filter { it.urlType == "Video" }

            // Video links are shown in the media viewer next to the images
            val videoMedia = videos.map { url ->
                Jewelry.Media(mediaType = "Video", url = url.urlValue)
            }

            val mergedMedia = sortedMedia.toMutableList()
            mergedMedia.addAll(videoMedia)

            mediaScrollViewer.run {
                // When an item has no media, the viewer falls back to an icon chosen by jewelry
                // type.
                showMediaLinks(mergedMedia, JewelryIcons.getJewelryIconResOrDefault(requireContext(), jewelry.jewelryType))
                // Videos open in the in-app browser, and other media opens in the image zoomer. A
                // null URL is passed as an empty string.
                onMediaClickListener = { media ->
                    if (media.mediaType == "Video") {
                        startActivity(
                            BrowserActivity.createIntent(
                                requireContext(),
                                "Video",
                                media.url ?: ""
                            )
                        )
                    } else {
                        startActivity(
                            ImageZoomerActivity.newInstance(
                                requireContext(),
                                media.url ?: ""
                            )
                        )
                    }
                }
            }

            titleLabel.text = jewelry.lotTitle
            // Only for the owner's items is exactly one of the two state labels visible; for other
            // items both are gone.
            publishedStateLabel.setVisibleOrGone(isMyJewelry && jewelry.lotIsPublished)
            unpublishedStateLabel.setVisibleOrGone(isMyJewelry && !jewelry.lotIsPublished)
            descLabel.text = jewelry.lotDescription
            itemTypeLabel.text = jewelry.jewelryType.orEmpty()
            numberLabel.text =
                getString(R.string.jewelry_lot_id_number_placeholder, jewelry.lotId)
            // Tapping the lot number copies lotIdAsString, or an empty string when it is null. The
            // toast is shown from the copy callback.
            numberLabel.setOnClickListener {
                ClipboardUtils.copyToClipboard(
                    numberLabel.context,
                    "Lot #",
                    jewelry.lotIdAsString ?: ""
                ) {
                    Toast.makeText(
                        numberLabel.context,
                        R.string.lot_number_copied_to_clipboard,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Prices come from the delivery entry for the view model's currency; see
            // findDeliveryPriceForCurrency for the throwing cases.
            val itemPrice = findDeliveryPriceForCurrency(
                jewelry.deliveryLocationPrices,
                viewModel.currency
            )
            itemPrice.deliveryLocationPriceValue?.let {
                itemPriceLabel.text = viewModel.formatLongPrice(it)
            }
            // Invisible rather than gone, so the label keeps its space when there is no price.
            itemPriceLabel.setVisibleOrInvisible(itemPrice.deliveryLocationPriceValue != null)
            (if (jewelry.brand.isNullOrEmpty() || jewelry.brand.equals("Other", ignoreCase = true)) "" else jewelry.brand)?.let { brand ->
                setValueOrHide(brandValue, brandGroup, brand)
            }

            // The seller id is turned into a string before mapping. A null id becomes the literal
            // "null", because toString() is called on the null result.
            val logoUrl = UserInfoProvider.provideGetCompanyLogoUrlAction(requireContext())
                .map(jewelry.sellerInfoId?.toString().toString())

            // The same no-image drawable shows while loading and on failure, and the logo is
            // cropped to a circle.
            Glide.with(requireContext())
                .load(logoUrl)
                .placeholder(R.drawable.account_noimg)
                .error(R.drawable.account_noimg)
                .circleCrop()
                .into(soldByImage)

            soldByCompanyLabel.text = jewelry.sellerInfo?.sellerInfoCompanyName.orEmpty()
            // The debounced listener opens company details by seller id string. A null sellerInfo
            // gives the text "null".
            soldByCompanyLabel.setOnDebouncedClickListener {
                SdkConfig.getNavigator().navigate(
                    "company_details_by_id",
                    requireContext(),
                    Holder(jewelry.sellerInfo?.sellerInfoId.toString())
                )
            }
            // The badge shows only when the flag is exactly true; null hides it.
            primarySupplierIcon.setVisibleOrGone(jewelry.sellerInfo?.sellerInfoShowPrimarySupplierBadge == true)
            // An absent seller id becomes an empty string, which hides the row through
            // setValueOrHide.
            setValueOrHide(
                idValue, idGroup, jewelry.sellerInfo?.sellerInfoId?.let {
                    "$it"
                } ?: "")
            setValueOrHide(
                locationValue, locationGroup, FormatStrings.joinNonEmptyVarargs(
                    jewelry.sellerInfo?.sellerInfoCity,
                    jewelry.sellerInfo?.sellerInfoCountry
                )
            )
            setValueOrHide(
                contactPersonValue,
                contactPersonGroup,
                jewelry.sellerInfo?.sellerInfoName ?: ""
            )

            // The phone number is revealed only on tap. Linkify turns it into a tel: link, and
            // LinkMovementMethod lets that link respond to taps. Each tap sends a report.
            showPhoneNumberLabel.setOnClickListener {
                showPhoneNumberLabel.text = jewelry.sellerInfo?.sellerInfoPhone ?: ""
                Linkify.addLinks(
                    showPhoneNumberLabel,
                    Patterns.PHONE,
                    "tel:",
                    Linkify.sPhoneNumberMatchFilter,
                    Linkify.sPhoneNumberTransformFilter
                )
                showPhoneNumberLabel.movementMethod = LinkMovementMethod.getInstance()
                analyticsTracker.reportEvent(
                    ShowPhoneNumberReport(
                        jewelry.sellerInfoId.toString(),
                        jewelry.sellerInfo?.sellerInfoCompanyName ?: "",
                        "Jewelry",
                        jewelry.lotId.toString(),
                        currentUserInformation
                    )
                )
            }
            // Only a null phone hides the row; an empty string still shows it.
            phoneNumberGroup.setVisibleOrGone(jewelry.sellerInfo?.sellerInfoPhone != null)
            // The seller block is hidden on the owner's own items.
            soldByLayout.setVisibleOrGone(!isMyJewelry)

            // Works on a copy and moves the first shipping-from entry to the front. For example,
            // [A, B(shipping), C] becomes [B, A, C]. Without such an entry the order is unchanged.
            val jewelriesList = ArrayList(jewelry.deliveryLocationPrices)
            val isShippingFrom = jewelriesList.find { delivery -> delivery.deliveryLocationPriceIsShippingFrom == true }
            isShippingFrom?.let {
                jewelriesList.remove(isShippingFrom)
                jewelriesList.add(0, isShippingFrom)
            }

            deliveryLocationsRecycler.adapter = SimpleListAdapter(jewelriesList) { parent, _ ->
                DeliveryLocationViewHolder(layoutInflater, parent)
            }
            // A null flag reads as "no", both here and for availability.
            memoValue.text = getString(
                if (jewelry.lotIsAvailableForMemo == true)
                    R.string.yes
                else
                    R.string.no
            )
            availableValue.text = getString(
                if (jewelry.lotIsAvailable == true)
                    R.string.yes
                else
                    R.string.no
            )
            // From here on, an empty string hides the row through setValueOrHide, so each null
            // field is mapped to "".
            setValueOrHide(
                stockNumberValue,
                stockNumberGroup,
                jewelry.lotSku ?: ""
            )
            setValueOrHide(
                inStockValue,
                inStockGroup,
                jewelry.lotItemsInStock?.toString() ?: ""
            )
            setValueOrHide(
                minOrderValue,
                minOrderGroup,
                jewelry.lotMinOrderQuantity?.toString() ?: ""
            )

            setValueOrHide(
                styleValue,
                styleGroup,
                FormatStrings.joinWithSeparator(", ", jewelry.typeStyles?.map { it.jewelryStyleName.orEmpty() })
            )
            setValueOrHide(
                metalValue,
                metalGroup,
                FormatStrings.joinWithSeparator(", ", jewelry.metalTypes)
            )
            // The weight is formatted even when null, but the group is hidden afterwards in that
            // case.
            totalWeightValue.text = getString(
                R.string.gram_placeholder,
                CaratFormatter.formatCarat(jewelry.lotJewelryWeight?.toDouble())
            )
            setValueOrHide(
                karatValue,
                karatGroup,
                FormatStrings.joinWithSeparator(", ", jewelry.metalKarats)
            )
            totalWeightGroup.setVisibleOrGone(jewelry.lotJewelryWeight != null)

            setValueOrHide(
                categoryValue,
                categoryGroup,
                FormatStrings.joinWithSeparator(", ", jewelry.categories)
            )
            setValueOrHide(
                conditionValue,
                conditionGroup,
                FormatStrings.joinWithSeparator("\n", jewelry.conditions)
            )
            // The text is set even when measurements are missing; the group is hidden when they
            // are null or empty.
            measValue.text = getString(
                R.string.mm_placeholder,
                jewelry.lotJewelryMeasurements
            )
            measGroup.setVisibleOrGone(!jewelry.lotJewelryMeasurements.isNullOrEmpty())
            sizeValue.text = jewelry.lotRingSize
            // The size row appears only for the "Rings" type (ignoring case) with a non-empty
            // size.
            sizeGroup.setVisibleOrGone(jewelry.jewelryType.equals("Rings", ignoreCase = true) && !jewelry.lotRingSize.isNullOrEmpty())
            // The MSRP comes from the same delivery entry chosen for the price above.
            itemPrice.deliveryLocationPriceMsrpValue?.let {
                msrpValue.text = viewModel.formatLongPrice(it)
            }
            msrpGroup.setVisibleOrGone(itemPrice.deliveryLocationPriceMsrpValue != null)

            setValueOrHide(settingsValue, settingsGroup, jewelry.setting ?: "")
            setValueOrHide(designerValue, designerGroup, jewelry.lotDesigner ?: "")
            // The manufacture date uses the slashed month, day and year format. The row is hidden
            // when the date is null.
            manufDateValue.text = DateUtils.formatDateByType(
                DateFormatType.MONTH_DAY_YEAR_SLASHED,
                jewelry.lotManufactureDate
            )
            manufDateGroup.setVisibleOrGone(jewelry.lotManufactureDate != null)

            // The adapter is replaced only when gems exist. With no gems, the group is hidden
            // instead.
            if (!jewelry.gems.isNullOrEmpty()) {
                gemstonesRecycler.adapter = SimpleListAdapter(jewelry.gems ?: emptyList()) { parent, _ ->
                    GemstoneViewHolder(layoutInflater, parent)
                }
            }
            gemstonesGroup.setVisibleOrGone(!jewelry.gems.isNullOrEmpty())

            // Null and empty comments both fall back to the "no comments" text.
            commentValue.text =
                jewelry.lotSupplierComment.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.supplier_didnt_add_comments)
            // Emptiness is judged on the non-empty pieces. For example, "," splits into two empty
            // pieces, leaving keywordItems empty, so the recycler is hidden.
            jewelry.lotKeywords?.let { keywords ->
                val keywordItems = keywords.split(',').mapNotNull { it.takeIf { it.isNotEmpty() } }
                if (keywordItems.isNotEmpty()) {
                    commentsRecycler.adapter = SimpleListAdapter(
                        keywords.split(',')
                    ) { parent, _ ->
                        TypeViewHolder(layoutInflater, parent)
                    }
                }

                // Runs only when lotKeywords is non-null; a null keywords value leaves commentsRecycler
                // in whatever visibility the layout gave it.
                commentsRecycler.setVisibleOrGone(keywordItems.isNotEmpty())
            }

            // Documents come first, followed by every non-video URL. For example, one document
            // plus links [Video, Certificate] gives [document, Certificate].
            val resources = mutableListOf<Jewelry.Resource>()

            resources.addAll(
                jewelry.documents.orEmpty().map { doc ->
                    Jewelry.Resource(Jewelry.Resource.ResourceType.DOCUMENT, doc.documentType, doc.documentTitle, doc.url)
                }
            )

            resources.addAll(
                jewelry.urls.filter { it.urlType != "Video" }.map { url ->
                    Jewelry.Resource(Jewelry.Resource.ResourceType.URL, url.urlType, url.urlTitle, url.urlValue)
                }
            )

            // The adapter is set even for an empty list; the group visibility below hides the
            // section in that case.
            documentsRecycler.adapter =
                SimpleListAdapter(resources) { parent, _ ->
                    DocumentViewHolder(layoutInflater, parent)
                }
            documentsGroup.setVisibleOrGone(!resources.isNullOrEmpty())

            // The social responsibility section is always hidden here, even though its header was
            // made tappable in onViewCreated.
            socialRespGroup.setVisibleOrGone(false)

            editDeleteLayout.setVisibleOrGone(isMyJewelry)
            // Reads the view model's current details when tapped, not the item captured by this
            // bind, and passes a copy() of it to the edit screen.
            editFrame.setOnClickListener {
                FragmentUtils.replaceFragment(
                    JewelryUploadEditFragment.newInstance(viewModel.details.value?.jewelry?.copy()),
                    requireActivity() as androidx.appcompat.app.AppCompatActivity,
                    R.id.fragment_container
                )
            }
            editFrame.setVisibleOrGone(isMyJewelry)
            // Deletion only asks for confirmation here. The actual call happens in the result
            // listener below.
            deleteFrame.setOnClickListener {
                ConfirmationDialog.newInstanceShownInFragment(
                    getString(R.string.delete_jewelry),
                    getString(R.string.are_you_sure_you_want_to_delete_this_item),
                    null,
                    true
                ).show(parentFragmentManager, "")
            }

            // Any result under this key triggers deletion; the bundle is not inspected.
            parentFragmentManager.setFragmentResultListener(
                "ConfirmationDialog_CONFIRMATION_REQUEST_KEY",
                viewLifecycleOwner
            ) { _, _ ->
                viewModel.deleteJewelry()
            }

            // The observer later overrides this for the isFromGartaNix case.
            contactSellerButton.setVisibleOrGone(!isMyJewelry)
        }
    }

    /**
     * An inner class, so it can use getString, viewModel and setValueOrHide from the fragment. A
     * shipping-from entry gets the "shipping from" label and hides its price and MSRP rows.
     */
    inner class DeliveryLocationViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Jewelry.DeliveryLocationPrice>(
            inflater,
            parent,
            R.layout.item_delivery_location
        )
    {
        private val binding = DeliveryDetailsBinding.bind(itemView)

        override fun bind(item: Jewelry.DeliveryLocationPrice) {
            binding.run {
                val isShippingFrom = true == item.deliveryLocationPriceIsShippingFrom
                tvDeliveryTo.text = getString(
                    if (isShippingFrom)
                        R.string.shipping_from
                    else
                        R.string.delivery_to
                )
                setValueOrHide(tvDeliveryToValue, groupDeliveryTo, item.deliveryLocationName ?: "")
                groupPricePerPiece.setVisibleOrGone(
                    item.deliveryLocationPriceValue != null &&
                            !isShippingFrom
                )
                // A null price is formatted as 0, but its row is already hidden in that case. The
                // MSRP is handled the same way.
                tvPricePerPieceValue.text =
                    viewModel.formatLongPrice(item.deliveryLocationPriceValue ?: 0L)
                groupMsrp.setVisibleOrGone(item.deliveryLocationPriceMsrpValue != null && !isShippingFrom)
                tvMsrpValue.text = viewModel.formatLongPrice(item.deliveryLocationPriceMsrpValue ?: 0L)

                groupDeliveryTime.setVisibleOrGone(item.deliveryLocationPriceDeliveryTime != null)
                // A null delivery time uses 0 to pick the plural, while the row itself is hidden.
                val deliveryTime = item.deliveryLocationPriceDeliveryTime ?: 0
                tvDeliveryTimeValue.text =
                    itemView.context.resources.getQuantityString(
                        R.plurals.days_count,
                        deliveryTime,
                        deliveryTime)

                // The term names are joined by FormatStrings; an empty result hides the terms row.
                setValueOrHide(
                    tvTermsValue,
                    groupTerms,
                    FormatStrings.joinNonEmpty(item.deliveryLocationTermNames)
                )
            }
        }
    }

    /**
     * An empty value hides the whole group. The text is still assigned, so the view never keeps a
     * stale value.
     */
    private fun setValueOrHide(view: TextView, group: Group, value: String) {
        group.setVisibleOrGone(value.isNotEmpty())
        view.text = value
    }

    /**
     * An inner class, so it can share setValueOrHide. The summary line joins shape, quantity and
     * carat weight, and the lab row joins lab and lab number with a space.
     */
    inner class GemstoneViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<GemDetails>(
        inflater, parent, R.layout.item_jewelry_gemstone
    ) {
        private val binding = LabDetailsBinding.bind(itemView)

        override fun bind(item: GemDetails) {
            binding.run {
                tvType.text = item.gemType
                tvShapeSize.text =
                    FormatStrings.joinNonEmptyVarargs(
                        item.gemShape,
                        item.gemQuantity?.toString(),
                        CaratFormatter.formatCarats(item.gemCaratWeight)
                    )

                setValueOrHide(tvStonesCountValue, groupStonesCount, item.gemQuantity?.toString() ?: "")
                // A missing diamond id hides the lot number row.
                setValueOrHide(tvLotNumberValue, groupLotNumber, item.zenvozoDiamondId?.toString() ?: "")
                setValueOrHide(tvLabValue, groupLab, FormatStrings.joinWithSeparatorVarargs(" ", item.gemLab, item.gemLabNumber))
                setValueOrHide(tvTreatmentValue, groupTreatment, FormatStrings.joinNonEmpty(item.treatmentGems))

                tvDescription.text = item.gemDescription
                // The description is hidden when null or empty.
                tvDescription.setVisibleOrGone(!item.gemDescription.isNullOrEmpty())
            }
        }
    }

    /**
     * A nested class rather than an inner one, because it uses no fragment members.
     */
    class TypeViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<String>(
        inflater, parent, R.layout.item_jewelry_type
    ) {
        private val binding = KeywordItemBinding.bind(itemView)

        override fun bind(item: String) {
            binding.tvKeyword.text = item
        }
    }

    /**
     * The link text depends on the resource type: documents say "open document", and everything
     * else says "open link". A tap opens the browser with the title and URL, using empty strings
     * for nulls.
     */
    inner class DocumentViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Jewelry.Resource>(
            inflater, parent, R.layout.item_jewelry_document
        ) {
        private val binding = DocumentDetailsBinding.bind(itemView)

        override fun bind(item: Jewelry.Resource) {
            binding.run {
                setValueOrHide(tvDocumentTypeValue, groupDocumentType, item.resourceSubType ?: "")
                setValueOrHide(tvDocumentTitleValue, groupDocumentTitle, item.resourceTitle ?: "")

                tvDocumentFileValue.text = when (item.resourceType) {
                    Jewelry.Resource.ResourceType.DOCUMENT -> getString(R.string.open_document)
                    else -> getString(R.string.open_link)
                }

                tvDocumentFileValue.setOnClickListener {
                    startActivity(
                        BrowserActivity.createIntent(
                            requireContext(),
                            item.resourceTitle ?: "",
                            item.resourceUrl ?: ""
                        )
                    )
                }
            }
        }
    }

}
