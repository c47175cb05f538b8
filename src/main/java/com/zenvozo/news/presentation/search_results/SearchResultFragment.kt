/*
 * Reads a NewsRequest, a title and a hide-sort flag from the arguments that newInstance sets,
 * builds a SearchResultsViewModel for that request, and draws SearchResultsScreen in a
 * ComposeView. Because the inputs live in the arguments bundle, they come back when the fragment
 * is recreated. Back pops the parent fragment manager's back stack, returning to the screen
 * underneath.
 */
package com.zenvozo.news.presentation.search_results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.ServiceModule
import app.news.model.NewsRequest
import app.news.search.SearchResultsScreen
import app.ui.typography.AppTheme as ZenvoZoTheme
import newsinjection.NewsModule

/**
 * The news found for a search request, opened over the news screen by a category of the
 * categories tab or by the advanced search's Search button.
 */
class SearchResultFragment : Fragment() {
    private lateinit var viewModel: SearchResultsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing request falls back to a default NewsRequest(). After recreation the existing
        // view model is reused, so this request only matters the first time.
        val request = requireArguments().getParcelable<NewsRequest>(REQUEST_KEY) ?: NewsRequest()
        viewModel = ViewModelProvider(
            this, SearchResultsViewModel.Factory(NewsModule.provideNewsSearchPagingFlow(requireContext()), request)
        ).get(SearchResultsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ZenvoZoTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = ZenvoZoTheme.colors.background) {
                    // A missing title shows as empty text, and a missing hide-sort flag reads as
                    // false.
                    SearchResultsScreen(
                        viewModel,
                        onBack = { parentFragmentManager.popBackStack() },
                        title = requireArguments().getString(TITLE_KEY).orEmpty(),
                        hideSort = requireArguments().getBoolean(HIDE_SORT_KEY),
                        bannerIdProvider = ServiceModule.provideAuthRepository(requireContext()),
                    )
                }
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "SEARCH_REQUEST_KEY"
        private const val TITLE_KEY = "SEARCH_TITLE_KEY"
        private const val HIDE_SORT_KEY = "SEARCH_HIDE_SORT_KEY"

        /**
         * The keys are private, so this is the only place here that fills in the arguments.
         */
        fun newInstance(request: NewsRequest, title: String, hideSort: Boolean) = SearchResultFragment().apply {
            // A copy, so paging through these results leaves the caller's form as it was.
            arguments = bundleOf(REQUEST_KEY to request.copy(), TITLE_KEY to title, HIDE_SORT_KEY to hideSort)
        }
    }
}
