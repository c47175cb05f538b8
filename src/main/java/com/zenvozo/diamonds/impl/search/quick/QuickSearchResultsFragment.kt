/*
 * Shows the diamonds found for a single lab number, plus a second list of similar diamonds, inside
 * a host activity whose toolbar it swaps for its own. The lab number travels from newInstance
 * through the fragment arguments into the view model factory, and back out to the toolbar title.
 * Both lists are fed from the view model's results LiveData and redrawn whenever its tracking
 * state emits. Row taps open the details screen, and the diamond returned from there is swapped
 * into the list that already holds the same ID key.
 */
package com.zenvozo.diamonds.impl.search.quick

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.ToolbarHost as ReplaceAbleToolBarView
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.QuickSearchResultsBinding as FragmentQuickSearchResultsBinding
import app.diamonds.binding.ToolbarQuickSearchResultsBinding
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import app.ui.viewBinding
import app.ui.setVisibleOrGone
import adapter.KeyComparator
import adapter.FooterListAdapter
import adapter.KeyedSortedAdapter
import com.zenvozo.diamonds.impl.search.regular.results.FunctionObserver
import app.diamond.list.CompactDiamondViewHolder
import userinfo.UserInfoProvider
import app.di4.SearchModule
import app.price.di.PriceServiceModule
import app.calculator.di.RequestHandlerProvider
import app.util.showAlert
import app.ui.Event

class QuickSearchResultsFragment : BaseViewModelFragment<QuickSearchViewModel>() {

    /**
     * The binding is created when binding.root is first read in onCreateView; every later use here
     * runs after that.
     */
    private val binding by viewBinding(FragmentQuickSearchResultsBinding::inflate)
    /**
     * Assigned only in onCreateView when the activity is a ReplaceAbleToolBarView, yet onResume
     * and onViewCreated read it without that check.
     */
    private lateinit var toolbarBinding: ToolbarQuickSearchResultsBinding

    /**
     * Both adapters are built in onViewCreated, which runs before results arrive or a details
     * result can be delivered to the launcher.
     */
    private lateinit var diamondsAdapter: KeyedSortedAdapter<Diamond>
    private lateinit var similarDiamondsAdapter: KeyedSortedAdapter<Diamond>

    // Puts the diamond returned from the details screen back into whichever list holds it
    private val diamondDetailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val diamond = result?.data?.getSerializableExtra(
                "diamond_extra_key"
            ) as? Diamond ?: return@registerForActivityResult
            // This is the same ID string the comparators return from key(), so lookups match the
            // keys the adapters stored.
            val key = diamond.diamondID.toString()
            // The two checks are independent, so a diamond held in both lists is replaced in both.
            when {
                diamondsAdapter.hasKey(key) -> diamondsAdapter.replaceByKey(key, diamond)
            }
            when {
                similarDiamondsAdapter.hasKey(key) -> similarDiamondsAdapter.replaceByKey(key, diamond)
            }
        }

    override fun createViewModel(savedInstanceState: Bundle?): QuickSearchViewModel {
        // A missing argument becomes an empty string rather than null before it reaches the
        // factory.
        val labNumber = requireArguments().getString("lab_number_bundle_key").orEmpty()
        val factory = QuickSearchViewModel.Factory(
            diamondsDataSource = SearchModule.provideSearchRepository(requireContext()),
            quickSearchUseCase = SearchModule.provideQuickSearchUseCase(requireContext()),
            diamondSearchProvider = SearchModule.provideDiamondSearchProvider(requireContext()),
            labNumber = labNumber,
            priceProvider = PriceServiceModule.provideFeatureFlagSource(requireContext()),
            priceFormatter = RequestHandlerProvider.createRequestHandler(requireContext()),
        )
        // ViewModelProvider keeps the instance for this fragment, so the factory is only used when
        // no view model exists yet.
        return ViewModelProvider(this, factory).get(QuickSearchViewModel::class.java)
    }

    private fun updateDiamond(diamond: Diamond, favorite: Boolean) {
        viewModel.setDiamondTracking(diamond, favorite)
    }

    /**
     * The alert appears only while the fragment is attached to a context, and the tracking call
     * below runs whether or not it appears.
     */
    private fun updateDiamondWithCriteriaCheck(diamond: Diamond, favorite: Boolean) {
        context?.let {
            it.showAlert(
               getString(R.string.please_choose_at_least_one_search_criteria)
            )
        }
        viewModel.setDiamondTracking(diamond, favorite)
    }

    private fun updateSimilarDiamondOnly(diamond: Diamond, favorite: Boolean) {
        viewModel.setDiamondTracking(diamond, favorite)
    }

    /**
     * isFromDiamondSearch is passed as true, and the result returns through
     * diamondDetailsLauncher.
     */
    private fun openDiamondDetails(diamond: Diamond) {
        diamondDetailsLauncher.launch(
            DiamondDetailsActivity.newIntentWithDiamond(
                context = requireContext(),
                diamond = diamond,
                isFromDiamondSearch = true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a host activity gets the replacement toolbar; the fragment's own layout is returned
        // either way.
        if (activity is ReplaceAbleToolBarView) {
            toolbarBinding = ToolbarQuickSearchResultsBinding.inflate(inflater, container, false)
            (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarBinding.root)
        }
        return binding.root
    }

    /**
     * Another screen may have put its own toolbar in place, so this one is installed again each
     * time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarBinding.root)
    }

    /**
     * The tracking observer below redraws whole lists with notifyDataSetChanged, which this
     * annotation allows.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarBinding.toolbarLeftButton.setOnClickListener { requireActivity().onBackPressed() }
        // The view model already holds the lab number here, because createViewModel read it from
        // the arguments.
        toolbarBinding.toolbarTitle.text = getString(R.string.gia_number_placeholder, viewModel.labNumber)

        // Rows get callbacks to open details, three tracking callbacks that all end in
        // setDiamondTracking, and price formatting through the view model.
        diamondsAdapter = KeyedSortedAdapter<Diamond>(
            ArrayList(),
            { parent, _ ->
                CompactDiamondViewHolder(
                    layoutInflater,
                    parent,
                    { openDiamondDetails(it) },
                    { diamond, favorite -> updateSimilarDiamondOnly(diamond, favorite) },
                    { diamond, favorite -> updateDiamond(diamond, favorite) },
                    { diamond, favorite -> updateDiamondWithCriteriaCheck(diamond, favorite) },
                    { price, isBolPrice -> viewModel.formatPrice(price, isBolPrice) },
                    viewModel.getCurrencySymbol(),
                    false,
                    UserInfoProvider.getUserInfo(requireContext()).permissions.featureLists.isEnabled,
                    { false }
                )
            },
            DiamondComparator,
            null
        ).apply { setHasFooter(false) }
        binding.rvDiamond.adapter = diamondsAdapter
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, which saves layout passes.
        binding.rvDiamond.setHasFixedSize(true)

        // The similar list wraps its view holder factory for footer support
        similarDiamondsAdapter = KeyedSortedAdapter<Diamond>(
            ArrayList(),
            FooterListAdapter.FooterViewHolderFactory(
                { parent, _ ->
                    CompactDiamondViewHolder(
                        layoutInflater,
                        parent,
                        { openDiamondDetails(it) },
                        { diamond, favorite -> updateSimilarDiamondOnly(diamond, favorite) },
                        { diamond, favorite -> updateDiamond(diamond, favorite) },
                        { diamond, favorite -> updateDiamondWithCriteriaCheck(diamond, favorite) },
                        { price, isBolPrice -> viewModel.formatPrice(price, isBolPrice) },
                        viewModel.getCurrencySymbol(),
                        false,
                        UserInfoProvider.getUserInfo(requireContext()).permissions.featureLists.isEnabled,
                        { false }
                    )
                },
                layoutInflater
            ),
            SimilarDiamondComparator,
            null
        ).apply { setHasFooter(false) }
        binding.rvSimilarDiamonds.adapter = similarDiamondsAdapter
        binding.rvSimilarDiamonds.setHasFixedSize(true)

        // The progress overlay is shown while loading is true and gone otherwise.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.flProgress.setVisibleOrGone(it)
        }


        viewModel.results.observe(viewLifecycleOwner) {
            // Each emission adds to what the adapters already hold instead of replacing their
            // contents.
            diamondsAdapter.addItems(it.foundDiamonds)
            similarDiamondsAdapter.addItems(it.similarDiamonds)

            // The found list is hidden when no diamond matched the lab number.
            binding.rvDiamond.setVisibleOrGone(it.foundDiamonds.isNotEmpty())

            // The similar header, divider and list share one condition, so they always appear or
            // disappear together.
            binding.tvSimilarDiamonds.setVisibleOrGone(it.similarDiamonds.isNotEmpty())
            binding.divider.setVisibleOrGone(it.similarDiamonds.isNotEmpty())
            binding.rvSimilarDiamonds.setVisibleOrGone(it.similarDiamonds.isNotEmpty())
        }

        // The event's value is ignored; any emission only redraws every row of both lists.
        viewModel.trackingState.observe(viewLifecycleOwner, FunctionObserver<Event<Boolean>> {
            diamondsAdapter.notifyDataSetChanged()
            similarDiamondsAdapter.notifyDataSetChanged()
        })
    }

    /**
     * key() feeds the adapter's hasKey and replaceByKey, and compare() reports every pair of
     * diamonds as equal.
     */
    private object DiamondComparator : KeyComparator<Diamond> {

        override fun key(item: Diamond): String? {
            return item.diamondID.toString()
        }

        override fun compare(lhs: Diamond, rhs: Diamond): Int {
            return 0
        }
    }

    /**
     * This has the same key and comparison as DiamondComparator but is a separate object for the
     * similar list.
     */
    private object SimilarDiamondComparator : KeyComparator<Diamond> {

        override fun key(item: Diamond): String? {
            return item.diamondID.toString()
        }

        override fun compare(lhs: Diamond, rhs: Diamond): Int {
            return 0
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(labNumber: String): QuickSearchResultsFragment {
            return QuickSearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putString("lab_number_bundle_key", labNumber)
                }
            }
        }
    }
}
