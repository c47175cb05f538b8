/*
 * Shows one diamond listing in full and lets the user act on it. The user can view media and
 * reports, contact the seller, track the listing, add it to a list or the cart, keep a personal
 * note, or edit and delete it when it is their own listing. The fragment builds a
 * DiamondDetailsViewModel from its arguments and then observes it. Each diamond emission runs
 * bindDiamond, which picks buyer or own-listing actions, fills every text field and the seller and
 * duplicates sections, and records a view event. Choices made in bottom sheets and dialogs come
 * back as fragment results tagged with request codes, to handlers registered on the child, parent
 * or activity fragment manager. Outward navigation goes through SdkConfig routes and two
 * activity-result launchers whose results update view model state.
 */
package com.zenvozo.diamonds.impl.search.details

import adapter.KeyedSortedAdapter
import analytics.CalculatorOpenedTrack
import analytics.DiamondItemTapButtonEvent
import analytics.DiamondSellerEvent
import analytics.DiamondViewEvent
import analytics.MyDiamondDeleteEvent
import analytics.MyDiamondItemTapEvent
import analytics.PromotedItemTrack
import analytics.ReportIncorrectListingEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import diamond.search.DiamondSearchItem
import app.callback.ResultCallback
import app.ui.callbacks.SelectionListener
import category.NoteCategory
import com.bumptech.glide.Glide
import com.zenvozo.base.presentation.BrowserFragment
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog
import com.zenvozo.core.utils.CollectionUtils
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.CollectionUtils2
import android.content.DialogInterface
import diamond.Diamond as DiamondSnapshot
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.mylistings.MyListingEditFragment
import com.zenvozo.diamonds.impl.widget.ReportIncorrectListingsDialogFragment
import com.zenvozo.diamonds.impl.widget.note.DeletePersonalNoteDialogFragment
import com.zenvozo.diamonds.impl.widget.note.DiamondNoteDialog
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import databinding.FragmentDiamondDetailsBinding
import databinding.SellerSectionBinding
import quicknav.observeErrorType
import app.ui.observeEvents
import app.ui.observeNonNull
import app.ui.setOnDebouncedClickListener
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.createTypefaceSpan
import app.ui.viewBinding
import app.diamonds.format.DiamondFormatter
import state.models.DiamondsState
import logging.Logger
import app.util2.orZero
import report.AnalyticsEvent
import report.ShowPhoneNumberReport
import app.result.Holder
import app.sdk.SdkConfig
import app.price.di.PriceServiceModule
import app.calculator.di.RequestHandlerProvider
import app.di4.SearchModule
import share.ShareButtonItem
import app.export.CopyStockNumberAction
import trackingdi.TrackerProvider
import app.negotiation2.ItemStatusLoader
import app.gartanix.di.GartaNixProviders
import userinfo.UserInfoProvider
import app.util.ClipboardUtils
import app.util.DateUtils
import uxanalytics.UxAnalytics
import app.diamond.list.DuplicateDiamondViewHolder
import java.util.Locale

/**
 * The host Context must implement both ResultCallback and SelectionListener, because onAttach
 * casts it to each of them.
 */
class DiamondDetailsFragment : BaseViewModelFragment<DiamondDetailsViewModel>() {

    /**
     * Inflated through the viewBinding delegate; onCreateView returns its root, so that root is
     * typed as a LinearLayout.
     */
    private val binding: FragmentDiamondDetailsBinding by viewBinding(FragmentDiamondDetailsBinding::inflate)
    /**
     * Alias for the view model built by createViewModel; the rest of the fragment reads it instead
     * of viewModel.
     */
    private val baseViewModel: DiamondDetailsViewModel get() = viewModel

    companion object {
        /**
         * Accepts either an id or a full Diamond. A null id is stored as null, which getInt in
         * createViewModel reads back as -1, and the id then comes from the Diamond. A null
         * accessCode reads back as 0, which every check here treats as no access code.
         * isFromGartaNix is stored under the is_from_my_trade_center key.
         */
        fun newInstance(
            diamondId: Int? = null,
            diamond: Diamond? = null,
            isFromDiamondSearch: Boolean = false,
            isFromMyListing: Boolean = false,
            isFromGartaNix: Boolean = false,
            accessCode: Int? = null
        ): DiamondDetailsFragment {
            return DiamondDetailsFragment().apply {
                arguments = bundleOf(
                    "diamond_id" to diamondId,
                    "diamond_result" to diamond,
                    "is_from_my_listing" to isFromMyListing,
                    "is_from_diamond_search" to isFromDiamondSearch,
                    "is_from_my_listing" to isFromMyListing,
                    "is_from_my_trade_center" to isFromGartaNix,
                    "access_code" to accessCode
                )
            }
        }
    }

    /**
     * Lazy, so requireContext runs on first use; that first use has to happen while the fragment
     * is attached.
     */
    private val eventTracker by lazy { TrackerProvider.provideEventTracker(requireContext()) }
    private val currentUserInfo by lazy {
        UserInfoProvider.provideCurrentUserInformation(requireContext())
    }
    /**
     * Set from the host in onAttach and cleared in onDetach; duplicate rows pass the tapped
     * duplicate through it, and the safe calls make taps after detach do nothing.
     */
    private var contactSellerListener: ResultCallback? = null
    /**
     * Receives the image URL when a media image is chosen in bindImages.
     */
    private var activityCallbacks: SelectionListener? = null
    /**
     * Toolbar icons assigned only in onViewCreated; as lateinit, reading them before that
     * assignment throws.
     */
    private lateinit var ivShare: ImageView
    private lateinit var ivMore: ImageView
    /**
     * Created in onViewCreated and filled by bindDuplicates.
     */
    private lateinit var duplicatesAdapter: KeyedSortedAdapter<Diamond>
    /**
     * Set from the Diamond argument in createViewModel; bindDiamond uses both to wrap each loaded
     * diamond in a PromotedDiamond carrying the same impression id.
     */
    private var isPromotedDiamond: Boolean = false
    /**
     * Null until createViewModel reads the argument, then the argument or 0. Null and 0 both mean
     * no access code. Any other value hides seller details and shows the price markup icon.
     */
    private var accessCode: Int? = null
    private var impressionId: String = ""
    /**
     * Registered as a field initializer, since result launchers must be registered before the
     * fragment is created. contactSeller launches it, and RESULT_OK clears the view model's trade
     * state.
     */
    private val gartaNixContactLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                baseViewModel.clearTradeState()
            }
        }
    /**
     * Launched by onBuyNowClick for the add-to-cart route. RESULT_OK leaves the details screen.
     * Result 99 marks the current diamond as in the cart, so the next Buy Now tap opens the cart
     * route instead. Any other result changes nothing.
     */
    private val addToCartLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                activity?.onBackPressed()
            } else if (it.resultCode == 99) {
                // the item was added to the cart without leaving the details screen
                baseViewModel.currentDiamond?.isInCart = true
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    /**
     * The casts throw ClassCastException unless the host Context implements both ResultCallback
     * and SelectionListener.
     */
    override fun onAttach(context: Context) {
        contactSellerListener = context as ResultCallback
        activityCallbacks = context as SelectionListener
        super.onAttach(context)
    }

    override fun onDetach() {
        contactSellerListener = null
        activityCallbacks = null
        super.onDetach()
    }

    /**
     * A null access code is written as 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("access_code", accessCode.orZero())
        super.onSaveInstanceState(outState)
    }

    /**
     * Order matters. The toolbar layout is set before its icons are looked up. The duplicates
     * adapter is attached before observeViewModel can deliver a diamond to bindDuplicates. Click
     * listeners come last. While currentDiamond is null, the title falls back to the argument id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarLayout(R.layout.toolbar_diamond_details_new)
        updateToolbarTitle(formatDiamondText())
        val toolbarView = viewBinding
        if (toolbarView != null) {
            ivShare = toolbarView.findViewById(R.id.iv_share)
            ivMore = toolbarView.findViewById(R.id.iv_more)
        }
        // Rows are keyed by DiamondIdKeyProvider, so onDuplicateUpdated can replace a row by
        // diamond id. The lambda builds each row's view holder, reading the currency symbol and
        // access-code mode when each holder is created.
        val adapter = KeyedSortedAdapter<Diamond>(
            ArrayList(),
            { parent, _ ->
                val currencySymbol = baseViewModel.getCurrencySymbol()
                val isAccessCodeMode = accessCode != null && accessCode != 0
                // Duplicate rows route contact taps to the host's ResultCallback, route tracking
                // toggles to the view model, and format prices through formatPrice.
                DuplicateDiamondViewHolder(
                    layoutInflater,
                    parent,
                    { duplicate: Diamond -> contactSellerListener?.onResult(duplicate) },
                    { duplicate: Diamond, isTracked: Boolean -> baseViewModel.setDiamondTracking(duplicate, isTracked) },
                    { _, _ -> },
                    { _, _ -> },
                    { price: Double, _ -> formatPrice(price) },
                    isAccessCodeMode,
                    currencySymbol,
                    { false }
                )
            },
            DiamondIdKeyProvider(),
            null
        )
        // The duplicates list shows no footer row.
        adapter.setHasFooter(false)
        duplicatesAdapter = adapter
        binding.detailsSection.duplicatesSection.rvDuplicates.adapter = duplicatesAdapter
        // Null and 0 both count as no access code: an argument of 0 hides the markup icon, while 5
        // shows it.
        val showPriceMarkup = !(accessCode == null || accessCode == 0)
        binding.detailsSection.priceSection.ivPriceMarkup.setVisibleOrInvisible(showPriceMarkup)
        observeViewModel()
        setupClickListeners()
    }

    /**
     * Resolves the id: getInt returns -1 when the key is missing or holds null, and then the
     * Diamond argument's id is used, or null when none was passed. As side effects it sets
     * isPromotedDiamond, impressionId and accessCode, so those fields hold their argument values
     * only after this has run.
     */
    override fun createViewModel(savedInstanceState: Bundle?): DiamondDetailsViewModel {
        var diamondId: Int? = requireArguments().getInt("diamond_id", -1)
        val diamond = requireArguments().getSerializable("diamond_result") as? Diamond
        if (diamondId == -1) {
            diamondId = diamond?.diamondID
        }
        isPromotedDiamond = diamond?.isPromotedDiamond ?: false
        // A diamond flagged as promoted must be a PromotedDiamond instance, otherwise this cast
        // throws ClassCastException.
        impressionId = if (isPromotedDiamond) {
            (diamond as PromotedDiamond).impressionId
        } else {
            ""
        }
        val isFromMyListing = requireArguments().getBoolean("is_from_my_listing")
        val isFromMyGartaNix = requireArguments().getBoolean("is_from_my_trade_center")
        // Non-null from here on, so the !! below cannot fail; a missing or null argument gives 0.
        accessCode = requireArguments().getInt("access_code", 0)
        val factory = DiamondDetailsViewModel.DiamondDetailsViewModelFactory(
            SearchModule.provideFindDiamondByIdUseCase(requireContext()),
            SearchModule.provideDiamondsNetworkServiceV2(requireContext()),
            SearchModule.provideSearchRepository(requireContext()),
            SearchModule.provideReportIncorrectListingUseCase(requireContext()),
            GartaNixProviders.createTradeTask(requireContext()),
            currentUserInfo,
            diamondId,
            diamond,
            isFromMyListing,
            isFromMyGartaNix,
            accessCode!!,
            PriceServiceModule.provideFeatureFlagSource(requireContext()),
            RequestHandlerProvider.createRequestHandler(requireContext())
        )
        // ViewModelProvider returns an existing view model for this fragment when there is one, so
        // the factory and its arguments are used only when the view model is first created.
        return ViewModelProvider(this, factory)[DiamondDetailsViewModel::class.java]
    }

    /**
     * Every observer uses viewLifecycleOwner, so observers stop with the view and are added again
     * for each new view. The contact button is disabled up front when the user lacks the
     * contact-seller permission.
     */
    private fun observeViewModel() {
        with(baseViewModel) {
            if (!currentUserInfo.permissions.elemContactSeller.isEnabled) {
                disableContactSeller()
            }
            // Each emission rebinds the whole screen through bindDiamond.
            diamond.observeNonNull(viewLifecycleOwner) { diamond -> bindDiamond(diamond) }
            ownDiamondEvent.observeEvents(viewLifecycleOwner) { showMyDiamondState() }
            loading.observe(viewLifecycleOwner) {
                if (it) showLoadingDialog() else dismissLoadingDialog()
            }
            diamondDeleted.observeNonNull(viewLifecycleOwner) { finishWithResult() }
            diamondNotFound.observeNonNull(viewLifecycleOwner) { showItemNoLongerAvailableDialog() }
            // Decides between the already-contacted dialog and launching the contact route.
            tradeItemDetails.observeEvents(viewLifecycleOwner) { details -> onTradeItemDetailsLoaded(details) }
            unknownError.observeNonNull(viewLifecycleOwner) { showMessage(getString(R.string.unknown_error)) }
            trackingState.observeEvents(viewLifecycleOwner) { isTracked -> onTrackingChanged(isTracked) }
            // toggleFavorite disables the favorite button while a request is pending; this
            // re-enables it when the request fails.
            errorMessage.observeEvents(viewLifecycleOwner) {
                binding.ivFav.isEnabled = true
                showMessage(getString(R.string.unknown_error))
            }
            // The slow-connection banner is not shown over a visible no-internet view; the dismiss
            // observer hides it again.
            timeout.observeNonNull(viewLifecycleOwner) {
                with(binding) {
                    if (noInternet.visibility != View.VISIBLE) {
                        slowConnection.setVisibleOrGone(true)
                    }
                }
            }
            dismiss.observeNonNull(viewLifecycleOwner) {
                binding.slowConnection.setVisibleOrGone(false)
            }
            // Only THROTTLED and QUOTA_EXCEEDED are handled, and both close the activity when OK
            // is pressed; other error types are ignored here.
            observeErrorType(this, viewLifecycleOwner) { errorType ->
                if (errorType == "THROTTLED") {
                    showErrorDialog(getString(R.string.server_is_busy_please_try_later)) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }
                } else if (errorType == "QUOTA_EXCEEDED") {
                    showErrorDialog(getString(R.string.dear_member_you_have_reached_account_search_limit)) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * An active item status shows a dialog with its creation date, formatted as full month, day
     * and year, and its status. Otherwise the button is reset and the contact route launches, with
     * an extra seller event for promoted diamonds. The Contact Seller tap event is recorded in
     * both cases. Nothing happens when no diamond is loaded.
     */
    private fun onTradeItemDetailsLoaded(details: ItemStatusLoader.ItemStatus) {
        val diamond = baseViewModel.currentDiamond ?: return
        if (details.active) {
            showAlreadyContactedDialog(
                DateUtils.formatDateByType(DateUtils.DateFormatType.FULL_MONTH_DAY_YEAR, details.createdDate),
                details.status
            )
        } else {
            resetContactButton()
            contactSeller(diamond)
            if (diamond.isPromotedDiamond) {
                eventTracker.trackEvent(
                    DiamondSellerEvent("Promoted Item Contact Seller", diamond)
                )
            }
        }
        eventTracker.trackEvent(
            DiamondItemTapButtonEvent(
                diamond,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                "Contact Seller"
            )
        )
    }

    /**
     * Handles the comment result that setupBuyerActions receives under ENTER_COMMENT_REQUEST_KEY.
     * A missing comment, diamond id or seller account id ends it silently. Otherwise the event is
     * reported, and the view model sends the report with both ids widened to Long.
     */
    private fun onReportIncorrectListing(diamond: Diamond, result: Bundle) {
        val comment = result.getString("report_incorrect_listing_comment") ?: return
        val diamondId = diamond.diamondID ?: return
        val accountId = diamond.seller.accountID ?: return
        eventTracker.reportEvent(
            ReportIncorrectListingEvent(
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                diamondId,
                comment
            )
        )
        baseViewModel.reportIncorrectListing(diamondId.toLong(), comment, accountId.toLong())
    }

    /**
     * Adds a BrowserFragment to diamonds_container on the parent manager; used for the report
     * check, the certificate, the tracr link and media links.
     */
    private fun openBrowser(title: String, url: String) {
        FragmentUtils.addFragmentToManager(
            BrowserFragment.newInstance(url, title),
            parentFragmentManager,
            R.id.diamonds_container
        )
    }

    /**
     * The report button starts disabled until updateReportButtonState enables it for a loaded
     * diamond. Contact Seller is hidden when isFromMyListings or isFromGartaNix is set.
     * BOTTOM_DIALOG_REQUEST_KEY on the child manager receives only the report sheet from
     * showReportOptions; the same key on the parent manager belongs to setupBuyerActions or
     * setupMyListingActions. An edit result clears the trade state.
     */
    private fun setupClickListeners() {
        with(binding) {
            btnReport.setEnabledAndAlpha(false)
            btnContactSeller.setVisibleOrGone(
                !baseViewModel.isFromMyListings && !baseViewModel.isFromGartaNix
            )
            // The seller section is visible only for diamonds that are not the user's own.
            detailsSection.sellerSection.root.setVisibleOrGone(baseViewModel.isOtherUsersDiamond())

            //delegate clicks from wrapper to additional info section
            bindToggleClick(
                diamondInfo = detailsSection.additionalInfoLayout,
                diamondInfoHideAble = detailsSection.additionalInfoSection,
                showHideDiamondInfo = detailsSection.showHideAdditionalDiamondInfo
            )

            btnReport.setOnClickListener { showReportOptions() }
            btnContactSeller.setOnClickListener { baseViewModel.onContactSellerClicked() }
            tvStockNumber.setOnClickListener { copyStockNumber() }
        }
        binding.btnBuyNow.setOnClickListener { onBuyNowClick() }

        childFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result -> onBottomDialogResult(result) }
        parentFragmentManager.setFragmentResultListener(
            "edit_diamond_request_key",
            viewLifecycleOwner
        ) { _, _ -> baseViewModel.clearTradeState() }
        binding.btnNote.setOnClickListener { openNoteDialog() }
    }

    /**
     * Called when the personal note delete confirmation dialog is confirmed.
     *
     * @param personalNoteView The note dialog that handles the deletion.
     * @param requestKey The result request key (expected: CONFIRM_DELETE).
     * @param bundle The result containing the note ID; without it the note views are unlocked.
     */
    private fun onPersonalNoteDeleteConfirm(
        personalNoteView: DiamondNoteDialog,
        requestKey: String,
        bundle: Bundle
    ) {
        if (requestKey == "CONFIRM_DELETE") {
            // The -1 default marks a result bundle without a note id.
            val noteId = bundle.getLong("personal_note_id_bundle_key", -1L)

            if (noteId != -1L) personalNoteView.deleteNote(noteId)
            else personalNoteView.showUnlockTheNoteViews()
        }
    }

    /**
     * The listener goes on the arrow's parent, so tapping anywhere in that row toggles the
     * section. If the parent is missing or not a View, the cast throws, the exception is only
     * logged, and the section cannot be toggled.
     */
    private fun bindToggleClick(
        diamondInfo: ViewGroup,
        diamondInfoHideAble: ViewGroup,
        showHideDiamondInfo: View,
    ) {
        try {
            val animationDuration = 300
            (showHideDiamondInfo.parent as View).setOnClickListener {
                toggleDiamondInfo(diamondInfoHideAble, diamondInfo, showHideDiamondInfo, animationDuration)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * The hideable section's visibility is the only state. Showing it flips the arrow to scaleY -1
     * over the given duration; hiding it restores 1. requestChildFocus passes the newly shown
     * section up through the container so a scrolling parent can respond.
     */
    private fun toggleDiamondInfo(
        diamondInfoHideAble: ViewGroup,
        diamondInfo: ViewGroup,
        showHideDiamondInfo: View,
        animationDuration: Int,
    ) {
        diamondInfoHideAble.pivotY = 0f
        if (diamondInfoHideAble.visibility != View.VISIBLE) {
            diamondInfoHideAble.visibility = View.VISIBLE
            diamondInfo.requestChildFocus(diamondInfoHideAble, diamondInfoHideAble)
            showHideDiamondInfo.animate().scaleY(-1F).setDuration(animationDuration.toLong())
        } else {
            diamondInfoHideAble.visibility = View.GONE
            showHideDiamondInfo.animate().scaleY(1F).setDuration(animationDuration.toLong())
        }
    }

    /**
     * Codes match the items in showMyListingMoreOptions: 301 edits and 302 deletes. 202, the
     * add-to-list code from onAddToListClick, is also accepted. A missing code reads as 0 and does
     * nothing.
     */
    private fun onMoreOptionSelected(diamond: Diamond, bundle: Bundle) {
        when (bundle.getInt("request_code_extra_key", 0)) {
            202 -> addToList(diamond)
            301 -> {
                trackAction("Edit")
                openEditListing(diamond)
            }
            302 -> {
                trackAction("Delete")
                showDeleteConfirmation()
            }
        }
    }

    /**
     * Codes match onAddToListClick: 201 opens the incorrect-listing report and 202 adds to a list;
     * anything else is ignored.
     */
    private fun onAddOrReportResult(diamond: Diamond, bundle: Bundle) {
        when (bundle.getInt("request_code_extra_key", 0)) {
            201 -> showReportIncorrectDialog(diamond)
            202 -> addToList(diamond)
        }
    }

    /**
     * Codes match showReportOptions: 666 opens the report check and 909 opens the certificate.
     */
    private fun onBottomDialogResult(bundle: Bundle) {
        when (bundle.getInt("request_code_extra_key", 0)) {
            666 -> checkReport()
            909 -> showResult()
        }
    }

    /**
     * Receives a duplicate whose tracking changed on another details screen, as published by
     * onTrackingChanged. The matching entry in this diamond's duplicates takes the new tracking
     * value. The adapter row keyed by the id's string is replaced with the updated diamond; for
     * example, id 1234 uses key "1234". A bundle without a Diamond is ignored.
     */
    private fun onDuplicateUpdated(diamond: Diamond, bundle: Bundle) {
        val updatedDiamond = bundle.getSerializable("update_duplicate") as? Diamond ?: return
        val duplicate = diamond.duplicates?.find { it.diamondID == updatedDiamond.diamondID }
        duplicate?.tracking = updatedDiamond.tracking
        val adapter = binding.detailsSection.duplicatesSection.rvDuplicates
            .adapter as? KeyedSortedAdapter<Diamond>
        adapter?.replaceByKey(updatedDiamond.diamondID.toString(), updatedDiamond)
    }

    /**
     * A null reportCheckURL opens an empty URL; the matching sheet item is disabled in that case.
     */
    private fun checkReport() {
        val diamond = baseViewModel.currentDiamond ?: return
        openBrowser(formatDiamondText(), diamond.reportCheckURL ?: "")
        trackAction("Report Check")
    }

    /**
     * Opens the certificate only when a cert file is flagged and its URL is non-empty; otherwise
     * nothing opens and nothing is tracked.
     */
    private fun showResult() {
        val diamond = baseViewModel.currentDiamond ?: return
        if (diamond.files?.isHasCertFile() == true && diamond.files?.certificateURL.isNullOrEmpty().not()) {
            openBrowser(formatDiamondText(), diamond.files?.certificateURL ?: "")
            trackAction("View Report")
        }
    }

    /**
     * setupMyListingActions listens for CONFIRM_REQUEST_KEY on the same parent manager and calls
     * onConfirmResult.
     */
    private fun showDeleteConfirmation() {
        SimpleConfirmationDialog.newInstance(
            getString(R.string.delete_diamond),
            getString(R.string.deleting_diamond_confirmation)
        ).show(parentFragmentManager, "")
    }

    /**
     * Tracks the deletion and asks the view model to delete. When diamondDeleted later emits,
     * finishWithResult closes the screen and asks the caller to refresh.
     */
    private fun onConfirmResult(diamond: Diamond) {
        eventTracker.trackEvent(
            MyDiamondDeleteEvent(
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                diamond.diamondID
            )
        )
        baseViewModel.deleteDiamond()
    }

    /**
     * Shown on childFragmentManager, so its result reaches onBottomDialogResult rather than the
     * parent-manager handlers. Each item is enabled under the same test that checkReport or
     * showResult applies, and updateReportButtonState enables the report button when either test
     * holds.
     */
    private fun showReportOptions() {
        val diamond = baseViewModel.currentDiamond ?: return
        CancellableBottomDialogFragment.create(
            arrayListOf(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.diamond_details_check_report),
                    666,
                    drawableLeft = R.drawable.ic_report_blue,
                    enabled = diamond.reportCheckURL.isNullOrEmpty().not()
                ),
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.diamond_details_view_report),
                    909,
                    drawableLeft = R.drawable.ic_eye_blue,
                    enabled = diamond.files?.isHasCertFile() == true &&
                        diamond.files?.certificateURL.isNullOrEmpty().not()
                )
            ),
            true
        ).also { it.show(childFragmentManager, it.tag) }
        trackAction("Report")
    }

    /**
     * Delete (302) and edit (301) for own listings, shown on the parent manager, where
     * setupMyListingActions handles the result.
     */
    private fun showMyListingMoreOptions() {
        val actions = listOf(
            CancellableBottomDialogFragment.DialogItem(
                getString(R.string.delete),
                302,
                R.color.black,
                R.drawable.ic_ml_delete
            ),
            CancellableBottomDialogFragment.DialogItem(
                getString(R.string.edit),
                301,
                R.color.black,
                R.drawable.ic_ml_edit
            )
        )
        CancellableBottomDialogFragment.create(actions, true).also {
            it.show(parentFragmentManager, it.tag)
        }
    }

    /**
     * Add to list (202) and report incorrect listing (201) for other sellers' diamonds, handled by
     * onAddOrReportResult through setupBuyerActions.
     */
    private fun onAddToListClick() {
        val actions = listOf(
            CancellableBottomDialogFragment.DialogItem(
                getString(R.string.add_item_to_a_list),
                202,
                R.color.black,
                R.drawable.ic_add_item_to_a_list
            ),
            CancellableBottomDialogFragment.DialogItem(
                getString(R.string.report_incorrect_listing),
                201,
                R.color.black,
                R.drawable.ic_alert_red_19dp
            )
        )
        CancellableBottomDialogFragment.create(actions, true).also {
            it.show(parentFragmentManager, it.tag)
        }
    }

    /**
     * For a promoted diamond, the loaded value is marked promoted and wrapped with the saved
     * impression id. The wrapper feeds the images, report state, view event and activity result,
     * while the plain diamond drives actions, text fields, duplicates and Buy Now. Each call
     * registers its listeners again, replacing earlier ones with the same key, so they act on the
     * latest diamond. hideSellerInfoForAccessCode runs after setDiamondInfo, so it hides the
     * seller fields just filled.
     */
    private fun bindDiamond(diamond: Diamond) {
        val displayedDiamond = if (isPromotedDiamond) {
            diamond.isPromotedDiamond = true
            PromotedDiamond(diamond, impressionId)
        } else {
            diamond
        }
        if (!baseViewModel.isFromMyListings) {
            setupBuyerActions(diamond)
        } else {
            setupMyListingActions(diamond)
        }
        bindImages(displayedDiamond)
        setDiamondInfo(diamond)
        updateReportButtonState(displayedDiamond)
        hideSellerInfoForAccessCode()
        // Trade details are requested on a Contact Seller tap (onContactSellerClicked).
        eventTracker.trackEvent(
            DiamondViewEvent(
                "Single Diamond View",
                displayedDiamond,
                currentUserInfo,
                UserInfoProvider.provideAuthDataSource(requireContext()),
                baseViewModel.isFromMyListings
            )
        )
        setActivityResult(displayedDiamond)
        listenForDuplicateUpdates(diamond)
        updateBuyNowVisibility(diamond)
    }

    /**
     * Shows the favorite state and registers parent-manager results for the add-or-report sheet
     * and the report comment dialog, both bound to this diamond.
     */
    private fun setupBuyerActions(diamond: Diamond) {
        bindFavorites(diamond)
        ivMore.setOnClickListener { onAddToListClick() }
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result -> onAddOrReportResult(diamond, result) }
        parentFragmentManager.setFragmentResultListener(
            "ENTER_COMMENT_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result -> onReportIncorrectListing(diamond, result) }
    }

    /**
     * Runs only when isFromMyListings is true, so the favorite button is always hidden here.
     */
    private fun setupMyListingActions(diamond: Diamond) {
        binding.ivFav.setVisibleOrGone(!baseViewModel.isFromMyListings)
        ivMore.setOnClickListener { showMyListingMoreOptions() }
        parentFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result -> onMoreOptionSelected(diamond, result) }
        parentFragmentManager.setFragmentResultListener(
            "CONFIRM_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ -> onConfirmResult(diamond) }
    }

    /**
     * Needs a loaded diamond with an id. The dialog is prefilled only when note id, text and type
     * title are all present, and reset otherwise. A delete request opens showDeleteNoteDialog,
     * whose CONFIRM_DELETE result reaches this dialog through onPersonalNoteDeleteConfirm. Every
     * callback checks isAdded, so callbacks after this fragment is removed do nothing. Both save
     * and delete clear the trade state.
     */
    private fun openNoteDialog() {
        val diamond = baseViewModel.currentDiamond ?: return
        val diamondId = diamond.diamondID ?: return
        val noteDialog = DiamondNoteDialog.newInstance(diamondId.toLong(), diamond, baseViewModel.isFromMyListings)
        if (diamond.noteId != null && diamond.note != null && diamond.noteTypeTitle != null)
            noteDialog.setNoteData(diamond.noteId!!, diamond.note!!, diamond.noteTypeTitle!!)
        else
            noteDialog.resetNote()

        noteDialog.setOnNoteSavedListener {
            if (isAdded) {
                baseViewModel.clearTradeState()
                WarningDialogFragment.newInstance(requireContext().getString(R.string.note_saved))
                    .show(requireActivity().supportFragmentManager, "")
            }
        }

        noteDialog.setOnDeleteListener { noteId ->
            if (isAdded) {
                showDeleteNoteDialog(noteId)
            }
        }

        // Registered on each opening, replacing the listener from any earlier dialog, so a
        // confirmation always targets the newest note dialog.
        parentFragmentManager.setFragmentResultListener(
            "CONFIRM_DELETE",
            viewLifecycleOwner
        ) { requestKey, result -> onPersonalNoteDeleteConfirm(noteDialog, requestKey, result) }

        noteDialog.setOnNoteDeletedListener {
            if (isAdded) {
                baseViewModel.clearTradeState()
                noteDialog.dismiss()
            }
        }
        noteDialog.setOnErrorListener {
            if (isAdded) {
                showMessage(getString(R.string.unknown_error))
            }
        }
        noteDialog.show(parentFragmentManager, noteDialog.tag)
        trackAction("Note")
    }

    private fun showDeleteNoteDialog(noteId: Long) {
        val dialog = DeletePersonalNoteDialogFragment.newInstance(noteId)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    // The listing edit (MyListingEditFragment) is out of the build: Edit does nothing.
    @Suppress("UNUSED_PARAMETER")
    private fun openEditListing(diamond: Diamond) {
        FragmentUtils.addFragmentToManager(
            MyListingEditFragment.newInstance(diamond),
            parentFragmentManager,
            R.id.diamonds_container
        )
    }

    /**
     * The diamond id and seller account id must be non-null, otherwise the !! throws.
     */
    private fun shareDiamond(diamond: Diamond) {
        ChooseShareTypeDialogFragment.show(
            diamond.diamondID!!.toLong(),
            "Diamond",
            diamond.price.totalPrice,
            diamond.seller.companyName,
            diamond.seller.accountID!!.toLong(),
            parentFragmentManager
        )
        eventTracker.trackEvent(
            ShareButtonItem(
                diamond.diamondID!!.toLong(),
                "Diamond",
                diamond.seller.companyName,
                diamond.seller.accountID!!.toLong()
            )
        )
    }

    /**
     * Own listings are tracked as MyDiamondItemTapEvent with only the id; other listings are
     * tracked as DiamondItemTapButtonEvent with the whole diamond. Nothing is tracked without a
     * loaded diamond.
     */
    private fun trackAction(tapType: String) {
        val diamond = baseViewModel.currentDiamond ?: return
        val event = if (baseViewModel.isFromMyListings) {
            MyDiamondItemTapEvent(
                diamond.diamondID,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                tapType
            )
        } else {
            DiamondItemTapButtonEvent(
                diamond,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                tapType
            )
        }
        eventTracker.trackEvent(event)
    }

    /**
     * Only records events; the number itself is revealed by the listener in setSellerInfo. Needs a
     * diamond id and a seller company name, otherwise nothing is sent. Promoted diamonds get one
     * extra event.
     */
    private fun showPhoneNumber(diamond: Diamond) {
        if (diamond.diamondID == null) return
        val vendorName = diamond.seller.companyName ?: return
        val vendorId = diamond.seller.accountID.toString()
        val itemId = diamond.diamondID.toString()
        eventTracker.trackEvent(
            ShowPhoneNumberReport(vendorId, vendorName, "Diamond", itemId, currentUserInfo)
        )
        if (diamond.isPromotedDiamond) {
            eventTracker.trackEvent(
                DiamondSellerEvent("Promoted Item Show Phone Number", diamond)
            )
        }
        eventTracker.trackEvent(
            DiamondItemTapButtonEvent(
                diamond,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                "Show Phone Number"
            )
        )
    }

    /**
     * Fills every text field from the diamond, showing a dash for missing values, then returns the
     * seller section binding from setSellerInfo. The cash rows are hidden when all three cash
     * values are null.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun setDiamondInfo(diamond: Diamond): SellerSectionBinding {
        with(binding) {
            if (diamond.price.cashPricePerCarat == null &&
                diamond.price.cashListDiscount == null &&
                diamond.price.cashTotalPrice == null
            ) {
                with(detailsSection.priceSection) {
                    titleCash.setVisibleOrGone(false)
                    cashText.setVisibleOrGone(false)
                    cashPriceRapListText.setVisibleOrGone(false)
                    totalCashText.setVisibleOrGone(false)
                }
            }

            tvDiamondTitle.text = DiamondFormatter.getTitle(diamond)
            diamondColorParams.text = DiamondFormatter.getColorParams(diamond).also {
                diamondColorParams.setVisibleOrGone(it.length > 0 && diamond.isFancyColored)
            }
            tvStockNumber.setVisibleOrGone(diamond.vendorStocknumber.isNullOrEmpty().not())
            tvAvailability.setVisibleOrGone(diamond.availabilityShortTitle.isNullOrEmpty().not())
            ivGreenstar.setVisibleOrGone(diamond.hasGreenStar)
            // With no lab and no certificate number the text reads "- |"; a certificate number is
            // inserted into the gia_sharp string.
            tvGiaNumber.text = "${
                FormatStrings.joinNonEmptyVarargs(
                    diamond.lab?.lab,
                    if (diamond.certificateNumber != null) getString(R.string.gia_sharp, diamond.certificateNumber) else null
                ).ifEmpty { "-" }
            } |"
            tvStockNumber.text = diamond.vendorStocknumber
            tvAvailability.text = "| ${diamond.availabilityShortTitle}"
            tvDiamondDescription.text = DiamondFormatter.getDescription(diamond)
            tvLocation.text = orDash(diamond.location.toString())
            // Share and calculator listeners are set on each bind, so they act on the latest
            // diamond.
            ivShare.setOnClickListener {
                shareDiamond(diamond)
                trackAction("Share")
            }
            ivCalculator.apply {
                // The calculator is disabled for fancy colored diamonds.
                setEnabledAndAlpha(diamond.isFancyColored.not())
                setOnClickListener { openCalculator(diamond) }
            }
            with(detailsSection) {
                tvSourceOrigin.text = orDash(diamond.sourceOrigin)
                // Debounced. Does nothing without a tracr link, and uses an empty title when the
                // id is missing.
                tracerId.setOnDebouncedClickListener {
                    diamond.tracrLink?.let { link -> openBrowser(diamond.tracrId ?: "", link) }
                }
                // For example, IIa gives "Type IIa", and null or empty gives a dash.
                val type: String = if (diamond.diamondType.isNullOrEmpty()) "-" else "Type " + diamond.diamondType
                tvDiamondType.text = type
                // The id is underlined and blue only when both the link and the id exist, matching
                // what the click handler needs.
                if (diamond.tracrLink != null && diamond.tracrId != null) {
                    tracerId.text = SpannableString(diamond.tracrId).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                } else {
                    tracerId.text = "-"
                }
                tracerId.setTextColor(
                    if (diamond.tracrLink != null && diamond.tracrId != null)
                        resources.getColor(R.color.blue_light, requireActivity().theme)
                    else resources.getColor(R.color.black, requireActivity().theme)
                )
            }
            with(detailsSection.priceSection) {
                val listDiscount = diamond.price.listDiscount
                // Discounts are stored as fractions. Null shows a dash, exactly 0.0 shows the list
                // string resource, and -0.253 is scaled to -25.3 before one-decimal formatting.
                when {
                    listDiscount == null -> listDiscountText.text = "-"
                    listDiscount == 0.0 -> listDiscountText.setText(R.string.list)
                    else -> listDiscountText.text = NumberUtils.formatOneDecimal(listDiscount * 100)
                }
                totalCashText.text = formatPrice(diamond.price.cashTotalPrice)
                cashText.text = formatPrice(diamond.price.cashPricePerCarat)
                // Both titles embed the currency symbol from the view model.
                pricePerCaratTitle.text =
                    requireContext().getString(R.string.currency_per_carat, baseViewModel.getCurrencySymbol())
                totalPriceTitle.text =
                    requireContext().getString(R.string.currency_total, baseViewModel.getCurrencySymbol())
                pricePerCaratText.text = formatPrice(diamond.price.pricePerCarat)
                totalPriceText.text = formatPrice(diamond.price.totalPrice)
                val cashListDiscount = diamond.price.cashListDiscount
                when {
                    cashListDiscount == null -> cashPriceRapListText.text = "-"
                    cashListDiscount == 0.0 -> cashPriceRapListText.setText(R.string.list)
                    else -> cashPriceRapListText.text = NumberUtils.formatOneDecimal(cashListDiscount * 100)
                }
            }
            with(detailsSection) {
                // Missing id, depth or table values show a dash; depth and table show at most two
                // decimals followed by a percent sign.
                tvDiamondId.text = if (diamond.diamondID == null) "-" else diamond.diamondID.toString()
                tvDepth.text = if (diamond.depthPercent == null) "-"
                else NumberUtils.formatUpToTwoDecimals(diamond.depthPercent) + "%"
                tvTable.text = if (diamond.tablePercent == null) "-"
                else NumberUtils.formatUpToTwoDecimals(diamond.tablePercent) + "%"
                tvFinish.text = orDash(DiamondFormatter.getFinish(diamond))
                tvCulet.text = orDash(FormatStrings.joinNonEmptyVarargs(diamond.culet?.size, diamond.culet?.condition))

                val girdleMin = diamond.girdle?.girdleMin
                val girdleMax = diamond.girdle?.girdleMax
                // If both ends are present and equal, one value shows, e.g. Thin; if they differ,
                // the text is "Thin - Medium". Only a minimum shows that minimum, only a maximum
                // shows that maximum, and neither gives a dash. TextUtils.isEmpty treats null and
                // empty alike.
                val girdleRange = when {
                    !TextUtils.isEmpty(girdleMin) && !TextUtils.isEmpty(girdleMax) ->
                        if (diamond.girdle?.girdleMin == diamond.girdle?.girdleMax) diamond.girdle?.girdleMin
                        else String.format("%s - %s", diamond.girdle?.girdleMin, diamond.girdle?.girdleMax)
                    !TextUtils.isEmpty(diamond.girdle?.girdleMin) -> diamond.girdle?.girdleMin
                    TextUtils.isEmpty(diamond.girdle?.girdleMax) -> "-"
                    else -> diamond.girdle?.girdleMax
                }
                // A null percent adds an empty part; 3.5 gives "3.5 %".
                val girdlePercent = if (diamond.girdle?.girdlePercent == null) ""
                else String.format("%s %%", diamond.girdle?.girdlePercent)
                tvGirdle.text = FormatStrings.joinNonEmptyVarargs(
                    girdleRange,
                    diamond.girdle?.girdleCondition,
                    girdlePercent
                )

                // Crown shows height then angle, e.g. "14.5 %" followed by the angle with a degree
                // sign; with both null the text is a dash.
                val crownAngle = if (diamond.crown?.crownAngle == null) null
                else "${NumberUtils.formatUpToTwoDecimals(diamond.crown?.crownAngle)}\u00b0"
                val crownHeight = if (diamond.crown?.crownHeight == null) null
                else String.format("%s %%", diamond.crown?.crownHeight)
                val crown = FormatStrings.joinNonEmptyVarargs(crownHeight, crownAngle)
                tvCrown.text = if (crown.isEmpty()) "-" else crown

                // Angle comes first, then depth, separated by a comma when both exist. Depth 43
                // alone gives "43%", and with neither value orDash shows a dash.
                var pavilion = if (diamond.pavilion?.pavilionAngle != null)
                    "${NumberUtils.formatUpToTwoDecimals(diamond.pavilion?.pavilionAngle)}\u00b0"
                else ""
                if (diamond.pavilion?.pavilionDepth != null) {
                    if (pavilion != "") {
                        pavilion = "$pavilion, "
                    }
                    pavilion = "$pavilion${diamond.pavilion?.pavilionDepth}%"
                }
                tvPavilion.text = orDash(pavilion)

                tvTreatments.text = CollectionUtils2.joinStringsOrDefault(diamond.treatments, "-")
                tvLaserInscription.text = orDash(diamond.laserInscription)
                tvStarLength.text = if (diamond.starLength == null) "-"
                else NumberUtils.formatUpToTwoDecimals(diamond.starLength)
                // Three decimals in the default locale: 1.5 gives 1.500, using the locale's
                // decimal separator.
                tvRatio.text = if (diamond.measurements.ratio == null) "-"
                else String.format(Locale.getDefault(), "%.3f", diamond.measurements.ratio)
                tvInclusions.text = orDash(diamond.inclusionsFull)
                tvShade.text = orDash(diamond.shade)
                tvBrand.text = orDash(diamond.brand)
                tvKeyToSymbols.text = CollectionUtils2.joinStringsOrDefault(diamond.keyToSymbols, "-")
                tvMemberComment.text = orDash(diamond.memberComment)
                tvComment.text = orDash(diamond.comment)
                sellerSection.tvLocation.text = orDash(diamond.location.toString())
            }
            // A title of "0" counts as no note category, the same as null or empty; otherwise the
            // category's color fills the header background.
            if (!TextUtils.isEmpty(diamond.noteTypeTitle) && diamond.noteTypeTitle != "0") {
                val noteCategory = NoteCategory.getByValue(diamond.noteTypeTitle)
                backImage.setBackgroundResource(noteCategory.colorId)
                backImage.setVisibleOrGone(true)
            } else {
                backImage.setVisibleOrGone(false)
            }
        }
        return setSellerInfo(diamond)
    }

    /**
     * Binds the seller block; a null account id shows an empty value. The phone number stays
     * hidden until Show Phone Number is tapped, which fills and reveals it, hides the link and
     * records the events through showPhoneNumber.
     */
    private fun setSellerInfo(diamond: Diamond): SellerSectionBinding = with(binding) {
        val seller = diamond.seller
        val accountId = if (seller.accountID == null) "" else seller.accountID.toString()
        detailsSection.sellerSection.apply {
            tvZenvoZoIdValue.text = accountId
            tvIdSold.text = orDash(seller.companyName)
            ivPrimarySupplier.setVisibleOrGone(seller.primarySupplierBadge)
            tvContactSellerName.text = orDash(seller.contactPrimaryName)
            // Colors the show-number text with its own default link color.
            tvShowPhoneNumber.setTextColor(
                detailsSection.sellerSection.tvShowPhoneNumber.linkTextColors.defaultColor
            )
            tvShowPhoneNumber.setOnClickListener {
                tvPhoneNumber.text = orDash(seller.telephone)
                tvShowPhoneNumber.setVisibleOrInvisible(false)
                tvPhoneNumber.setVisibleOrGone(true)
                showPhoneNumber(diamond)
            }
            // Each tap on the number runs Linkify, turning it into tel: links, and records a Call
            // event.
            tvPhoneNumber.setOnClickListener {
                Linkify.addLinks(
                    tvPhoneNumber, Patterns.PHONE, "tel:",
                    Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter
                )
                eventTracker.trackEvent(
                    DiamondItemTapButtonEvent(
                        diamond,
                        UserInfoProvider.provideCurrentUserInformation(requireContext()),
                        "Call"
                    )
                )
            }
            tvLocation.text = seller.location
            // Rating percent is a fraction: 0.985 with 120 ratings gives about "98.5%/120". No
            // percent gives a dash.
            tvRatingSellerValue.text = if (seller.ratingPercent != null)
                String.format(
                    "%s%%/%s",
                    NumberUtils.formatUpToTwoDecimals(seller.ratingPercent?.times(100)),
                    NumberUtils.formatUpToTwoDecimals(seller.totalRating)
                ) else "-"
            // The logo URL is mapped from the account id string, which is empty when the id is
            // null. Glide shows the placeholder while loading and on failure, cropped to a circle.
            val logoUrl = UserInfoProvider.provideGetCompanyLogoUrlAction(requireContext())
                .map(seller.accountID?.toString() ?: "")
            Glide.with(requireContext())
                .load(logoUrl)
                .placeholder(R.drawable.account_noimg)
                .error(R.drawable.account_noimg)
                .circleCrop()
                .into(detailsSection.sellerSection.ivSoldBy)
            // Duplicates are bound as part of the seller section.
            bindDuplicates(diamond)
        }
    }

    /**
     * Null becomes "-"; otherwise the view model formats the price.
     */
    private fun formatPrice(price: Double?): String =
        if (price != null) baseViewModel.formatPrice(price, false) else "-"

    /**
     * Null or empty becomes "-".
     */
    private fun orDash(value: String?): String = if (value.isNullOrEmpty()) "-" else value

    /**
     * Image taps go to the host's SelectionListener; link taps open the in-app browser.
     */
    private fun bindImages(diamond: Diamond) {
        binding.mediaWidget.showDiamond(
            diamond,
            { imageUrl ->
                activityCallbacks?.onSelected(imageUrl)
            },
            { url, title ->
                openBrowser(title, url)
            }
        )
    }

    /**
     * Only turns the section visible when duplicates exist; with none, the section stays as the
     * layout leaves it.
     */
    private fun bindDuplicates(diamond: Diamond) {
        val duplicates = diamond.duplicates
        if (duplicates.isNullOrEmpty()) return
        binding.detailsSection.duplicatesSection.duplicatesSection.setVisibleOrGone(true)
        duplicatesAdapter.setItems(duplicates)
    }

    /**
     * A diamond already in the cart opens the cart route. Otherwise the add-to-cart route starts
     * through addToCartLauncher with the is_from_diamond_search flag. A result of 99 sets
     * isInCart, so the next tap takes the first branch.
     */
    private fun onBuyNowClick() {
        val diamond = baseViewModel.currentDiamond ?: return
        UxAnalytics.send(
            requireContext(),
            AnalyticsEvent("BuyNow, Diamond Details, Click on BuyNow button", currentUserInfo)
        )
        if (diamond.isInCart == true) {
            SdkConfig.appConfig.navigateWithSpec(
                "BUY_NOW_CART_ROUTE",
                requireContext(),
                Holder(diamond)
            )
        } else {
            val isFromDiamondSearch = requireArguments().getBoolean("is_from_diamond_search")
            SdkConfig.appConfig.navigateForResultContract(
                "BUY_NOW_ADD_TO_CART_ROUTE",
                addToCartLauncher,
                requireContext(),
                Holder(DiamondSearchItem(diamond, isFromDiamondSearch))
            )
        }
    }


    /**
     * Launched from onTradeItemDetailsLoaded when no contact is active; a RESULT_OK comes back to
     * gartaNixContactLauncher.
     */
    private fun contactSeller(diamond: Diamond) {
        SdkConfig.appConfig.navigateForResultContract(
            "trade center contact seller diamond",
            gartaNixContactLauncher,
            requireContext(),
            Holder(diamond)
        )
    }

    /**
     * A null tracking value shows as not tracked.
     */
    private fun bindFavorites(diamond: Diamond) {
        binding.ivFav.apply {
            isSelected = diamond.tracking == true
            setOnClickListener {
                toggleFavorite(diamond)
            }
        }
    }

    /**
     * Size, shape, color and clarity must be non-null, otherwise the !! throws. The list discount
     * fraction is scaled by 100, so -0.3 becomes -30, and stays null when missing.
     */
    private fun openCalculator(diamond: Diamond) {
        val listDiscount = diamond.listDiscount?.times(100)
        eventTracker.trackEvent(CalculatorOpenedTrack())
        SdkConfig.appConfig.navigateWithSpec(
            "CALCULATOR_ROUTE",
            requireContext(),
            Holder(
                DiamondSnapshot(
                    diamond.size!!,
                    diamond.shape!!,
                    diamond.color!!,
                    diamond.clarity!!,
                    listDiscount
                )
            )
        )
        trackAction("Calculator")
    }

    /**
     * The button stays disabled until onTrackingChanged or the errorMessage observer re-enables
     * it, so repeated taps cannot send overlapping requests. The requested state is the inverse of
     * the current selection.
     */
    private fun toggleFavorite(diamond: Diamond) {
        with(binding) {
            ivFav.isEnabled = false
            val isTracked = !ivFav.isSelected
            baseViewModel.setDiamondTracking(diamond, isTracked)
        }
    }

    /**
     * Applies the confirmed state to the favorite button. A diamond without duplicates publishes
     * itself on the activity's fragment manager for listenForDuplicateUpdates on another screen. A
     * diamond with duplicates instead rebinds its duplicate rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onTrackingChanged(isTracked: Boolean) {
        val diamond = baseViewModel.currentDiamond ?: return
        binding.ivFav.apply {
            isEnabled = true
            isSelected = isTracked
        }
        // a diamond without duplicates may itself be a duplicate shown on another details screen
        if (diamond.duplicates.isNullOrEmpty()) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "update_duplicate_request_key",
                bundleOf("update_duplicate" to diamond)
            )
        }
        if (diamond.isPromotedDiamond) {
            eventTracker.trackEvent(PromotedItemTrack(diamond, "Item Page"))
        }
        if (!diamond.duplicates.isNullOrEmpty()) {
            binding.detailsSection.duplicatesSection.rvDuplicates.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only screens whose diamond has duplicates listen. Listening on the activity's manager lets
     * results from other details fragments in the same activity arrive, and the listener ends with
     * this view's lifecycle.
     */
    private fun listenForDuplicateUpdates(diamond: Diamond) {
        if (!diamond.duplicates.isNullOrEmpty()) {
            requireActivity().supportFragmentManager.setFragmentResultListener(
                "update_duplicate_request_key",
                viewLifecycleOwner
            ) { _, result -> onDuplicateUpdated(diamond, result) }
        }
    }

    /**
     * Needs isRapTrade to be true, with null counting as false, and the buy-now permission.
     */
    private fun updateBuyNowVisibility(diamond: Diamond) {
        binding.btnBuyNow.setVisibleOrGone(diamond.isRapTrade == true && currentUserInfo.permissions.featureBuyNow.isEnabled)
    }

    /**
     * Enabled when either item in showReportOptions would be enabled.
     */
    private fun updateReportButtonState(diamond: Diamond?) {
        val isEnabled = !TextUtils.isEmpty(diamond?.reportCheckURL) ||
            (diamond?.files?.isHasCertFile() == true && !diamond.files?.certificateURL.isNullOrEmpty())
        binding.btnReport.setEnabledAndAlpha(isEnabled)
    }

    private fun hideSellerInfoForAccessCode() {
        with(binding.detailsSection.sellerSection) {
            // In access code mode the seller's identity, contact details and rating are hidden,
            // and the ZenvoZo id is shown without a value.
            if (accessCode != null && accessCode != 0) {
                ivSoldBy.setVisibleOrGone(false)
                tvSoldBy.setVisibleOrGone(false)
                tvIdSold.setVisibleOrGone(false)
                ivPrimarySupplier.setVisibleOrGone(false)
                tvZenvoZoId.text = getString(R.string.rap_net_id_hash_format, "")
                tvZenvoZoIdValue.text = ""
                tvContactSellerTitle.setVisibleOrGone(false)
                tvContactSellerName.setVisibleOrGone(false)
                tvContactPerson.setVisibleOrGone(false)
                tvPhoneNumber.setVisibleOrGone(false)
                tvShowPhoneNumber.setVisibleOrGone(false)
                tvPhoneNumberTitle.setVisibleOrGone(false)
                tvRatingSellerValue.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Passes the caller's should-update flag and the shown diamond back to whoever started the
     * activity; finishWithResult later replaces this result with the flag set to true.
     */
    private fun setActivityResult(diamond: Diamond) {
        val shouldUpdateDiamonds = requireActivity().intent.getBooleanExtra("should update diamonds", false)
        activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("diamond_extra_key", diamond)
            putExtra("should update diamonds", shouldUpdateDiamonds)
        })
    }

    /**
     * The add-list route receives a state holding a one-element list.
     */
    private fun addToList(diamond: Diamond) {
        SdkConfig.appConfig.navigateWithSpec(
            "add list items from diamonds",
            requireContext(),
            Holder(DiamondsState(ArrayList(listOf(diamond))))
        )
        eventTracker.trackEvent(AnalyticsEvent("Diamond Item Screen Add To A List Button Tap", currentUserInfo))
        eventTracker.trackEvent(
            DiamondItemTapButtonEvent(
                diamond,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                "Add Item To a List"
            )
        )
    }

    /**
     * setupBuyerActions listens for ENTER_COMMENT_REQUEST_KEY and passes the comment to
     * onReportIncorrectListing.
     */
    private fun showReportIncorrectDialog(diamond: Diamond) {
        val dialog = ReportIncorrectListingsDialogFragment.newInstance()
        dialog.show(parentFragmentManager, dialog.tag)
        eventTracker.trackEvent(
            DiamondItemTapButtonEvent(
                diamond,
                UserInfoProvider.provideCurrentUserInformation(requireContext()),
                "Report Incorrect Listing"
            )
        )
    }

    /**
     * The format must take one integer. It uses the loaded diamond's id, otherwise the argument
     * id, which is -1 when no id argument was given.
     */
    private fun formatDiamondText(text: String = getString(R.string.diamond_details_lot_number)): String {
        return String.format(
            Locale.getDefault(),
            text,
            baseViewModel.currentDiamond?.diamondID ?: requireArguments().getInt("diamond_id", -1)
        )
    }

    /**
     * Copies only when a stock number exists; the toast and copy event run in the callback after
     * copying, while the tap itself is tracked either way.
     */
    private fun copyStockNumber() {
        val diamond = baseViewModel.currentDiamond ?: return
        val vendorStocknumber = diamond.vendorStocknumber
        if (vendorStocknumber != null) {
            ClipboardUtils.copyToClipboard(requireContext(), "Stock #", vendorStocknumber) {
                Toast.makeText(requireContext(), R.string.stock_number_copied_to_clipboard, Toast.LENGTH_LONG)
                    .show()
                eventTracker.trackEvent(
                    CopyStockNumberAction(setOf(diamond.diamondID?.toLong()), currentUserInfo)
                )
            }
        }
        trackAction("Copy Stock Number")
    }

    /**
     * Green background with a check icon.
     */
    private fun showAlreadyContactedState() {
        binding.btnContactSeller.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_corners_4dp_green_light)
        )
        binding.tvContactSeller.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_black_24dp, 0, 0, 0)
    }

    /**
     * Builds two styled runs. The first text gets the bold font, 14dp size and bold style; after a
     * space, the second text gets the medium font, 12dp size and normal style. Ranges are measured
     * back from the end after each append: a first text of length n covers 0 to n, and a second of
     * length m covers n+1 to n+1+m. Font spans are skipped when a font fails to load.
     */
    private fun showNegotiationState() {
        with(binding) {
            val builder = SpannableStringBuilder()
            val inNegotiation = requireContext().getString(R.string.in_negotiation)
            val withSeller = requireContext().getString(R.string.with_seller)
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            val mediumFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
            builder.append(inNegotiation)
            if (boldFont != null) {
                builder.setSpan(
                    createTypefaceSpan(boldFont),
                    builder.length - inNegotiation.length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            builder.setSpan(
                AbsoluteSizeSpan(14, true),
                builder.length - inNegotiation.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                builder.length - inNegotiation.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.append(" ")
            builder.append(withSeller)
            if (mediumFont != null) {
                builder.setSpan(
                    createTypefaceSpan(mediumFont),
                    builder.length - withSeller.length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            builder.setSpan(
                AbsoluteSizeSpan(12, true),
                builder.length - withSeller.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.NORMAL),
                builder.length - withSeller.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tvContactSeller.text = builder
            btnContactSeller.setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_corners_4dp_green_light)
            )
            tvContactSeller.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_negotiation_white, 0, 0, 0)
        }
    }

    /**
     * Restores only the blue background; the icon is left as it is.
     */
    private fun resetContactButton() {
        binding.btnContactSeller.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_corners_3dp_blue)
        )
    }

    /**
     * Disables and dims the button and removes its icon.
     */
    private fun disableContactSeller() {
        binding.btnContactSeller.setEnabledAndAlpha(false)
        binding.tvContactSeller.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * For an own diamond, Buy Now and Contact Seller are hidden, and the your-diamond label shows
     * when isOtherUsersDiamond is false.
     */
    private fun showMyDiamondState() {
        resetContactButton()
        with(binding) {
            btnBuyNow.setVisibleOrGone(false)
            btnContactSeller.setVisibleOrGone(false)
            tvYourDiamond.setVisibleOrGone(!baseViewModel.isOtherUsersDiamond())
        }
    }

    /**
     * The OK button runs the caller's listener.
     */
    private fun showErrorDialog(message: String, onOk: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, onOk)
            .create()
            .show()
    }

    /**
     * The OK button closes the activity.
     */
    private fun showItemNoLongerAvailableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.item_no_longer_available))
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                requireActivity().finish()
            }
            .create()
            .show()
    }

    /**
     * Asks the caller to refresh its diamonds, then closes the activity.
     */
    private fun finishWithResult() {
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("should update diamonds", true))
        activity?.finish()
    }

    /**
     * Receives the contact's formatted creation date and status, which fill the message's two
     * placeholders; OK only closes the dialog.
     */
    private fun showAlreadyContactedDialog(sellerName: String, sellerPhone: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val message = String.format(
            Locale.getDefault(),
            getString(R.string.you_have_already_contacted_this_seller),
            sellerName,
            sellerPhone
        )
        builder.setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }
}
