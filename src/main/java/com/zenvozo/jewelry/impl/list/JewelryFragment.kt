/*
 * Shows a searchable, filterable list of jewelry lots, either as a two-column grid or as a
 * single-column list, and can also show the user's own listings with deletion. The fragment is the
 * view for a presenter built in onCreateView around the current JewelrySearch. Every search,
 * refresh, sort or filter change writes into that search object and passes it to the presenter's
 * loadWithSearch, and the presenter, which holds this fragment as its view, updates the screen
 * through the show/hide methods here. The filter and sort screens return a pending search in
 * savedJewelrySearch, which the sort listener or onResume swaps in and reloads. There are two
 * separate selections: a set of lots for adding items to lists, and a map keyed by id for deleting
 * own listings.
 */
package com.zenvozo.jewelry.impl.list

import userinfo.UserInfoProvider
import adapter.DedupListAdapter
import adapter.BaseViewHolder as ItemViewHolder
import adapter.ViewHolderFactory
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.jewelry.impl.R
import app.jewelry.binding.JewelryFragmentBinding
import com.zenvozo.jewelry.impl.list.sort.SortByDialogFragment
import tracking.CurrencyRateShownEvent
import zenvozo.diamonds.di.DiamondDependencies
import jewelry.DetailLevel
import app.jewelry2.DeleteJewelryItem
import app.jewelry2.DeleteMultipleItemsEvent
import app.jewelry2.ListItemsSelectionModeEvent
import app.jewelry2.TextSearchEvent
import app.jewelry.filter.JewelryFilterContract
import app.jewelry.filter.JewelryFilterCounter
import app.callback2.ItemSelectionListener
import jewelrylist.ItemTypeToken
import jewelrylist.JewelryCompactViewHolder
import jewelrylist.JewelryExtendedViewHolder
import jewelrylist.JewelryListView
import jewelrylist.JewelryListener
import app.jewelry3.JewelryPresenter
import app.jewelry3.JewelryPresenterContract
import jewelrylist.JewelrySelectionView
import jewelrylist.JewelryView
import report.ListsScreenEvent
import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import app.price.di.PriceServiceModule
import jewelry.provider.JewelrySearchProvider
import app.result.Holder
import app.sdk.SdkConfig
import state.models.JewelryItemsState
import app.storage.StorageFactory
import app.ui.BackPressHandler
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.price.CurrencyRateUseCase
import app.pricing.CurrencyPriceFormatter
import app.util2.orDefault
import ui.widget.Resource as AutoLoadParams
import ui.widget.AutoLoadResponse
import jewelrylist.attachAutoLoad
import ui.widget.LoadingDialog
import java.text.NumberFormat

class JewelryFragment : BaseReplaceAbleToolbarFragment(), JewelryView, JewelryListView,
    JewelryListener,
    JewelrySelectionView, BackPressHandler {

    /**
     * Each factory stores its flags in arguments, so onCreate and onCreateView can read them again
     * after recreation. A key that was not put reads as false, so createForSearch never marks own
     * listings and createForMyJewelry never enables back navigation.
     */
    companion object Factory {
        fun create(): JewelryFragment {
            return createWithNavigation(enableBackNavigation = false)
        }

        fun createWithBackNavigation(): JewelryFragment {
            return createWithNavigation(enableBackNavigation = true)
        }

        /**
         * onCreateView reads the query back, puts it in the field, stores it as currentSearchText
         * and applies it right away.
         */
        fun createForSearch(searchQuery: String, enableBackNavigation: Boolean): JewelryFragment {
            return JewelryFragment().apply {
                arguments = bundleOf(
                    "search_query" to searchQuery,
                    "ENABLE_BACK_NAVIGATION_ARG" to enableBackNavigation
                )
            }
        }

        fun createForMyJewelry(isMyJewelry: Boolean): JewelryFragment {
            return JewelryFragment().apply {
                arguments = bundleOf("Is jewelry from my listings" to isMyJewelry)
            }
        }

        fun createWithNavigation(enableBackNavigation: Boolean): JewelryFragment {
            return JewelryFragment().apply {
                arguments = bundleOf("ENABLE_BACK_NAVIGATION_ARG" to enableBackNavigation)
            }
        }
    }

    private val binding by viewBinding(JewelryFragmentBinding::inflate)
    private var loadingDialog: LoadingDialog? = null
    private var errorView: Snackbar? = null
    private var mainToolbarSection: View? = null
    private var deleteToolbarSection: View? = null
    private var selectToolbarSection: View? = null
    private var jewelryAdapter: DedupListAdapter<LotDetails>? = null
    private var listItemSortButton: ImageButton? = null
    private var listItemChangeLayoutButton: ImageButton? = null
    /**
     * Stays null until setListItemState is called; applyLayout and toggleListItemState treat null
     * the same as COMPACT.
     */
    private var listItemState: DetailLevel? = null
    /**
     * Exists only if onCreateView found a non-null jewelrySearch, so the price formatters return
     * null until then.
     */
    internal var presenter: JewelryPresenterContract? = null
    private var toolbarView: View? = null
    private var jewelrySearch: JewelrySearch? = null
    /**
     * Pending search from the filter screen, the sort dialog or the Reset Filters link; onResume
     * compares it with jewelrySearch by != and reloads when they differ.
     */
    private var savedJewelrySearch: JewelrySearch? = null
    private var host: ItemSelectionListener? = null
    private var isMyJewelry = false
    private var isBackNavigationEnable = false
    /**
     * Set by showItems; once true, onResume keeps the shown results instead of loading again.
     */
    private var isDataFetched = false
    /**
     * Last count given to showItemsCount; onResume shows it again.
     */
    private var items = 0
    private var loading = false
    /**
     * Kept outside the view so that onCreateView can show the empty-state text again after the
     * view is recreated.
     */
    private var noResultsVisible = false
    /**
     * Last query that was applied; it differs from the field text while the user types, which lets
     * ClearSearchClickListener put it back.
     */
    internal var currentSearchText = ""
    private val eventStorage by lazy {
        StorageFactory.openSession(requireContext())
    }
    private val userInfo by lazy { UserInfoProvider.provideCurrentUserInformation(requireContext()) }
    private val currencyManager by lazy { PriceServiceModule.provideCurrencyUpdater(requireContext()) }
    /**
     * Worked out once, on first use, and then kept for the fragment's lifetime.
     */
    private val isInr by lazy { currencyManager.currentCurrencyCode() == "INR" }
    /**
     * Selection for the add-to-list flow; membership relies on LotDetails equality because this is
     * a hash set.
     */
    private val selectedDiamonds = hashSetOf<LotDetails>()
    private var animateSelectionModeChange = false
    private lateinit var jewelrySearchProvider: JewelrySearchProvider
    /**
     * Must be registered while the fragment is being constructed, because the activity result API
     * rejects registration once the fragment is created. A null result leaves savedJewelrySearch
     * as it was. Non-empty text in the field when the result returns overrides the returned
     * freeSearch.
     */
    private val jewelryFilterActivityLauncher: ActivityResultLauncher<Pair<JewelrySearch?, Boolean>> =
        registerForActivityResult(
            JewelryFilterContract()
        ) {
            if (it != null) {
                savedJewelrySearch = it
                if (binding.searchEditText.text
                        .toString()
                        .isNotEmpty()
                ) {
                    savedJewelrySearch?.freeSearch = binding.searchEditText.text.toString()
                }
            }
        }
    private val jewelryAdapterFactories = mutableMapOf<Int, ViewHolderFactory<ItemViewHolder<LotDetails>>>()
    /**
     * Deletion selection for own listings, keyed by lot id; it is created in onCreate, so it is
     * non-null for every view.
     */
    private var selectedDiamondMap: MutableMap<Long, LotDetails>? = null
    private var jewelryFragmentListener: JewelryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ItemSelectionListener, otherwise this cast throws
        // ClassCastException during attach; JewelryListener is optional (nothing reads it).
        host = context as ItemSelectionListener
        jewelryFragmentListener = context as? JewelryListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, as after a plain constructor call, both flags stay false.
        if (arguments != null) {
            isMyJewelry = requireArguments().getBoolean("Is jewelry from my listings")
            isBackNavigationEnable = requireArguments().getBoolean("ENABLE_BACK_NAVIGATION_ARG")
        }

        val context = requireContext()
        // The same provider later supplies the fresh searches used by the Reset Filters link.
        jewelrySearchProvider = DiamondDependencies.createDiamondCache(context)
        selectedDiamondMap = HashMap()
        // Both view-holder factories share this one token instance.
        val onItemFavoriteStateChangedListener = object : ItemTypeToken<LotDetails>() {}
        // Keys are the toolbar icon shown while the matching layout is active
        jewelryAdapterFactories[R.drawable.ic_list_view] =
            ViewHolderFactory<ItemViewHolder<LotDetails>> { parent, _ ->
                return@ViewHolderFactory createExtendedViewHolder(
                    parent,
                    onItemFavoriteStateChangedListener
                )
            }

        jewelryAdapterFactories[R.drawable.ic_grid] =
            ViewHolderFactory<ItemViewHolder<LotDetails>> { parent, _ ->
                return@ViewHolderFactory createCompactViewHolder(
                    parent,
                    onItemFavoriteStateChangedListener
                )
            }

        jewelrySearch = jewelrySearchProvider.provideJewelrySearch()
        // showMyListing is set only for own listings; in every other case it keeps the provider's
        // value.
        if (isMyJewelry) {
            jewelrySearch?.showMyListing = isMyJewelry
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedState: Bundle?
    ): View {
        val binding = binding
        // Own listings use the delete toolbar and leave selectToolbarSection null; other lists use
        // the search toolbar and leave deleteToolbarSection null. Null-safe calls on the missing
        // section do nothing.
        if (isMyJewelry) {
            setupDeleteToolbar()
        } else {
            setToolbarLayout(R.layout.jewelry_list_toolbar)
            toolbarView = viewBinding
            mainToolbarSection = toolbarView?.findViewById(R.id.main_jewelry_section)
            selectToolbarSection = toolbarView?.findViewById(R.id.selection_jewelry_toolbar)
        }

        // Pull-to-refresh keeps the same search but starts paging again from page 1.
        binding.updateJewelryLayout.setOnRefreshListener {
            jewelrySearch?.page?.currentPage = 1
            jewelrySearch?.let { presenter?.loadWithSearch(it) }
        }

        toolbarView
            ?.findViewById<ImageView>(R.id.toolbar_left_button)
            ?.setOnDebouncedClickListener {
                activity?.onBackPressed()
            }

        // If the current toolbar has no view with this id, the field stays null and every later
        // call on it is skipped.
        listItemSortButton = toolbarView?.findViewById<ImageButton>(R.id.btn_sort)?.apply {
            background = null
        }
        listItemSortButton?.setOnDebouncedClickListener {
            showSortDialog()
        }

        listItemChangeLayoutButton =
            toolbarView?.findViewById<ImageButton?>(R.id.btn_change_layout)?.apply {
                background = null
            }
        listItemChangeLayoutButton?.setOnDebouncedClickListener {
            toggleListItemState()
        }

        // The reset icon shows, and can be tapped, only while the field has text.
        binding.searchEditText.addTextChangedListener(
            TextChangedWatcher(object : TextChangedWatcher.TextChangedListener {
                override fun onTextChanged(text: String) {
                    if (text.isEmpty()) {
                        hideResetSearch()
                    } else {
                        showResetSearch()
                    }
                }
            })
        )

        // Focus drives the search overlay: while editing it shows the dark background and the
        // cancel text, otherwise it shows the filter button.
        binding.searchEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    showSearchUi()
                } else {
                    hideSearchUi()
                }
            }

        binding.searchEditText.setOnKeyListener { _, keyCode, event ->
            onSearchKeyPressed(keyCode, event)
        }

        // While the field has focus this only empties the text. When it has no focus, the empty
        // query is also applied at once, and the list reloads without free text.
        binding.resetSearchImage.setOnDebouncedClickListener {
            clearSearchField()
            if (!binding.searchEditText.hasFocus()) {
                resetCurrentSearchText()
                applySearch("")
            }
        }

        // Sends the current search and the own-listings flag. The result is stored by the launcher
        // callback and applied in onResume.
        binding.filterJewelryButton.setOnDebouncedClickListener {
            jewelryFilterActivityLauncher.launch(jewelrySearch to isMyJewelry)
        }

        // Cancel puts back the last applied query instead of clearing the field.
        binding.cancelSearchText.setOnDebouncedClickListener(work = ClearSearchClickListener(binding, this))

        // The span offsets below depend on this exact text, so changing the wording means
        // recomputing them.
        val text = "There are no results matching these criteria.\nReset Filters to try again."
        val ss = SpannableString(text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // "Reset Filters" replaces both the active and the saved search with fresh provider
            // searches, both carrying the own-listings flag. If they are unequal objects, onResume
            // treats savedJewelrySearch as a pending change and reloads again.
            override fun onClick(widget: View) {
                resetCurrentSearchText()
                clearSearchField()
                hideNoResults()
                jewelrySearch = jewelrySearchProvider.provideJewelrySearch()
                savedJewelrySearch = jewelrySearchProvider.provideJewelrySearch()
                jewelrySearch?.showMyListing = isMyJewelry
                savedJewelrySearch?.showMyListing = isMyJewelry
                jewelrySearch?.let { presenter?.loadWithSearch(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
            }
        }
        // Underlines and links the "Reset Filters" part of the message
        ss.setSpan(clickableSpan, 46, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.noResultsText.text = ss
        binding.noResultsText.movementMethod = LinkMovementMethod.getInstance()

        // Shows the empty-state message again after the view is recreated.
        if (noResultsVisible) {
            showNoResults()
        }

        // A new presenter is built every time the view is created, bound to whatever search object
        // is current then. With no search there is no presenter, and every presenter?. call
        // becomes a no-op.
        jewelrySearch?.let {
            val context = requireContext()
            presenter = JewelryPresenter(
                this,
                DiamondDependencies.createJewelryDetailsSource(context),
                DiamondDependencies.createRepositoryAdapter(context),
                DiamondDependencies.createJewelryMapper(context),
                DiamondDependencies.createDiamondPresenter(context),
                DiamondDependencies.createDiamondListDataSource(context),
                CurrencyRateUseCase(PriceServiceModule.provideLoadCurrencyAction(context)),
                UserInfoProvider.provideCurrentUserInformation(context),
                PriceServiceModule.providePriceLocalStore(context),
                PriceServiceModule.provideFeatureFlagSource(context),
                CurrencyPriceFormatter(currencyManager),
                it
            )
        }

        val view = binding

        // This runs after the presenter exists, so applySearch can load. hideSearchUi is called
        // here because setText does not change focus, which keeps the overlay hidden.
        if (arguments != null) {
            val searchQuery = requireArguments().getString("search_query")
            if (searchQuery != null) {
                view.searchEditText.setText(searchQuery)
                currentSearchText = searchQuery
                hideSearchUi()
                applySearch(currentSearchText)
            }
        }

        view.cancelSelectionLayout.setOnDebouncedClickListener {
            exitSelectionMode()
        }

        // Navigates with a copy of the selected lots and then logs the event; the selection itself
        // is kept.
        view.addToListLayout.setOnDebouncedClickListener {
            SdkConfig.getNavigator().navigate(
                "add list items from jewelry",
                requireContext(),
                Holder(JewelryItemsState(ArrayList(selectedDiamonds)))
            )
            eventStorage.reportEvent(
                ListsScreenEvent(
                    "Lists Add Items To List",
                    "Jewelry search results",
                    userInfo
                )
            )
        }

        // The listener is tied to the view lifecycle, so it is registered again on each
        // onCreateView. It sends a copy of the selected ids, so removals from the map in
        // onJewelryDeleted cannot change the request. A null or empty selection sends nothing.
        parentFragmentManager.setFragmentResultListener(
            "DeleteJewelryDialogFragment_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ ->
            if (selectedDiamondMap != null && selectedDiamondMap!!.isNotEmpty()) {
                val selectedJewelry = HashSet(selectedDiamondMap!!.keys)
                (presenter as JewelryPresenter).deleteJewelry(selectedJewelry)
            }
        }

        // savedJewelrySearch is updated in every case. A reload happens only when the returned
        // search is non-null and differs by != from the current one, and then paging restarts at
        // page 1. After this, onResume finds the two fields equal and does not reload again.
        parentFragmentManager.setFragmentResultListener(
            "SortByDialogFragment_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result: Bundle ->
            val search =
                result.getSerializable("Jewelry search result for sort by extra id") as JewelrySearch?
            savedJewelrySearch = search
            if (search != null && jewelrySearch != savedJewelrySearch) {
                jewelrySearch = savedJewelrySearch
                jewelrySearch?.page?.currentPage = 1
                (presenter as JewelryPresenter).loadWithSearch(savedJewelrySearch!!)
            }
        }

        // Logged once per view creation for users in India. Any cache key other than "USD",
        // including null, is reported as Rupee.
        if (userInfo.isIndia()) {
            val context = requireContext()
            val userInfo = userInfo
            val currency = presenter?.getPriceCacheKey()
            eventStorage.reportEvent(
                CurrencyRateShownEvent(
                    userInfo,
                    if (currency != "USD") "Rupee" else "USD",
                    "Jewelry Search"
                )
            )
        }

        return view.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
        jewelryFragmentListener = null
    }

    /**
     * Dismisses the indefinite connection snackbar so it does not stay up while the screen is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        hideConnectionError()
        presenter?.onPause()
    }

    /**
     * There are three cases. A differing saved search replaces the current one and reloads from
     * page 1; after the swap both fields hold the same object, so later resumes fall through.
     * Otherwise, if nothing has been fetched yet, the current search loads. Otherwise the cached
     * results stay, and only the pending lot, the title count and the filter button are refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (savedJewelrySearch != null && jewelrySearch != savedJewelrySearch) {
            jewelrySearch = savedJewelrySearch
            jewelrySearch?.page?.currentPage = 1
            savedJewelrySearch?.let { presenter?.loadWithSearch(it) }
        } else if (!isDataFetched) {
            jewelrySearch?.let { presenter?.loadWithSearch(it) }
        } else {
            presenter?.restorePendingLot()
            showItemsCount(items)
            jewelrySearch?.let { updateFilterButton(it) }
        }
    }

    /**
     * Leaving selection mode returns false. Otherwise it returns true only for the plain list
     * opened without back navigation.
     */
    override fun onBackPressed(): Boolean {
        if (isSelectionModeActive()) {
            exitSelectionMode()
            return false
        }
        return !isMyJewelry && !isBackNavigationEnable
    }

    /**
     * animateSelectionModeChange is the selection-mode flag: enterSelectionMode sets it and
     * exitSelectionMode clears it.
     */
    override fun isSelectionModeActive(): Boolean {
        return this.animateSelectionModeChange
    }

    override fun isItemSelected(jewelryItem: LotDetails): Boolean {
        return this.selectedDiamonds.contains(jewelryItem)
    }

    /**
     * Forwards the lot to the host activity together with the own-listings flag.
     */
    override fun onItemDetailsRequested(jewelryItem: LotDetails) {
        host?.onSelectionChanged(jewelryItem, isMyJewelry)
    }

    /**
     * Every selection enters selection mode, which logs only on the first entry, and refreshes all
     * rows so they show their checked state.
     */
    override fun onItemSelected(jewelryItem: LotDetails) {
        selectedDiamonds.add(jewelryItem)
        enterSelectionMode()
        jewelryAdapter?.notifyDataSetChanged()
        if (!selectedDiamonds.isEmpty()) {
            binding.addToListLayout.setVisibleOrGone(true)
        }
        // The plural form comes from the set size, and the size also fills the placeholder; for
        // example, in English 1 gives the singular text and 3 gives the plural text with 3.
        binding.selectedItemsText.text = resources.getQuantityString(
            R.plurals.items_selected, selectedDiamonds.size, selectedDiamonds.size
        )
    }

    /**
     * Removing the last lot hides the add-to-list bar and leaves selection mode, which also clears
     * the set and refreshes the rows.
     */
    override fun onItemDeselected(jewelryItem: LotDetails) {
        selectedDiamonds.remove(jewelryItem)
        jewelryAdapter?.notifyDataSetChanged()
        if (selectedDiamonds.isEmpty()) {
            binding.addToListLayout.setVisibleOrGone(false)
            exitSelectionMode()
        }

        binding.selectedItemsText.text = resources.getQuantityString(
            R.plurals.items_selected, selectedDiamonds.size, selectedDiamonds.size
        )
    }

    /**
     * Only records the flag; nothing on screen changes here.
     */
    override fun setLoading(enable: Boolean) {
        loading = enable
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun setListItemState(listItemState: DetailLevel) {
        this.listItemState = listItemState
    }

    /**
     * noResultsVisible is updated too, so onCreateView can restore the state.
     */
    override fun hideNoResults() {
        noResultsVisible = false
        binding.noResultsText.visibility = View.GONE
    }

    override fun showNoResults() {
        noResultsVisible = true
        binding.noResultsText.visibility = View.VISIBLE
    }

    /**
     * Undoes enterSelectionMode and also empties the add-to-list selection; selectedDiamondMap is
     * not touched.
     */
    private fun exitSelectionMode() {
        animateSelectionModeChange = false
        selectedDiamonds.clear()
        mainToolbarSection?.setVisibleOrGone(true)
        selectToolbarSection?.setVisibleOrGone(false)
        jewelryAdapter?.notifyDataSetChanged()
        binding.selectionActionsGroup.visibility = View.GONE
        setSearchEnabled(true)
    }

    /**
     * Handles the deletion selection for own listings. For example, selecting lot 7 makes the map
     * {7}, which shows the delete toolbar and disables search and filter; deselecting it leaves
     * {}, which brings the main toolbar back. The cancel-search text is hidden on every call.
     */
    override fun onItemSelectionChanged(jewelryItem: LotDetails, selected: Boolean) {
        binding.cancelSearchText.setVisibleOrGone(false)
        val key = jewelryItem.lotId.orDefault(0L)
        if (selected) {
            selectedDiamondMap?.put(key, jewelryItem)
        } else {
            selectedDiamondMap?.remove(key)
        }
        val nothingSelected = selectedDiamondMap == null || selectedDiamondMap!!.isEmpty()
        mainToolbarSection?.setVisibleOrGone(nothingSelected)
        deleteToolbarSection?.setVisibleOrGone(!nothingSelected)
        setSearchEnabled(enable = nothingSelected)
    }

    /**
     * This must read the map before the ids are removed from it, because the single-item event
     * takes the type and price from the map entry. An id that is not in the map is reported with
     * null type and amount.
     */
    override fun onJewelryDeleted(deletedJewelry: Set<Long>) {
        // Exactly one id sends the detailed event; zero or several ids send the multi-item event
        // with the whole set.
        if (deletedJewelry.size == 1) {
            val jewelryId = deletedJewelry.iterator().next()
            val selectedJewelry: LotDetails? = selectedDiamondMap?.get(jewelryId)
            val amount: Long? = selectedJewelry?.deliveryLocationPrices?.deliveryLocationPriceValue
            eventStorage.reportEvent(
                DeleteJewelryItem(
                    jewelryId,
                    selectedJewelry?.jewelryType,
                    amount
                )
            )
        } else {
            eventStorage.reportEvent(
                DeleteMultipleItemsEvent(
                    deletedJewelry, UserInfoProvider.provideCurrentUserInformation(
                        requireContext()
                    )
                )
            )
        }
        for (jewelryId in deletedJewelry) {
            selectedDiamondMap?.remove(jewelryId)
        }
        mainToolbarSection?.visibility = View.VISIBLE
        deleteToolbarSection?.visibility = View.GONE
        setSearchEnabled(enable = true)
    }

    /**
     * Hands the list to the adapter's setItems; before setupAdapter has created an adapter, this
     * does nothing.
     */
    override fun addItems(items: List<LotDetails>) {
        jewelryAdapter?.setItems(items)
    }

    override fun addItem(jewelryItem: LotDetails) {
        jewelryAdapter?.addItem(jewelryItem)
    }

    /**
     * Swaps layouts with a fade. It saves the first visible position, fades out over 300 ms,
     * detaches the adapter and applies the new layout manager, fades in over 300 ms, then swaps
     * the view-holder factory, reattaches the adapter and scrolls back. For example, if item 10
     * was at the top of the grid, the list scrolls to item 10.
     */
    override fun onListItemStateChanged(listItemState: DetailLevel) {
        val recyclerView = binding.jewelryItemsRecyclerView
        // Both branches need a LinearLayoutManager-based manager already set, so applyLayout must
        // have run first; with no manager, the else-branch cast throws.
        val currentScrollingPosition =
            if (recyclerView.layoutManager is GridLayoutManager) {
                (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            } else {
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }

        recyclerView.animate().alpha(0f).setDuration(300).withEndAction {
            recyclerView.adapter = null
            val newFactoryId = applyLayout(listItemState)
            recyclerView.animate()
                .alpha(1f)
                .setDuration(300)
                .withEndAction {
                    jewelryAdapterFactories[newFactoryId]?.let { factory ->
                        jewelryAdapter?.setFactory(factory)
                    }
                    recyclerView.adapter = jewelryAdapter
                    recyclerView.scrollToPosition(currentScrollingPosition)
                }
        }
    }

    /**
     * Returns false while no map exists.
     */
    override fun isItemChecked(jewelryId: Long): Boolean {
        return selectedDiamondMap?.containsKey(jewelryId) ?: false
    }

    override fun showUnknownError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    /**
     * The count is grouped for the default locale with no fraction digits, so 12345 shows as
     * "12,345" in English. The title is set only if the current toolbar has a title view.
     */
    override fun showItemsCount(items: Int) {
        this.items = items

        val toolBarTitle = toolbarView?.findViewById<TextView>(R.id.toolbar_title)
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 0
        val count = numberFormat.format(items.toLong())
        val title = if (isMyJewelry) {
            getString(R.string.my_jewelry_with_placeholder, count)
        } else {
            getString(R.string.jewelry_with_placeholder, count)
        }
        toolBarTitle?.text = title
    }

    override fun hideRefreshing() {
        binding.updateJewelryLayout.isRefreshing = false
    }

    override fun showRefreshing() {
        binding.updateJewelryLayout.isRefreshing = true
    }

    /**
     * Passes the paging parameters to the RecyclerView auto-load extension and returns its
     * response unchanged.
     */
    override fun setupAutoLoad(
        autoLoadParams: AutoLoadParams<ArrayList<LotDetails>>
    ): AutoLoadResponse<ArrayList<LotDetails>> {
        return binding.jewelryItemsRecyclerView.attachAutoLoad(autoLoadParams)
    }

    /**
     * With zero active filters, the button shows the plain Filter label on the white,
     * blue-bordered background, with white text when pressed or selected and light blue otherwise.
     * With N filters, for example 2, it shows the plural label with 2 on the other background,
     * with the colours swapped. A ColorStateList uses the first row that matches, so the pressed
     * colour wins over the enabled colour.
     */
    override fun updateFilterButton(filtersJewelrySearch: JewelrySearch) {
        var isFilterActive = false
        val binding = binding
        val filterCounter: Int = JewelryFilterCounter.countActiveFilters(filtersJewelrySearch)
        if (filterCounter == 0) {
            binding.filterJewelryButton.setText(R.string.filter)
            binding.filterJewelryButton.background = ContextCompat
                .getDrawable(requireContext(), R.drawable.button_white_blue_border_jewelry)
        } else {
            isFilterActive = true
            binding.filterJewelryButton.text = requireContext()
                .resources.getQuantityString(R.plurals.filter_plurals, filterCounter, filterCounter)
            binding.filterJewelryButton.background = ContextCompat
                .getDrawable(requireContext(), R.drawable.button_blue_white_border_jewelry)
        }

        if (!isFilterActive) {
            binding.filterJewelryButton.setTextColor(
                ColorStateList(
                    arrayOf<IntArray>(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        Color.WHITE,
                        Color.WHITE,
                        ContextCompat.getColor(requireContext(), R.color.blue_light),
                        ContextCompat.getColor(requireContext(), R.color.blue_light)
                    )
                )
            )
        } else {
            binding.filterJewelryButton.setTextColor(
                ColorStateList(
                    arrayOf<IntArray>(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.blue_light),
                        ContextCompat.getColor(requireContext(), R.color.blue_light),
                        Color.WHITE,
                        Color.WHITE
                    )
                )
            )
        }
    }

    /**
     * Puts the rate into the formatted rupee label; setSearchControlsVisible decides whether the
     * label is shown.
     */
    override fun showCurrencyRate(rupeeRate: String, cleanBackground: Boolean) {
        binding.currencyTitleText.text =
            getString(
                com.zenvozo.base.presentation.R.string
                    .usd_to_rupee_exchange_with_rupee_symbol,
                rupeeRate
            )
    }

    /**
     * The layout manager is applied first. The adapter is created only once, with the factory for
     * the current layout, a key function based on each lot's id as text, and a comparison lambda
     * that always returns false; later calls only reattach it. If no factory matches the id, the
     * method returns before anything is attached.
     */
    override fun setupAdapter() {
        val listItemState = applyLayout(listItemState)
        if (jewelryAdapter == null) {
            jewelryAdapter = DedupListAdapter<LotDetails>(
                ArrayList(),
                jewelryAdapterFactories[listItemState] ?: return,
                { item -> item.lotId.orDefault(0L).toString() },
                { _, _ -> false }
            )
            jewelryAdapter?.setHasFooter(false)
        }
        binding.jewelryItemsRecyclerView.adapter = jewelryAdapter
    }

    /**
     * In maintenance mode every search control is hidden, and they come back when it ends.
     */
    override fun showMaintenance(maintenanceMode: Boolean) {
        binding.maintenanceGroup.setVisibleOrGone(maintenanceMode)
        setSearchControlsVisible(!maintenanceMode)
    }

    /**
     * Replaces the rows and marks the data as fetched, so onResume stops loading on each return.
     */
    override fun showItems(items: List<LotDetails>) {
        jewelryAdapter?.clearItems()
        addItems(items)
        isDataFetched = true
    }

    /**
     * The snackbar stays until dismissed and is anchored above the divider. Try again dismisses it
     * and reloads the current search as it stands.
     */
    override fun showConnectionError() {
        errorView = Snackbar.make(
            binding.jewelryItemsRecyclerView,
            getString(R.string.failed_to_connect),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAnchorView(binding.divider)
            .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            .setAction(getString(R.string.try_again)) {
                errorView?.dismiss()
                jewelrySearch?.let { presenter?.loadWithSearch(it) }
            }
        errorView?.show()
    }

    override fun hideConnectionError() {
        errorView?.dismiss()
        errorView = null
    }

    /**
     * The progress layout and the search controls are never shown together.
     */
    override fun showProgress(show: Boolean) {
        setSearchControlsVisible(!show)
        binding.progressLayout.setVisibleOrGone(show)
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is held.
     */
    override fun showLoadingDialog() {
        hideLoadingDialog()
        loadingDialog = LoadingDialog.create(requireContext())
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The currency label needs all three conditions: a user in India, show set to true, and INR as
     * the currency. For example, a user in India whose currency is USD never sees it.
     */
    fun setSearchControlsVisible(show: Boolean) {
        val diamondDelegate = binding
        diamondDelegate.searchEditText.setVisibleOrGone(show)
        diamondDelegate.filterJewelryButton.setVisibleOrGone(show)
        diamondDelegate.cancelSearchText.setVisibleOrGone(show)
        diamondDelegate.imageView10.setVisibleOrGone(show)
        diamondDelegate.updateJewelryLayout.setVisibleOrGone(show)
        diamondDelegate.currencyTitleText.setVisibleOrGone(userInfo.isIndia() && show && isInr)
        listItemChangeLayoutButton?.setVisibleOrGone(show)
        listItemSortButton?.setVisibleOrGone(show)
    }

    /**
     * Called when the field gains focus; the dark background dims the list while the user types.
     */
    fun showSearchUi() {
        binding.darkBackground.visibility = View.VISIBLE
        hideFilterButton()
        showCancelSearch()
    }

    /**
     * Called when the field loses focus, and after a query is applied.
     */
    fun hideSearchUi() {
        binding.darkBackground.visibility = View.GONE
        hideCancelSearch()
        showFilterButton()
    }

    fun showCancelSearch() {
        binding.cancelSearchText.visibility = View.VISIBLE
    }

    fun hideCancelSearch() {
        binding.cancelSearchText.visibility = View.GONE
    }

    /**
     * The confirmation comes back through the listener that onCreateView registers for
     * DeleteJewelryDialogFragment_REQUEST_KEY on the same fragment manager.
     */
    private fun showDeleteDialog() {
        val deleteDialogFragment = DeleteJewelryDialogFragment.newInstance()
        deleteDialogFragment.setTargetFragment(this, 101)
        val arg = Bundle()

        deleteDialogFragment.arguments = arg
        deleteDialogFragment.show(this.parentFragmentManager, "")
    }

    /**
     * The dialog gets JewelrySearch(search), a new object rather than jewelrySearch itself, so its
     * changes reach this fragment only through the sort result listener. With no search, no dialog
     * is shown.
     */
    private fun showSortDialog() {
        val search = jewelrySearch ?: return
        val sortByDialog: SortByDialogFragment = SortByDialogFragment.newInstance(
            JewelrySearch(search)
        )
        sortByDialog.show(parentFragmentManager, "")
    }

    fun showFilterButton() {
        binding.filterJewelryButton.visibility = View.VISIBLE
    }

    fun hideFilterButton() {
        binding.filterJewelryButton.visibility = View.GONE
    }

    /**
     * Cancel clears the whole deletion selection and refreshes the rows, and Delete opens the
     * confirmation. The map is created in onCreate, before any views, so an existing selection
     * makes the toolbar start in delete mode with search disabled.
     */
    fun setupDeleteToolbar() {
        setToolbarLayout(R.layout.jewelry_listings_delete_toolbar)
        toolbarView = viewBinding
        mainToolbarSection = toolbarView?.findViewById(R.id.main_my_jewelry_listings_section)
        deleteToolbarSection = toolbarView?.findViewById(R.id.delete_my_jewelry_toolbar)
        toolbarView?.findViewById<View?>(R.id.toolbar_cancel_delete)?.setOnDebouncedClickListener {
            mainToolbarSection?.visibility = View.VISIBLE
            deleteToolbarSection?.visibility = View.GONE
            selectedDiamondMap?.clear()
            setSearchEnabled(true)
            jewelryAdapter?.notifyDataSetChanged()
        }
        toolbarView?.findViewById<View?>(R.id.btn_delete)?.let {
            it.background = null
            it.setOnDebouncedClickListener {
                showDeleteDialog()
            }
        }

        if (selectedDiamondMap != null && !selectedDiamondMap!!.isEmpty()) {
            mainToolbarSection?.visibility = View.GONE
            deleteToolbarSection?.visibility = View.VISIBLE
            setSearchEnabled(false)
        }
    }

    /**
     * The event is logged only on the switch into selection mode, not for each further selection.
     */
    fun enterSelectionMode() {
        if (!animateSelectionModeChange) {
            eventStorage.reportEvent(ListItemsSelectionModeEvent(userInfo))
        }
        binding.cancelSearchText.setVisibleOrGone(false)
        animateSelectionModeChange = true
        mainToolbarSection?.setVisibleOrGone(false)
        selectToolbarSection?.setVisibleOrGone(true)
        binding.selectionActionsGroup.visibility = View.VISIBLE
        setSearchEnabled(false)
    }

    private fun clearSearchField() {
        binding.searchEditText.setText("")
    }

    private fun resetCurrentSearchText() {
        currentSearchText = ""
    }

    fun hideResetSearch() {
        binding.resetSearchImage.visibility = View.GONE
        binding.resetSearchImage.isEnabled = false
    }

    fun showResetSearch() {
        binding.resetSearchImage.visibility = View.VISIBLE
        binding.resetSearchImage.isEnabled = true
    }

    /**
     * A disabled filter button is also drawn at half opacity.
     */
    private fun setSearchEnabled(enable: Boolean) {
        binding.searchEditText.isEnabled = enable
        binding.filterJewelryButton.isEnabled = enable
        binding.filterJewelryButton.alpha = if (enable) 1.0f else 0.5f
    }

    /**
     * A tap asks the presenter for details only when no deletion selection is active; the
     * add-to-list selection is not checked here.
     */
    fun onJewelryItemClicked(item: LotDetails) {
        val selectedJewelry = selectedDiamondMap
        if (selectedJewelry == null || selectedJewelry.isEmpty()) {
            presenter?.onJewelryItemSelected(item)
        }
    }

    /**
     * A null or EXTENDED state becomes COMPACT, and only COMPACT becomes EXTENDED. This only
     * stores the choice and saves it through the presenter; onListItemStateChanged does the
     * relayout on screen.
     */
    private fun toggleListItemState() {
        val newItemState = if (listItemState == DetailLevel.COMPACT) {
            DetailLevel.EXTENDED
        } else {
            DetailLevel.COMPACT
        }
        listItemState = newItemState
        presenter?.saveLayout(newItemState)
    }

    /**
     * EXTENDED gives a two-column grid with the list icon; any other value, including null, gives
     * a single-column list with the grid icon. The returned drawable id is also the factory key,
     * so the button always shows the layout a toggle would switch to.
     */
    fun applyLayout(listItemState: DetailLevel?): Int {
        val listLayout = binding
        val listItemFactoryId: Int
        if (listItemState == DetailLevel.EXTENDED) {
            listItemFactoryId = R.drawable.ic_list_view
            listLayout.jewelryItemsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        } else {
            listItemFactoryId = R.drawable.ic_grid
            listLayout.jewelryItemsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        listItemChangeLayoutButton?.setImageResource(listItemFactoryId)
        return listItemFactoryId
    }

    /**
     * Every free-text search starts again at page 1; an empty query is stored as an empty string.
     */
    private fun applySearch(searchQuery: String) {
        jewelrySearch?.page?.currentPage = 1
        jewelrySearch?.freeSearch = searchQuery
        jewelrySearch?.let { presenter?.loadWithSearch(it) }
    }

    /**
     * Only the key-down of Enter or D-pad centre searches, so the matching key-up cannot search a
     * second time. Returning true consumes the event, and false lets the field handle every other
     * key.
     */
    fun onSearchKeyPressed(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            currentSearchText = binding.searchEditText.text
                .toString()
            hideSearchUi()
            applySearch(currentSearchText)
            eventStorage.reportEvent(
                TextSearchEvent(
                    currentSearchText,
                    isMyJewelry,
                    userInfo
                )
            )
            KeyboardUtils.hideSoftInput(requireContext(), requireActivity().window.decorView)
            return true
        }
        return false
    }

    /**
     * Extended rows get ExtendedPriceFormatter. Each tap goes through onJewelryItemClicked, and
     * this fragment fills two of the holder's parameters.
     */
    private fun createExtendedViewHolder(
        parent: ViewGroup, onItemFavoriteStateChangedListener: ItemTypeToken<LotDetails>
    ): ItemViewHolder<LotDetails> {
        return JewelryExtendedViewHolder(
            layoutInflater,
            parent,
            { _, item -> onJewelryItemClicked(item) },
            onItemFavoriteStateChangedListener,
            this,
            this,
            ExtendedPriceFormatter(this),
            isMyJewelry
        )
    }

    /**
     * Wired the same way as the extended holder, but with ListPriceFormatter.
     */
    private fun createCompactViewHolder(
        parent: ViewGroup, onItemFavoriteStateChangedListener: ItemTypeToken<LotDetails>
    ): ItemViewHolder<LotDetails> {
        return JewelryCompactViewHolder(
            layoutInflater,
            parent,
            { _, item -> onJewelryItemClicked(item) },
            onItemFavoriteStateChangedListener,
            this,
            this,
            ListPriceFormatter(this),
            isMyJewelry
        )
    }
}
