/*
 * Shows the user's own diamond listings in a paged list, with filter, sort and "update my
 * listings" controls and a toolbar title that carries the listing count. The view model is built
 * from SearchModule providers. onViewCreated connects the adapter to the view model's paged
 * diamonds, count and refresh-event flows while the view is at least STARTED. Filter results come
 * back through an activity-result launcher and sort results through SortByDialogFragment.results.
 * Each writes the new search into the view model, sets shouldScrollToTop and refreshes the
 * adapter. onViewCreated and onResume use toolbarBinding, which is only assigned in onCreateView
 * when the host activity implements ReplaceAbleToolBarView.
 */
package com.zenvozo.diamonds.impl.mylistings

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import paging.ui.NetworkStateAdapter
import app.diamond.availability.DiamondListAdapter
import app.di4.SearchModule
import app.diamonds.format.parseErrorBody
import app.sdk.SdkConfig
import diamond.Diamond as DiamondSnapshot
import app.result.Holder
import app.storage.StorageFactory
import userinfo.UserInfoProvider
import app.util2.orZero
import analytics.MyDiamondsTapEvent
import app.ui.EventObserver
import app.ui.ToolbarHost as ReplaceAbleToolBarView
import app.ui.createTypefaceMetricSpan
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener as setOnSingleClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.MyListingsBinding as FragmentMyListingsBinding
import app.diamonds.binding.ToolbarMyListingsBinding
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import quicknav.observeErrorType
import retrofit2.HttpException

class MyListingsFragment : BaseViewModelFragment<MyListingsViewModel>() {

  private val binding by viewBinding(FragmentMyListingsBinding::inflate)
  /**
   * Typed alias for the base class's viewModel, so the rest of the fragment reads it under one
   * name.
   */
  private val baseViewModel: MyListingsViewModel get() = viewModel
  /**
   * Set to true after a filter or sort change and cleared by the adapter data observer on the next
   * insert, so only the first batch after the change scrolls the list.
   */
  private var shouldScrollToTop = false
  private lateinit var toolbarBinding: ToolbarMyListingsBinding
  private val diamondService by lazy { StorageFactory.openSession(requireContext()) }
  private val currentUserInformation by lazy { UserInfoProvider.getCurrentUserInformation(requireContext()) }

  /**
   * Shared by the details launcher and showUpdateSuccessDialog: false means the next success
   * dialog is skipped once.
   */
  private var showUpdateSuccess = true

  /**
   * Collects the paging use case, the network service and the search provider from SearchModule
   * and hands them to the factory.
   */
  override fun createViewModel(savedInstanceState: Bundle?): MyListingsViewModel {
    val loadMyListingsWithPagingUseCase = SearchModule.provideLoadMyDiamondsWithPagingUseCase(requireContext())
    val diamondsDataSource = SearchModule.provideDiamondsNetworkServiceV2(requireContext())
    val tracker =
      SearchModule.provideDiamondSearchProvider(requireContext())
    val factory = MyListingsViewModel.MyListingsViewModelFactory(
      loadMyListingsWithPagingUseCase,
      diamondsDataSource,
      tracker)

    // ViewModelProvider is scoped to this fragment, so an existing instance is reused and the
    // factory only runs when none exists yet.
    return ViewModelProvider(this, factory).get(MyListingsViewModel::class.java)
  }

  private val listingsAdapter = DiamondListAdapter()

  /**
   * Registered as a property initializer so registration happens before the fragment starts, as
   * the Activity Result API requires; any result other than RESULT_OK is ignored.
   */
  private val filterResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

    val intent = result.data
    val diamondSearch =
      intent?.getSerializableExtra("FILTER_DIAMOND_SEARCH_RESULT_EXTRA") as DiamondSearch
    if (intent != null) {
      // A missing count defaults to 0, which hides the badge; e.g. 3 shows "3" and makes the badge
      // visible.
      val filtersCount =
        intent.getIntExtra("COUNT_OF_FILTERS", 0)
      binding.tvFilterNumber.text = filtersCount.toString()
      binding.tvFilterNumber.setVisibleOrGone(filtersCount > 0)
    }

    // Storing the search comes before refresh(), so the new paging load reads the updated filters.
    baseViewModel.setDiamondSearch(diamondSearch)
    shouldScrollToTop = true
    listingsAdapter.refresh()
  }


  /**
   * Only reloads when the details screen returns RESULT_OK with the "should update diamonds" flag
   * set.
   */
  private val diamondDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

    result.data?.let {
      if (it.getBooleanExtra("should update diamonds", false)) {
        // Suppresses the success dialog for this update, because the reload was triggered by the
        // details screen rather than by the update button.
        showUpdateSuccess = false
        baseViewModel.updateMyListings()
      }
    }
  }

  private fun openDiamondDetails(diamond: Diamond) {
    diamondDetailsLauncher.launch(
      DiamondDetailsActivity.newIntentWithDiamond(requireContext(), diamond, isFromMyListings = true)
    )
  }

  /**
   * With the flag true, this shows a non-cancelable dialog. With it false, it shows nothing and
   * resets the flag to true, so later updates show the dialog again.
   */
  private fun showUpdateSuccessDialog() {
    if (showUpdateSuccess) {
      AlertDialog.Builder(activity)
        .setMessage(R.string.my_listings_update_success)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.ok), null)
        .create()
        .show()
    } else {
      showUpdateSuccess = true
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    if (activity is ReplaceAbleToolBarView) {
      toolbarBinding = ToolbarMyListingsBinding.inflate(inflater, container, false)
      (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarBinding.root)
    }
    return binding.root
  }

  /**
   * Puts this fragment's toolbar back on the host every time the fragment resumes.
   */
  override fun onResume() {
    super.onResume()
    (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarBinding.root)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    toolbarBinding.toolbarLeftButton.setOnClickListener {
      activity?.finish()
    }

    // Wraps the adapter so paging load states show as header and footer rows, each backed by its
    // own NetworkStateAdapter.
    binding.rvMyListings.adapter = listingsAdapter.withLoadStateHeaderAndFooter(
      NetworkStateAdapter(listingsAdapter),
      NetworkStateAdapter(listingsAdapter)
    )
    binding.rvMyListings.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    // The swipe spinner is turned off at once; progress during the reload is shown by pbView from
    // the load-state collector below.
    binding.swipeRefresh.setOnRefreshListener {
      listingsAdapter.refresh()
      binding.swipeRefresh.isRefreshing = false
    }

    // The sort icon starts out showing whether the current search already has sort options; null
    // or empty counts as no sort.
    val additionalFilter = baseViewModel.searchState.value.additionalFilter
    toolbarBinding.ivSort.setImageResource(
      if (additionalFilter.sortOptions.isNullOrEmpty()) R.drawable.ic_sort_filter else R.drawable.ic_selected_filter
    )

    listingsAdapter.onItemClick = {
      openDiamondDetails(it)
    }
    // Opens the compare route with a snapshot of the tapped diamond. Missing size falls back to
    // zero and missing text fields to empty strings.
    listingsAdapter.onCompareClick = { diamond ->
      SdkConfig.getAppConfig().navigateWithSpec(
        "COMPARE_RECUT_ROUTE",
        requireContext(),
        Holder(
          DiamondSnapshot(
            size = diamond.size.orZero(),
            shape = diamond.shape.orEmpty(),
            color = diamond.color.orEmpty(),
            clarity = diamond.clarity.orEmpty(),
            rapPercent = (diamond.price.listDiscount ?: 0.0) * 100.0,
          )
        )
      )
    }
    listingsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // Once a filter or sort change sets shouldScrollToTop, the next inserted items pull the list
        // back to the first position.
        if (shouldScrollToTop) {
          shouldScrollToTop = false
          binding.rvMyListings.smoothScrollToPosition(0)
        }
      }
    })

    // repeatOnLifecycle cancels this collection when the view drops below STARTED and restarts it
    // when the view is STARTED again.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        baseViewModel.diamonds.collect {
          listingsAdapter.submitData(it)
        }
      }
    }

    listingsAdapter.addLoadStateListener { state ->
      val error = when {
        state.append is LoadState.Error -> state.append as LoadState.Error
        state.prepend is LoadState.Error -> state.prepend as LoadState.Error
        state.refresh is LoadState.Error -> state.refresh as LoadState.Error
        else -> null
      } ?: return@addLoadStateListener
      val httpException = error.error as? HttpException
      // A 429 is reported by the "type" field of its body: THROTTLED and QUOTA_EXCEEDED get their
      // own messages, and any other type shows nothing. Errors that are not HTTP, or carry another
      // code, show the generic unknown-error message.
      if (httpException?.code() == 429) {
        val body = parseErrorBody(httpException)
        when (body["type"]) {
          "THROTTLED" -> showMessage(getString(R.string.server_is_busy_please_try_later))
          "QUOTA_EXCEEDED" -> showMessage(getString(R.string.dear_member_you_have_reached_account_search_limit))
        }
      } else {
        showMessage(getString(com.zenvozo.base.presentation.R.string.unknown_error))
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        baseViewModel.diamondCount.collect { diamondCount ->
          // The count part of the title is shown in a lighter, smaller font
          val myDiamonds = getString(R.string.my_diamonds)
          // For a count of 12 the title is the "my diamonds" string followed by " (12)".
          val title = myDiamonds + " (${NumberUtils.formatNumber(diamondCount, NumberUtils.NumberFormatType.INTEGER)})"
          val spannable = SpannableString(title)

          val montserratLightTypeface = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_light),
            Typeface.NORMAL
          )
          // Both spans run from the end of the label to the end of the title, covering the space
          // and the parenthesised count.
          spannable.setSpan(
            montserratLightTypeface.createTypefaceMetricSpan(),
            myDiamonds.length,
            title.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.smedium_text_size)),
            myDiamonds.length,
            title.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          toolbarBinding.toolbarTitle.text = spannable.toString()
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // While the refresh load is running, the progress view is shown and the filter and update
        // buttons are disabled; all three are restored once it finishes.
        listingsAdapter.loadStateFlow.collectLatest { loadState ->
          binding.pbView.setVisibleOrGone(loadState.refresh is LoadState.Loading)
          binding.btnFilter.setEnabledAndAlpha(loadState.refresh !is LoadState.Loading)
          binding.btnUpdateMyListings.setEnabledState(loadState.refresh !is LoadState.Loading)
        }
      }
    }

    // Lets the shared quicknav helper react to error types emitted by this view model.
    observeErrorType(baseViewModel, viewLifecycleOwner)

    binding.btnFilter.setOnSingleClickListener {
      diamondService.reportEvent(MyDiamondsTapEvent(currentUserInformation, "Filter"))
      // The filter screen receives a DiamondSearch built from the current search state; its result
      // comes back through filterResultLauncher.
      filterResultLauncher.launch(
        MyListingsActivity.createSearchIntent(requireContext(), DiamondSearch(baseViewModel.searchState.value))
      )
    }

    toolbarBinding.ivSort.setOnSingleClickListener {
      diamondService.reportEvent(MyDiamondsTapEvent(currentUserInformation, "Sort"))
      // The chosen sort options come back through SortByDialogFragment.results, observed at the
      // end of onViewCreated.
      SortByDialogFragment.showMyListings(parentFragmentManager)
    }

    binding.btnUpdateMyListings.setOnSingleClickListener {
      diamondService.reportEvent(MyDiamondsTapEvent(currentUserInformation, "Update My Listings"))
      // When the update succeeds, the reload and success dialog come through refreshEvents.
      baseViewModel.updateMyListings()
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each refresh event reloads the list and then calls showUpdateSuccessDialog, which shows
        // or skips the dialog according to showUpdateSuccess.
        baseViewModel.refreshEvents.collectLatest {
          listingsAdapter.refresh()
          showUpdateSuccessDialog()
        }
      }
    }

    SortByDialogFragment.results.observe(viewLifecycleOwner, EventObserver {
      toolbarBinding.ivSort.setImageResource(
        if (it.isNotEmpty()) R.drawable.ic_selected_filter else R.drawable.ic_sort_filter
      )
      // apply mutates the current search state object in place, setting its sort options before it
      // is passed back to setDiamondSearch.
      val diamondSearch = baseViewModel.searchState.value.apply {
        this.additionalFilter.sortOptions = it
      }
      baseViewModel.setDiamondSearch(diamondSearch)
      shouldScrollToTop = true
      listingsAdapter.refresh()
    })
  }

  companion object {
    @JvmStatic
    fun createDefault(): MyListingsFragment = newInstance(true)

    /**
     * The back-navigation flag is passed through the arguments bundle so it survives the fragment
     * being recreated.
     */
    fun newInstance(enableBackNavigation: Boolean): MyListingsFragment {
      val args = Bundle()
      args.putBoolean("ENABLE_BACK_NAVIGATION_ARG", enableBackNavigation)
      val fragment = MyListingsFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
