/*
 * Runs a two-page diamond search screen: a pager with paging switched off holds a single-stone
 * search form and a parcel search form, and a tab layout's state values switch pages and expose
 * the toolbar actions. Creation arguments set back navigation and an optional preset search;
 * onCreate reads them before any view exists, and onViewCreated hands the preset to the newly
 * built single-stone form. Tab actions open the save, load and management flows. Their results
 * return through fragment result listeners or an activity-result launcher and end in the view
 * model's saveSearch or in the form's applySearch. Saved state keeps the selected tab and the
 * adapter's fragment state, so recreation reattaches the same child fragments.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.account.CurrentUserInformation
import searchpager.SearchPagerAction
import adapter.FragmentTabAdapter
import app.events.send
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.viewpager.widget.ViewPager
import category.NoteCategory
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogV2Fragment
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.ShadeFilter
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.DiamondSearchBinding
import com.zenvozo.diamonds.impl.parcels.search.FindParcelsFragment
import com.zenvozo.diamonds.impl.search.saved.dialog.LoadSavedSearchesDialogFragment
import com.zenvozo.diamonds.impl.search.saved.dialog.save_search.SaveSavedSearchDialogFragment
import util.toIntOrZero
import diamond.search.filter.SelectionToggleListener
import app.sdk.SdkConfig
import report.AnalyticsEvent
import app.result.Holder
import userinfo.UserInfoProvider
import app.ui.observeChanges
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.diamonds.viewmodels.DiamondsViewModelFactory

internal class SearchDiamondsFragment : BaseReplaceAbleToolbarFragment(), SelectionToggleListener {

    /**
     * Resolved on first access, which needs an attached context; it feeds the analytics events and
     * the parcels-tab availability check.
     */
    private val config: CurrentUserInformation by lazy { UserInfoProvider.getCurrentUser(requireContext()) }

    /**
     * Built on first use, which is in onViewCreated's listeners or the selectedSearch observer, so
     * it is never created before the view.
     */
    private val viewModel: SearchViewModel by lazy {
        DiamondsViewModelFactory.createRegularSearchViewModel(this, requireContext())
    }

    /**
     * Called through SelectionToggleListener; it only flips the tab layout's flag that enables the
     * save-search action.
     */
    override fun onToggle(enabled: Boolean) {
        binding.tabLayout.saveSavedSearchEnabled.value = enabled
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchDiamondsFragment = createWithBackNavigation()

        /**
         * The flag is stored under the key that onCreate reads back; it defaults to false.
         */
        fun createWithBackNavigation(backNavigationEnabled: Boolean = false): SearchDiamondsFragment {
            val searchDiamondsFragment = SearchDiamondsFragment()
            val args = Bundle()
            args.putBoolean("ENABLE_BACK_NAVIGATION_ARG", backNavigationEnabled)
            searchDiamondsFragment.arguments = args
            return searchDiamondsFragment
        }

        @JvmStatic
        fun createWithSearch(
            enableBackNavigation: Boolean,
            diamondSearch: DiamondSearch?,
        ): SearchDiamondsFragment {
            // Reuses createWithBackNavigation so both values share one arguments bundle. A null
            // search is stored as null, and onCreate then skips it.
            val fragment = createWithBackNavigation(enableBackNavigation)
            val args = fragment.arguments ?: Bundle()
            args.putSerializable("DIAMOND OBJECT EXTRA", diamondSearch)
            fragment.arguments = args
            return fragment
        }

        /**
         * Bundle keys used only by onSaveInstanceState and the restore branch of onViewCreated.
         */
        private const val selectedTabIdState = "Saved tab id"
        private const val savedFragmentState = "Saved fragments"
    }

    /**
     * Holds the page index: 0 is the single-stone form and 1 is the parcel form, following the
     * addFragment order below.
     */
    private var selectedTab: MutableState<Int> = mutableStateOf(0)
    private var backNavigationEnabled: Boolean = false
    private var diamondSearch: DiamondSearch? = null
    private lateinit var tradeAdapter: FragmentTabAdapter
    private lateinit var findDiamondsFragment: FindDiamondsFragment
    private lateinit var findParcelsFragment: FindParcelsFragment

    private val binding by viewBinding(DiamondSearchBinding::inflate)

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. The
     * SEARCH_SAVED_SEARCHES action launches it, and an OK result is applied to the single-stone
     * form.
     */
    private val savedSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            findDiamondsFragment.applySearch(it.data?.getSerializableExtra("SAVED SEARCH EXTRA") as DiamondSearch)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are parsed before super.onCreate, so backNavigationEnabled and diamondSearch
        // are already set when the base class runs.
        arguments?.let {
            backNavigationEnabled = it.getBoolean("ENABLE_BACK_NAVIGATION_ARG")
            if (it.getSerializable("DIAMOND OBJECT EXTRA") != null) {
                diamondSearch = it.getSerializable("DIAMOND OBJECT EXTRA") as DiamondSearch
                // Marks the size filter as specific when either bound is set. For example,
                // sizeFrom 0.5 with sizeTo null gives true, and both null gives false. If size is
                // null, the safe calls make this a no-op.
                diamondSearch?.filter?.size?.isSpecificSize = diamondSearch?.filter?.size?.sizeFrom != null || diamondSearch?.filter?.size?.sizeTo != null
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Depends on onViewCreated having assigned tradeAdapter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(selectedTabIdState, selectedTab.value)
        outState.putParcelable(savedFragmentState, tradeAdapter.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbarLayout(R.layout.toolbar_diamond_search)

        tradeAdapter = FragmentTabAdapter(parentFragmentManager)

        // On recreation the adapter state is restored first. instantiateItem at positions 0 and 1
        // then returns the already attached child fragments instead of new instances.
        if (savedInstanceState != null) {
            tradeAdapter.restoreState(
                savedInstanceState.getParcelable(savedFragmentState),
                requireActivity().classLoader,
            )
            findDiamondsFragment = tradeAdapter.instantiateItem(binding.vpDiamondSearch, 0) as FindDiamondsFragment
            findParcelsFragment = tradeAdapter.instantiateItem(binding.vpDiamondSearch, 1) as FindParcelsFragment
            selectedTab.value = savedInstanceState.getInt(selectedTabIdState)
        } else {
            findDiamondsFragment = if (diamondSearch != null) FindDiamondsFragment.newInstance(DiamondSearch(diamondSearch ?: DiamondSearch())) else FindDiamondsFragment()
            findParcelsFragment = FindParcelsFragment()
            // A missing or zero selected_tab_index keeps the current value of 0, and any other
            // value is used as is. For example, 1 opens the parcel tab.
            selectedTab.value = if (arguments == null || requireArguments().getInt("selected_tab_index") == 0) {
                selectedTab.value
            } else {
                requireArguments().getInt("selected_tab_index")
            }
        }

        // This order fixes positions 0 and 1, which instantiateItem, the tab listener and the page
        // listener all rely on.
        tradeAdapter.addFragment(findDiamondsFragment, getString(R.string.single))
        tradeAdapter.addFragment(findParcelsFragment, getString(R.string.parcels))

        binding.vpDiamondSearch.adapter = tradeAdapter
        binding.vpDiamondSearch.setPagingEnabled(false)
        binding.tabLayout.currentTab.value = selectedTab.value
        // Selecting a tab moves the pager, and quick navigation stays enabled only on tab 0.
        binding.tabLayout.onTabSelectListener = {
            binding.vpDiamondSearch.currentItem = it
            binding.tabLayout.quickNavEnabled.value = it == 0
        }
        // The parcel tab is offered only when the user is not in trade-show mode and the parcels
        // feature permission is enabled.
        binding.tabLayout.pagerEnabled.value = !config.inTradeShow && config.permissions.featureParcels.isEnabled

        binding.tabLayout.onSelectActionListener = {
            when (it) {
                SearchPagerAction.SHOW_QUICK_NAV -> {
                    send(requireContext(), AnalyticsEvent("Diamond Search form, Clicks on Quick Navigation button", config))
                    // Passes the tab layout's current quick-nav flag through to the form.
                    findDiamondsFragment.setQuickNavigationVisible(binding.tabLayout.quickNavEnabled.value)
                }

                SearchPagerAction.SAVE_SAVED_SEARCHES -> {
                    // The counts are read from the view model's current value right after the load
                    // is requested. A missing pair or element becomes 0 through toIntOrZero.
                    viewModel.loadActiveNotificationsCount()
                    send(requireContext(), AnalyticsEvent("Diamond Search form, Clicks on Save Search button", config))
                    SaveSavedSearchDialogFragment.show(
                        findDiamondsFragment.buildDiamondSearch(),
                        viewModel.notificationCounts.value?.first.toIntOrZero(),
                        viewModel.notificationCounts.value?.second.toIntOrZero(),
                        parentFragmentManager,
                    )
                }

                SearchPagerAction.LOAD_SAVED_SEARCHES -> {
                    send(requireContext(), AnalyticsEvent("Diamond Search form, Clicks on Load Search button", config))
                    LoadSavedSearchesDialogFragment.show(findDiamondsFragment.buildDiamondSearch(), parentFragmentManager)
                }

                SearchPagerAction.SEARCH_SAVED_SEARCHES -> {
                    send(requireContext(), AnalyticsEvent("Diamond Search form, Clicks on Search Management button", config))
                    // Opens the saved-search management screen by its route name. Its result comes
                    // back through savedSearchLauncher.
                    SdkConfig.appConfig.navigateForResultContract(
                        "DIAMOND_SAVED_SEARCHES_WITH_RESULT",
                        savedSearchLauncher,
                        requireContext(),
                        Holder<String>(null),
                    )
                }
                else -> {}
            }
        }

        // The request codes 0 and 1 match the children's pager positions.
        findDiamondsFragment.setTargetFragment(this@SearchDiamondsFragment, 0)
        findParcelsFragment.setTargetFragment(this@SearchDiamondsFragment, 1)

        binding.vpDiamondSearch.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {

                override fun onPageSelected(position: Int) {
                    // The toolbar's more button is shown only while the single-stone page is
                    // selected.
                    viewBinding?.findViewById<ImageView>(R.id.toolbar_more)?.setVisibleOrGone(position == 0)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )

        // Saves the form's current search under the name from EDITED_EXTRA. Before saving, the
        // wrapped copy gets a fresh ShadeFilter, loses the ALL_NOTES note type and has its access
        // code cleared.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            val selectionName = bundle.getString("EDITED_EXTRA")
            val diamondSearch = findDiamondsFragment.buildDiamondSearch()
            diamondSearch.filter.selectionName = selectionName
            val diamond = DiamondSearch(diamondSearch)
            diamond.filter.shade = ShadeFilter()
            // The match ignores case, so ["all_notes", "x"] becomes ["x"].
            diamond.filter.noteTypes = diamond.filter.noteTypes.filter { it.uppercase() != NoteCategory.ALL_NOTES.name }
            diamond.filter.accessCode = null
            viewModel.saveSearch(diamond)

            KeyboardUtils.hideSoftInput(activity, requireActivity().window.decorView)
        }

        // Applies the same clean-up to the search returned by the save dialog, then saves it and
        // shows a confirmation.
        parentFragmentManager.setFragmentResultListener("SAVE_SAVED_SEARCH_REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            val diamond = bundle.getSerializable("SAVE_SAVED_SEARCH_BUNDLE_KEY") as DiamondSearch
            diamond.filter.shade = ShadeFilter()
            diamond.filter.noteTypes = diamond.filter.noteTypes.filterNot { it.uppercase() == NoteCategory.ALL_NOTES.name }
            diamond.filter.accessCode = null
            viewModel.saveSearch(diamond)
            KeyboardUtils.hideSoftInput(activity, requireActivity().window.decorView)

            // A null selectionID means a new saved search, so the created message is shown;
            // otherwise the updated message is shown. The name is wrapped in single quotes.
            val messageRstId = if (diamond.filter.selectionID == null) {
                R.string.saved_search_created_successfully
            } else {
                R.string.saved_search_updated_successfully
            }
            SomethingWasDoneDialogV2Fragment.newInstance(
                requireContext().getString(messageRstId, "'${diamond.filter.selectionName}'"),
                false,
            ).show(parentFragmentManager, SomethingWasDoneDialogV2Fragment::class.java.name)
        }

        parentFragmentManager.setFragmentResultListener("SAVED_SEARCH_REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            val resultSearchId = bundle.getInt("SAVED_SEARCH_RESULT")
            // The loaded search arrives through selectedSearch, and the observer below applies it.
            viewModel.loadDiamondSearch(resultSearchId)
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.selectedSearch.observeChanges(viewLifecycleOwner) {
            findDiamondsFragment.applySearch(it)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The 200 ms delay runs on the main looper. The isInitialized check covers calls made before
     * onViewCreated has created the child fragment. The dashboard's Buy Now Search route calls it:
     * the form then searches only the Buy Now diamonds.
     */
    fun scheduleRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (::findDiamondsFragment.isInitialized) {
                    // The default option is checked before the Buy Now restriction is applied.
                    findDiamondsFragment.checkDefaultOption()
                    findDiamondsFragment.showBuyNowOnly()
                }
            },
            200,
        )
    }

    /**
     * This selects the diamonds tab through the tab layout's state and notifies the child, for the
     * More menu's Buy Now Search: the form then searches only the Buy Now diamonds. It requires the
     * view and findDiamondsFragment to already exist.
     */
    fun showFindDiamonds() {
        binding.tabLayout.currentTab.value = 0
        findDiamondsFragment.onShown()
        findDiamondsFragment.showBuyNowOnly()
    }
}
