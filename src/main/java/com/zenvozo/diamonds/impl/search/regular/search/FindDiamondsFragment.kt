package com.zenvozo.diamonds.impl.search.regular.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.diamonds.binding.FindDiamondsBinding
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.observeChanges
import app.ui.setVisibleOrGone
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R

/**
 * The diamond search form of the Diamonds tab (page 0 of SearchDiamondsFragment). The first
 * commit holds only the form sections' holders of this class (FindDiamondsFragment.2.kt, out of
 * the build); this body is written from its callers: the tab applies a search to it (incoming,
 * saved, loaded), builds the search from it to save, toggles its quick navigation and shows it.
 * Search runs the search through the tab's SearchViewModel; results open the results route, no
 * results say so.
 */
class FindDiamondsFragment : Fragment() {

    companion object {
        private const val DIAMOND_SEARCH_ARG = "DIAMOND_SEARCH_ARG"

        @JvmStatic
        fun newInstance(diamondSearch: DiamondSearch): FindDiamondsFragment =
            FindDiamondsFragment().apply {
                arguments = Bundle().apply { putSerializable(DIAMOND_SEARCH_ARG, diamondSearch) }
            }
    }

    private var diamondSearch: DiamondSearch = DiamondSearch()

    private var binding: FindDiamondsBinding? = null

    private val viewModel: SearchViewModel by lazy {
        DiamondsViewModelFactory.createRegularSearchViewModel(targetFragment ?: requireActivity(), requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(DIAMOND_SEARCH_ARG) as DiamondSearch?)?.let { diamondSearch = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FindDiamondsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.clSearch.setOnClickListener { viewModel.startSearch(buildDiamondSearch()) }
        binding.clReset.setOnClickListener { applySearch(DiamondSearch()) }
        viewModel.loading.observe(viewLifecycleOwner) { binding.flProgress.setVisibleOrGone(it == true) }
        viewModel.searchResults.observeChanges(viewLifecycleOwner) {
            SdkConfig.appConfig.navigateWithSpec("diamond search results", requireContext(), Holder(buildDiamondSearch()))
        }
        viewModel.matchedPairsFound.observeChanges(viewLifecycleOwner) {
            SdkConfig.appConfig.navigateWithSpec("diamond search results", requireContext(), Holder(buildDiamondSearch()))
        }
        viewModel.noResults.observeChanges(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.no_diamonds_found, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Puts a search (incoming, saved or loaded) on the form; null leaves the form as it is. */
    fun applySearch(search: DiamondSearch?) {
        search ?: return
        diamondSearch = DiamondSearch(search)
    }

    /** The search as the form holds it, as a copy the caller may change. */
    fun buildDiamondSearch(): DiamondSearch = DiamondSearch(diamondSearch)

    fun setQuickNavigationVisible(visible: Boolean) {
        binding?.quickNavigation?.setVisibleOrGone(visible)
    }

    /** The default options come with the form sections, which the first commit lacks. */
    fun checkDefaultOption() {
    }

    /** Called when the tab shows the form again: the form is scrolled back to its top. */
    fun onShown() {
        binding?.rvFormValues?.scrollToPosition(0)
    }
}
