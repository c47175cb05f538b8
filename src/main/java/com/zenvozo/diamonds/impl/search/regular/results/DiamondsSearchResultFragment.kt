/*
 * Shows the results of a diamond search in a RecyclerView and lets the user page through them,
 * switch among four row layouts, select diamonds for a list, compare, track and open details. The
 * fragment builds its DiamondSearchResultsViewModel from the arguments written by newInstance,
 * then in onViewCreated creates the keyed adapter and observes the view model. Finished searches
 * flow through refreshDiamonds, which puts promoted diamonds ahead of regular ones, and later
 * pages are appended when the paging scroll listener calls loadNextPage. Adapter entries are keyed
 * by diamond ID plus promoted flag, and results from the details and add-to-list screens are
 * written back under those keys. Selection, compare and title state live in fragment fields that
 * the view holders read through the lambdas passed in viewHolderFactory.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import adapter.BaseViewHolder
import adapter.KeyComparator
import adapter.KeyedSortedAdapter
import adapter.ViewHolderFactory
import adapter.ItemViewTypeResolver
import app.analytics4.Analytics
import app.storage.StorageFactory
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BackPressHandler
import com.zenvozo.base.presentation.ClickGuard
import app.ui.EventObserver
import app.ui.ToolbarHost
import app.ui.createTypefaceMetricSpan
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import app.ui.observeNonNull
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.CollectionUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.FragmentDiamondsSearchResultBinding
import app.diamonds.binding.ToolbarDiamondsSearchResultBinding
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.diamonds.impl.search.regular.parameters.SavedSearchDetailsViewModel
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment
import diamondevents.SelectDiamondsEvent
import quicknav.observeErrorType
import java.io.Serializable
import report.ListsScreenEvent
import state.models.DiamondsState
import app.mylist.data.MyListRepositoryImpl
import app.sdk.SdkConfig
import app.result.Holder
import app.search.filter.SearchFilterClearer
import app.search.filter.SearchFilterCopier
import tracking.CurrencyRateShownEvent
import app.price.di.PriceServiceModule
import app.pricing.CurrencyPriceFormatter
import app.price.CurrencyRateUseCase
import api.response.SingleResponse
import app.di4.SearchModule
import app.ui.typography.AppTheme
import toasts.show
import trackingdi.TrackerProvider
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.diamond.list.DiamondViewHolderFactory
import adapter.WaitViewHolder
import app.diamond.list.ItemLayoutStyle

class DiamondsSearchResultFragment : BaseViewModelFragment<DiamondSearchResultsViewModel>(), BackPressHandler {

    internal val binding by viewBinding(FragmentDiamondsSearchResultBinding::inflate)
    /**
     * Set in onCreateView and attached to the host again on every onResume.
     */
    internal lateinit var toolbarBinding: ToolbarDiamondsSearchResultBinding

    /**
     * Built in onCreate from diamondSearch, so it depends on createViewModel having assigned that
     * field first.
     */
    internal lateinit var searchParametersViewModel: SavedSearchDetailsViewModel

    /**
     * True when newInstance received a first-page response, which lets onViewCreated show that
     * page instead of searching again.
     */
    private var isPrefilledSearch: Boolean = false
    private var showPromotedDiamonds: Boolean = false
    /**
     * Current first page of results; replaced by each searchPage or promotedPage emission and read
     * by refreshDiamonds.
     */
    private var searchResponse: SingleResponse<DiamondPage>? = null
    /**
     * Source of totalDiamondCount; when it is missing the title shows a count of 0.
     */
    private var aggregations: InventoryTotals? = null
    internal lateinit var diamondSearch: DiamondSearch
    /**
     * Assigned in onViewCreated; onResume and every handler use it, so none of them may run before
     * the view exists.
     */
    private lateinit var diamondsAdapter: KeyedSortedAdapter<Diamond>
    /**
     * Diamonds picked in selection mode; a set, so picking the same diamond twice keeps one entry,
     * with membership decided by Diamond's equals.
     */
    private val selectedDiamonds = hashSetOf<Diamond>()
    private var selectionMode: Boolean = false
    /**
     * Total taken from the aggregations, not the number of loaded rows; shown in the toolbar
     * title.
     */
    private var totalDiamondCount: Int = 0
    /**
     * Diamond whose add-to-list screen is open, so addToListLauncher knows which row to flip on
     * success.
     */
    private var selectedDiamond: Diamond? = null
    private val currencyRepository by lazy { PriceServiceModule.providePriceLocalStore(requireContext()) }
    /**
     * Evaluated on first access and then kept for the fragment's life.
     */
    private val isInrCurrencyLazy: Boolean by lazy { currencyRepository.getCurrencyCode() == "INR" }
    private val clickGuard by lazy { ClickGuard() }

    private var hasPromotedDiamonds: Boolean = false
    /**
     * Promoted rows that refreshDiamonds places ahead of regular results; starts from the
     * arguments and is replaced by each promotedPage emission.
     */
    private var promotedDiamonds: List<PromotedDiamond>? = null

    /**
     * Scratch values written by the paging listener on each downward scroll.
     */
    private var firstVisibleItemPosition = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * Gate against duplicate page requests: cleared when loadNextPage is called and set again when
     * diamonds or hasMore emits.
     */
    private var canLoadMore = true

    /**
     * Compose state, so composed content that reads it recomposes on change; false while selection
     * mode hides the layout switcher.
     */
    internal var changeLayoutVisible = mutableStateOf(true)

    /**
     * True when the search carries sort options; set from the arguments and again after each sort
     * dialog result.
     */
    internal var hasSortOptions = mutableStateOf(false)

    /**
     * Passed to setEmptyViewEnabled by refreshDiamonds; the empty view's button sets it back to
     * false.
     */
    internal var emptyViewFlag = mutableStateOf(false)

    internal var searchInProgress = mutableStateOf(false)

    /**
     * Receives the diamond returned by the details screen and writes it back into the adapter,
     * replacing the row with the same ID and promoted flag. Without a diamond extra the result is
     * ignored.
     */
    private val detailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val diamond =
                result?.data?.getSerializableExtra("diamond_extra_key") as? Diamond
                    ?: return@registerForActivityResult

            val tracking = diamond.tracking
            // Looks up the twin row: for a returned diamond keyed 42true this reads 42false, the
            // same diamond listed with the opposite promoted flag.
            val existingDiamond = diamondsAdapter.getByKey("${diamond.diamondID}${!diamond.isPromotedDiamond}")

            // The same diamond may be listed both as promoted and as regular; keep the other entry in sync.
            if (tracking != existingDiamond?.tracking) {
                val updateDiamond =
                    diamondsAdapter.getByKey("${diamond.diamondID}${!diamond.isPromotedDiamond}")
                // Flips the twin's flag rather than copying it; a null flag is read as true, so it
                // becomes false.
                updateDiamond?.let { it.tracking = !(it.tracking ?: true) }
                diamondsAdapter.replaceByKey("${diamond.diamondID}${!diamond.isPromotedDiamond}", updateDiamond)
            }
            // The returned object replaces the row under its own key, so edits made on the details
            // screen show in that row.
            diamondsAdapter.replaceByKey("${diamond.diamondID}${diamond.isPromotedDiamond}", diamond)
        }

    /**
     * Completes updateListMembership: only a RESULT_OK return flips isInMyLists on
     * selectedDiamond's row; a cancelled screen leaves the row as it was.
     */
    private val addToListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                selectedDiamond?.let { toggleInMyLists(it) }
            }
        }

    /**
     * Any return from the launched screen, whatever its result code, clears the list and searches
     * again with the current diamondSearch.
     */
    internal val refreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            reloadDiamonds()
        }
    /**
     * Set in createViewModel; enterSelectionMode uses it for the selection event.
     */
    internal lateinit var analyticsExecutor: Analytics
    internal lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Returns false only when the press was used to leave selection mode, and true in every other
     * case.
     */
    override fun onBackPressed(): Boolean {
        if (selectionMode) {
            exitSelectionMode()
            return false
        }
        return true
    }

    /**
     * Reads the search arguments and wires the view model's dependencies. The request cast has no
     * safe fallback, so arguments without diamond_search_request_bundle_key throw, while a missing
     * response or aggregations arrive as null. Because ViewModelProvider is scoped to this
     * fragment, an existing view model is returned after a configuration change and the factory's
     * arguments only matter the first time.
     */
    override fun createViewModel(savedInstanceState: Bundle?): DiamondSearchResultsViewModel {
        searchResponse =
            arguments?.getSerializable("diamond_search_response_bundle_key") as? SingleResponse<DiamondPage>
        diamondSearch = arguments?.getSerializable("diamond_search_request_bundle_key") as DiamondSearch
        aggregations = arguments?.getSerializable("diamond_aggregations_bundle_key") as? InventoryTotals
        // Example: null or empty sortOptions gives false; a list holding one option gives true.
        hasSortOptions.value = !diamondSearch.additionalFilter.sortOptions.isNullOrEmpty()
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(context)
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context)
        val searchRepository = SearchModule.provideDiamondsNetworkService(requireContext())
        val regularSearchUseCase = SearchModule.provideRegularSearchUseCase(requireContext())
        val regularSearchWithAggregationsUseCase =
            SearchModule.provideRegularSearchWithAggregationsUseCase(requireContext())
        val searchDiamondsWithPromotedDiamondsUseCase =
            SearchModule.provideSearchDiamondsWithPromotedDiamondsUseCase(requireContext())
        val loadCurrencyUseCase =
            CurrencyRateUseCase(PriceServiceModule.provideLoadCurrencyAction(requireContext()))
        val priceRepository = PriceServiceModule.providePriceLocalStore(requireContext())
        val priceSettings = PriceServiceModule.provideFeatureFlagSource(requireContext())
        val exchangeRatesRepository = CurrencyPriceFormatter(PriceServiceModule.provideCurrencyUpdater(requireContext()))
        val secondPriceRepository = PriceServiceModule.providePriceLocalStore(requireContext())
        val listsRepository = MyListRepositoryImpl(UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(requireContext()), SdkConfig.getConfigAccess(requireContext()))
        val factory = DiamondSearchResultsViewModel.Factory(
            searchRepository,
            regularSearchUseCase,
            regularSearchWithAggregationsUseCase,
            searchDiamondsWithPromotedDiamondsUseCase,
            searchResponse,
            aggregations,
            analyticsExecutor,
            currentUserInformation,
            diamondSearch,
            loadCurrencyUseCase,
            priceRepository,
            priceSettings,
            exchangeRatesRepository,
            secondPriceRepository,
            listsRepository
        )
        return ViewModelProvider(this, factory).get(DiamondSearchResultsViewModel::class.java)
    }

    /**
     * Reads the prefilled and promoted flags and the promoted list; both booleans fall back to
     * false when arguments are missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPrefilledSearch =
            arguments?.getBoolean("is_prefilled_search_results_bundle_key", false) ?: false
        showPromotedDiamonds = arguments?.getBoolean("show_promoted_diamonds_bundle_key", false) ?: false
        promotedDiamonds =
            arguments?.getSerializable("promoted_diamond_bundle_key") as? List<PromotedDiamond>

        // diamondSearch is lateinit and is assigned only in createViewModel, so that call must
        // have run before this line or the access throws.
        searchParametersViewModel = ViewModelProvider(
            this,
            SavedSearchDetailsViewModel.SavedSearchDetailsViewModelFactory(
                SearchFilterClearer(),
                SearchFilterCopier(),
                diamondSearch
            )
        ).get(SavedSearchDetailsViewModel::class.java)
    }

    /**
     * Swaps the host's toolbar for this screen's toolbar before returning the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (activity is ToolbarHost) {
            // toolbarBinding is assigned only when the host can replace its toolbar. Later code
            // uses it unconditionally, so the host must implement ToolbarHost.
            toolbarBinding = ToolbarDiamondsSearchResultBinding.inflate(inflater, container, false)
            (activity as ToolbarHost).replaceToolBarWith(toolbarBinding.root)
        }
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every row, so holders re-read compare and selection state through the factory's
        // lambdas.
        diamondsAdapter.notifyDataSetChanged()
        (activity as ToolbarHost).replaceToolBarWith(toolbarBinding.root)
        viewModel.updateCompareState()
    }

    /**
     * Wires views, adapter and observers in a fixed order: the adapter must exist before any
     * observer can touch it, and the initial load comes last, after every observer is registered.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The exchange-rate row appears only for users in India whose stored currency code is INR.
        binding.tvExchangeRate.setVisibleOrGone(currentUserInformation.isIndia() && isInrCurrencyLazy)
        binding.viewIconBar.apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it does not
            // outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.background
                ) {
                    // ResultsContent returns a composable that the trailing call invokes, with
                    // this fragment as its state source.
                    ResultsContent(this@DiamondsSearchResultFragment)()
                }
            }
        }

        toolbarBinding.toolbarLeftButton.setOnClickListener {
            onBackClicked()
        }

        if (currentUserInformation.isIndia()) {
            // The label is Rupee for any priceRateLabel other than exactly USD.
            TrackerProvider.provideEventTracker(requireContext()).trackEvent(
                CurrencyRateShownEvent(
                    currentUserInformation,
                    if (viewModel.priceRateLabel != "USD") "Rupee" else "USD",
                    "Diamond Search"
                )
            )
        }

        binding.viewAds.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    AdsContent(this@DiamondsSearchResultFragment)()
                }
            }
        }

        binding.flDiamondsEmptyListLetsTry.setOnClickListener {
            onCancelSortClicked()
        }

        // viewMode must already hold a value or the !! throws; the starting layout decides which
        // holders the factory builds.
        val viewHolderFactory = viewHolderFactory(viewModel.viewMode.value!!.first)

        // Created here because it needs the view model's view mode and the layout inflater. Every
        // data row resolves to view type 2, which DiamondsAdapter hands on to the base adapter.
        diamondsAdapter = DiamondsAdapter(
            ArrayList(),
            viewHolderFactory,
            object : KeyComparator<Diamond> {
                // Identity key, for example 42true for a promoted listing and 42false for the
                // regular one, so both can sit in the adapter together; every getByKey and
                // replaceByKey call in this fragment builds the same string.
                override fun key(item: Diamond): String =
                    "${item.diamondID}${item.isPromotedDiamond}"

                // Every pair compares equal, so key() alone tells items apart.
                override fun compare(o1: Diamond, o2: Diamond) = 0
            },
            ItemViewTypeResolver<Diamond> { 2 }
        )

        binding.rvDiamonds.apply {
            adapter = diamondsAdapter

            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

            // A second decoration with the horizontal orientation, so dividers of both
            // orientations are drawn whichever layout manager is set later.
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.HORIZONTAL
                )
            )

            // The empty view stays off until refreshDiamonds or an observer turns it on.
            setEmptyViewEnabled(false)
        }

        binding.flCancelSelection.setOnClickListener {
            onCancelSelectionClicked()
        }

        binding.flAddToList.setOnClickListener {
            onAddItemsToListClicked()
        }

        viewModel.rupeeRate.observeNonNull(viewLifecycleOwner) {
            binding.tvExchangeRate.text =
                getString(com.zenvozo.base.presentation.R.string.usd_to_rupee_exchange_with_rupee_symbol, it)
        }
        // Appends a page; re-enabling canLoadMore lets the scroll listener ask for the next one.
        viewModel.diamonds.observe(viewLifecycleOwner) {
            diamondsAdapter.addItems(it)
            canLoadMore = true
            updateTitle(totalDiamondCount)
        }

        // hasMore decides whether the adapter shows its footer row, and the paging listener reads
        // it again before requesting a page.
        viewModel.hasMore.observe(viewLifecycleOwner) { hasMore ->
            diamondsAdapter.setHasFooter(hasMore)
            canLoadMore = true
            updateTitle(totalDiamondCount)
        }

        observeErrorType(viewModel, viewLifecycleOwner)

        // Used only as a signal to close the loading dialog; the text itself is ignored.
        viewModel.summaryText.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
        }
        // Treats this emission as an empty result: shows the message, zeroes the count and turns
        // the empty view on.
        viewModel.addedToCompare.observe(viewLifecycleOwner) {
            showMessage(getString(R.string.no_diamonds_found))
            totalDiamondCount = 0
            binding.rvDiamonds.setEmptyViewEnabled(true)
            updateTitle(totalDiamondCount)
        }
        // A new first page: the response and aggregations replace the stored ones before
        // refreshDiamonds rebuilds the list from them.
        viewModel.searchPage.observe(viewLifecycleOwner) {
            searchResponse = it.searchDiamondResponse
            aggregations = it.diamondSearchAggregations.data
            refreshDiamonds()
            // Each finished search replaces the scroll listener of the earlier search.
            addPagingScrollListener()
        }
        viewModel.loading.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress) showProgress() else hideProgress()
        }

        // The second value of the pair decides whether updateLayout fades the list out and in.
        viewModel.viewMode.observe(viewLifecycleOwner) { pair ->
            updateLayout(pair.first, pair.second)
        }
        // Same handling as searchPage, but it also replaces the promoted list that refreshDiamonds
        // puts first.
        viewModel.promotedPage.observe(viewLifecycleOwner) {
            searchResponse = it.diamondsWithAggregations.searchDiamondResponse
            promotedDiamonds = it.promotedDiamonds.data.diamonds
            aggregations = it.diamondsWithAggregations.diamondSearchAggregations.data
            refreshDiamonds()
            addPagingScrollListener()
        }

        // Redraws all rows so the tracking state follows the change, then reports the new state in
        // a dialog.
        viewModel.trackingState.observe(viewLifecycleOwner, EventObserver { tracked: Boolean ->
            diamondsAdapter.notifyDataSetChanged()
            val message = if (tracked) {
                getString(R.string.item_is_now_tracked)
            } else {
                getString(R.string.item_removed_from_tracked)
            }
            WarningDialogFragment.newInstance(message).show(parentFragmentManager, "")
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { message: String ->
            showMessage(message)
        })
        // results is reached through the class, not a dialog instance. The chosen options are
        // written into diamondSearch, the same object later passed to the searches started by
        // reloadDiamonds.
        SortByDialogFragment.results.observe(viewLifecycleOwner, EventObserver { options: List<String> ->
            diamondSearch.additionalFilter.sortOptions = options
            hasSortOptions.value = options.isNotEmpty()
            diamondsAdapter.clearItems()
            binding.rvDiamonds.setEmptyViewEnabled(false)
            // Clears the rows first so the re-sorted first page is not mixed with rows in the old
            // order.
            viewModel.startPromotedSearch(diamondSearch)
        })
        toolbarBinding.ivChangeLayout.setOnClickListener {
            onChangeLayoutClicked()
        }
        updateChangeLayoutIcon(viewModel.viewMode.value!!.first)
        // Only a fresh start with a prefilled response shows the passed-in page directly; after
        // recreation, or without a response, the search runs again through reloadDiamonds.
        if (savedInstanceState == null && this.isPrefilledSearch) {
            refreshDiamonds()
            addPagingScrollListener()
        } else {
            reloadDiamonds()
        }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    /**
     * Turns off the empty-view flag; the next refreshDiamonds passes it to the list.
     */
    private fun onCancelSortClicked() {
        emptyViewFlag.value = false
    }

    private fun onCancelSelectionClicked() {
        exitSelectionMode()
    }

    /**
     * Hands a snapshot of the selected diamonds to the add-to-list screen and reports the action;
     * nothing happens once the fragment has lost its context.
     */
    private fun onAddItemsToListClicked() {
        if (context != null) {
            SdkConfig.appConfig
                .navigateWithSpec(
                    "add list items from diamonds",
                    requireContext(),
                    Holder(
                        DiamondsState(
                            ArrayList(selectedDiamonds)
                        )
                    )
                )
            StorageFactory.provideAnalyticsExecutor(requireContext()).reportEvent(
                ListsScreenEvent(
                    "Lists Add Items To List",
                    "Diamond search results",
                    UserInfoProvider.provideCurrentUserInformation(requireContext())
                )
            )
        }
    }

    private fun onChangeLayoutClicked() {
        viewModel.updateViewMode()
    }

    /**
     * Rebuilds the whole list from the stored first page. Example: with two promoted and 20
     * regular diamonds the adapter gets 22 items, promoted at positions 0 and 1. Copying into a
     * new ArrayList keeps the inserts out of searchResponse's own list.
     */
    private fun refreshDiamonds() {
        binding.rvDiamonds.setEmptyViewEnabled(emptyViewFlag.value)
        val diamonds = searchResponse?.data?.diamonds?.let {
            ArrayList<Diamond>(it)
        } ?: ArrayList()
        hasPromotedDiamonds = !CollectionUtils.isNullOrEmpty(promotedDiamonds)
        diamonds.addAll(0, promotedDiamonds ?: listOf())
        promotedDiamonds?.let {
            // Impressions are reported for the promoted diamonds each time the list is rebuilt.
            viewModel.trackPromotedImpressions(it)
        }
        diamondsAdapter.setItems(diamonds)
        // Reassigning the adapter makes the RecyclerView drop its old views and bind from scratch.
        binding.rvDiamonds.adapter = diamondsAdapter
        // The title uses the server-side total rather than the row count, and 0 when aggregations
        // are missing.
        totalDiamondCount = aggregations?.totalDiamondCount ?: 0
        updateTitle(totalDiamondCount)
    }

    /**
     * The listener reads the layout manager on every scroll, so it keeps working after
     * updateLayout swaps managers; GridLayoutManager extends LinearLayoutManager, so gallery mode
     * pages too.
     */
    private fun addPagingScrollListener() {
        binding.rvDiamonds.clearOnScrollListeners()
        binding.rvDiamonds.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and purely horizontal ones never trigger loading.
                if (dy <= 0) return
                val layoutManager = binding.rvDiamonds.layoutManager
                if (layoutManager !is LinearLayoutManager) return

                visibleItemCount = layoutManager.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // This loads when the last item is in view. For example, with 10 visible children,
                // a first position of 40 and 50 items, 10 + 40 >= 50 is true. canLoadMore stays
                // false until the next page arrives, so the same page is not requested again.
                if (canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                    // When the server reports no more pages, canLoadMore stays true and no request
                    // is made.
                    if (viewModel.hasMore.value == true) {
                        canLoadMore = false
                        viewModel.loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Clears the rows, then starts one of the two view model searches according to
     * showPromotedDiamonds; the new first page arrives through searchPage or promotedPage and is
     * shown by refreshDiamonds.
     */
    internal fun reloadDiamonds() {
        diamondsAdapter.clearItems()
        if (this.showPromotedDiamonds) {
            viewModel.startAggregatedSearch(diamondSearch)
        } else {
            viewModel.startPromotedSearch(diamondSearch)
        }
    }

    private fun isDiamondSelected(diamond: Diamond): Boolean {
        return selectedDiamonds.contains(diamond)
    }

    /**
     * Every compare call uses the ID as an Int, and a diamond without an ID is ignored. While the
     * list is below its limit any diamond toggles in or out, and the toast reads the state after
     * the toggle.
     */
    private fun toggleCompare(diamond: Diamond) {
        diamond.diamondID?.let { diamondId ->
            if (!viewModel.isCompareFull()) {
                viewModel.toggleCompare(diamondId.toInt())
                context?.show(
                    getString(
                        if (viewModel.isInCompare(diamondId.toInt())) {
                            R.string.item_added_to_compare
                        } else {
                            R.string.item_removed_from_compare
                        }
                    )
                )
                diamondsAdapter.notifyDataSetChanged()
            } else {
                // When the compare list is full, only a diamond already in it can be toggled,
                // which removes it. Any other diamond gets the "full" message.
                if (viewModel.isInCompare(diamond.diamondID ?: 0)) {
                    viewModel.toggleCompare(diamondId.toInt())
                    context?.show(
                        getString(
                            if (viewModel.isInCompare(diamondId.toInt())) {
                                R.string.item_added_to_compare
                            } else {
                                R.string.item_removed_from_compare
                            }
                        )
                    )
                    diamondsAdapter.notifyDataSetChanged()
                } else {
                    context?.show(getString(R.string.compare_list_is_full))
                }
            }
        }
    }

    /**
     * Called by the view holders: adds the diamond, enters selection mode, redraws rows and
     * updates the count label. Example: a third pick sets the label from the plural resource with
     * quantity 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectDiamond(diamond: Diamond) {
        selectedDiamonds.add(diamond)
        enterSelectionMode()
        diamondsAdapter.notifyDataSetChanged()
        binding.tvCancelSelection.text = resources.getQuantityString(
            R.plurals.items_selected,
            selectedDiamonds.size,
            selectedDiamonds.size
        )
        binding.flAddToList.isEnabled = selectedDiamonds.isNotEmpty()
    }

    /**
     * Removing the last selected diamond leaves selection mode on but disables the add-to-list
     * button.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun deselectDiamond(diamond: Diamond) {
        selectedDiamonds.remove(diamond)
        diamondsAdapter.notifyDataSetChanged()
        binding.tvCancelSelection.text = resources.getQuantityString(
            R.plurals.items_selected,
            selectedDiamonds.size,
            selectedDiamonds.size
        )
        binding.flAddToList.isEnabled = selectedDiamonds.isNotEmpty()
    }

    /**
     * Reports the selection event only on the switch into selection mode; later picks just refresh
     * the toolbar and buttons.
     */
    private fun enterSelectionMode() {
        if (!selectionMode) {
            analyticsExecutor.reportEvent(
                SelectDiamondsEvent(
                    currentUserInformation
                )
            )
        }
        selectionMode = true
        changeLayoutVisible.value = false
        toolbarBinding.ivChangeLayout.setVisibleOrGone(changeLayoutVisible.value)
        toolbarBinding.toolbarTitle.text = getString(R.string.select_diamonds)
        binding.llSelectActionButtons.setVisibleOrGone(true)
    }

    /**
     * Adding opens the add-to-list screen and leaves the flag change to addToListLauncher;
     * removing flips isInMyLists at once and asks the view model for fresh details. The !! throws
     * for a diamond without an ID.
     */
    private fun updateListMembership(diamond: Diamond, added: Boolean) {
        if (added) {
            selectedDiamond = diamond
            SdkConfig.appConfig.navigateForResultContract(
                "ADD_LIST_ITEMS_FROM_DIAMONDS_WITH_RESULT",
                addToListLauncher,
                requireContext(),
                Holder(listOf(diamond.diamondID))
            )
        } else {
            viewModel.fetchDiamondDetails(diamond.diamondID!!)
            toggleInMyLists(diamond)
            context?.show(getString(R.string.item_removed_from_lists))
        }
        diamondsAdapter.notifyDataSetChanged()
    }

    private fun onTrackingChanged(diamond: Diamond, tracked: Boolean) {
        viewModel.setDiamondTracking(diamond, tracked)
    }

    /**
     * Undoes enterSelectionMode: shows the layout switcher, restores the counted title, empties
     * the selection and hides the action buttons.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectionMode() {
        selectionMode = false
        changeLayoutVisible.value = true
        toolbarBinding.ivChangeLayout.setVisibleOrGone(changeLayoutVisible.value)
        updateTitle(totalDiamondCount)
        selectedDiamonds.clear()
        diamondsAdapter.notifyDataSetChanged()
        binding.llSelectActionButtons.setVisibleOrGone(false)
    }

    /**
     * Builds the toolbar title from the diamonds string followed by the bracketed count.
     */
    private fun updateTitle(totalDiamondCount: Int) {
        val title = getString(R.string.diamonds)

        // Counts above 99999 are shown in thousands with a "K" suffix.
        val showKMultiplier = totalDiamondCount > 99999
        // Example: 123456 becomes 123 by integer division and shows as (123K), as does 123999;
        // 99999 is shown without division.
        val value = if (showKMultiplier) {
            totalDiamondCount / 1000
        } else {
            totalDiamondCount
        }
        val diamondCount = NumberUtils.formatInteger(value)
        val diamondCountWithK = StringBuilder().append("(").append(diamondCount)
            .append(if (showKMultiplier) "K" else "").append(")").toString()
        val spannable = SpannableString("$title $diamondCountWithK")
        val fontDefault = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)

        // Both spans start at title.length, so they cover the space and the bracketed count while
        // the title word keeps the toolbar's own style.
        spannable.setSpan(
            Typeface.create(fontDefault, Typeface.NORMAL).createTypefaceMetricSpan(),
            title.length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val paddingInPixels =
            resources.getDimensionPixelSize(R.dimen.smedium_text_size)
        spannable.setSpan(
            AbsoluteSizeSpan(paddingInPixels),
            title.length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        toolbarBinding.toolbarTitle.text = spannable
    }

    /**
     * Opens details only when clickGuard allows, passing the filter's access code as an Int, or
     * null when it is missing or not numeric; the returned diamond is handled by detailsLauncher.
     */
    private fun openDiamondDetails(diamond: Diamond) {
        if (clickGuard.canClick()) {
            detailsLauncher.launch(
                DiamondDetailsActivity.newIntentWithDiamond(
                    requireContext(),
                    diamond,
                    true,
                    false,
                    accessCode = diamondSearch.filter.accessCode?.toIntOrNull()
                )
            )
            viewModel.trackPromotedView(diamond, requireContext())
        }
    }

    /**
     * Keeps the reader's place across a layout switch by capturing the first visible position
     * before the manager changes.
     */
    private fun updateLayout(mode: ItemLayoutStyle, isAnimated: Boolean) {
        updateChangeLayoutIcon(mode)
        val currentPosition =
            (binding.rvDiamonds.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: 0

        // Without animation the manager, factory and adapter are swapped at once; reassigning the
        // adapter makes the RecyclerView create holders from the new factory.
        if (!isAnimated) {
            applyLayoutManager(mode)
            diamondsAdapter.setFactory(viewHolderFactory(mode))
            binding.rvDiamonds.adapter = diamondsAdapter
            binding.rvDiamonds.scrollToPosition(currentPosition)
            return
        }

        // Animated path: fade out over 300 ms, swap manager and factory with the adapter detached,
        // fade in over 300 ms, then reattach and restore the position.
        binding.rvDiamonds.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                // The fade-out can end after the fragment has left the screen; these checks keep
                // the swap from touching a view that is gone.
                if (!isRemoving && !isDetached && isAdded && view != null) {
                    binding.rvDiamonds.adapter = null
                    applyLayoutManager(mode)
                    diamondsAdapter.setFactory(viewHolderFactory(mode))
                    binding.rvDiamonds.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .withEndAction {
                            binding.rvDiamonds.adapter = diamondsAdapter
                            binding.rvDiamonds.scrollToPosition(currentPosition)
                        }
                }
            }
    }

    /**
     * GALLERY uses a two-column grid; the other three styles use a vertical list.
     */
    private fun applyLayoutManager(mode: ItemLayoutStyle) {
        binding.rvDiamonds.layoutManager = if (mode == ItemLayoutStyle.GALLERY) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
    }

    /**
     * Flips isInMyLists on the row with this diamond's key; a null flag reads as true and becomes
     * false. Only that row changes, not the twin with the opposite promoted flag.
     */
    private fun toggleInMyLists(diamond: Diamond) {
        val existingDiamond = diamondsAdapter.getByKey("${diamond.diamondID}${diamond.isPromotedDiamond}")
        existingDiamond?.let { it.isInMyLists = !(it.isInMyLists ?: true) }
        diamondsAdapter.replaceByKey("${diamond.diamondID}${diamond.isPromotedDiamond}", existingDiamond)
        diamondsAdapter.replaceByKey("${diamond.diamondID}${diamond.isPromotedDiamond}", existingDiamond)
    }

    /**
     * The when covers all four styles with no else branch, so a new ItemLayoutStyle value needs
     * its own case here.
     */
    private fun updateChangeLayoutIcon(viewMode: ItemLayoutStyle) {
        val resId = when (viewMode) {
            ItemLayoutStyle.DEFAULT -> R.drawable.ic_view_stream_white_24dp
            ItemLayoutStyle.COMPACT -> R.drawable.ic_view_sequential_white_24dp
            ItemLayoutStyle.IMAGE_LIST -> R.drawable.ic_view_image_list_white_24dp
            ItemLayoutStyle.GALLERY -> R.drawable.ic_view_gallery_white_24dp
        }
        toolbarBinding.ivChangeLayout.setImageResource(resId)
    }

    /**
     * Each factory is tied to one layout style, so updateLayout builds a new one for every switch.
     * State is passed as lambdas, so holders read selectionMode, selection and compare membership
     * at bind time, while the currency symbol and the access-code flag are fixed when the factory
     * is built.
     */
    private fun viewHolderFactory(forState: ItemLayoutStyle): DiamondViewHolderFactory<Diamond> {
        return DiamondViewHolderFactory(
            forState,
            layoutInflater,
            { selectionMode },
            { isDiamondSelected(it) },
            { selectDiamond(it) },
            { deselectDiamond(it) },
            { openDiamondDetails(it) },
            { diamond, tracked -> onTrackingChanged(diamond, tracked) },
            { diamond, _ -> toggleCompare(diamond) },
            { diamond, added -> updateListMembership(diamond, added) },
            { price, flag -> viewModel.formatPrice(price, flag) },
            viewModel.getCurrencySymbol(),
            !diamondSearch.filter.accessCode.isNullOrEmpty(),
            false,
            { viewModel.isInCompare(it) }
        )
    }

    private fun showProgress() {
        showLoadingDialog()
    }

    private fun hideProgress() {
        dismissLoadingDialog()
    }

    /**
     * Adapter that binds through the base class only for positions inside the item list and builds
     * WaitViewHolder for view type 3.
     */
    inner class DiamondsAdapter<T : Diamond>(
        items: List<T>,
        viewHolderProvider: ViewHolderFactory<BaseViewHolder<T>>,
        itemInfo: KeyComparator<T>,
        viewHolderTypeProvider: ItemViewTypeResolver<T>
    ) : KeyedSortedAdapter<T>(items, viewHolderProvider, itemInfo, viewHolderTypeProvider) {

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
            // Positions at or beyond items.size are not passed to the base bind.
            if (position < items.size) {
                super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
            return if (viewType == 3) {
                WaitViewHolder(layoutInflater, parent)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    companion object {

        /**
         * Packs the arguments read by createViewModel and onCreate. Null optional values are left
         * out, and those readers turn them back into null. isPrefilledSearch is true exactly when
         * a response is given.
         */
        @JvmStatic
        fun newInstance(
            diamondSearch: DiamondSearch,
            response: SingleResponse<DiamondPage>?,
            aggregations: InventoryTotals?,
            promotedDiamonds: List<PromotedDiamond>?,
            showPromotedDiamonds: Boolean
        ): DiamondsSearchResultFragment {
            val fragment =
                DiamondsSearchResultFragment()
            val args = Bundle()
            args.putSerializable("diamond_search_request_bundle_key", diamondSearch)

            if (response != null) {
                args.putSerializable("diamond_search_response_bundle_key", response)
            }
            if (aggregations != null) {
                args.putSerializable("diamond_aggregations_bundle_key", aggregations)
            }
            if (promotedDiamonds != null) {
                // putSerializable needs a Serializable, so the list is cast; its runtime class
                // must implement that interface.
                args.putSerializable("promoted_diamond_bundle_key", promotedDiamonds as Serializable)
            }
            args.putBoolean("is_prefilled_search_results_bundle_key", response != null)
            args.putBoolean("show_promoted_diamonds_bundle_key", showPromotedDiamonds)
            fragment.arguments = args
            return fragment
        }
    }
}
