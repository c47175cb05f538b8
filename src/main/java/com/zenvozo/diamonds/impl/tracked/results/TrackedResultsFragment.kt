/*
 * Shows the results for one tracked diamond search in a Compose screen. `newInstance` stores the
 * `DiamondSearch` in the arguments, and `createViewModel` reads it back to build a
 * `TrackedResultsViewModel` through its factory, together with the search, paging and price
 * dependencies. The view is a `ComposeView` that hosts `TrackedResultsScreen`. Tapping an item
 * opens `DiamondDetailsActivity`. Back presses finish the activity or pop the parent back stack.
 */
package com.zenvozo.diamonds.impl.tracked.results

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.calculator.di.RequestHandlerProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import app.price.di.PriceServiceModule
import app.di4.SearchModule
import app.diamonds.search2.PaginatedAggregatedDiamondSearch
import app.ui.typography.AppTheme

class TrackedResultsFragment : BaseViewModelFragment<TrackedResultsViewModel>() {

    companion object {
        /**
         * The bundle key here must match the one that `createViewModel` reads.
         */
        fun newInstance(diamondSearch: DiamondSearch) =
            TrackedResultsFragment().apply {
                this.arguments = bundleOf(
                    "DIAMOND_SEARCH_BUNDLE_KEY" to diamondSearch
                )
            }
    }

    override fun createViewModel(savedInstanceState: Bundle?): TrackedResultsViewModel {
        // API 33 and later use the typed overload, and older versions cast the untyped result.
        // With either path, a missing argument throws, so the fragment must be created through
        // `newInstance`.
        val trackedDiamondSearch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "DIAMOND_SEARCH_BUNDLE_KEY",
                DiamondSearch::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("DIAMOND_SEARCH_BUNDLE_KEY") as DiamondSearch
        }
        return TrackedResultsViewModel.TrackedResultsViewModelFactory(
            searchRegularDiamondsWithAggregationsWithPagingUseCase = PaginatedAggregatedDiamondSearch(SearchModule.provideRegularSearchWithAggregationsUseCase(requireContext())),
            diamondsDataSource = SearchModule.provideSearchRepository(requireContext()),
            diamondSearch = trackedDiamondSearch,
            priceProvider = PriceServiceModule.provideFeatureFlagSource(requireContext()),
            priceFormatter = RequestHandlerProvider.createRequestHandler(requireContext())
        ).let {
            // The provider is scoped to this fragment, so the factory builds the view model only
            // when no instance exists yet. After a configuration change, the existing instance is
            // reused.
            ViewModelProvider(this, it)[TrackedResultsViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. For example, if this fragment is the only one in the parent manager (size 1),
        // back finishes the activity instead of popping.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (parentFragmentManager.fragments.size < 2) {
                this@TrackedResultsFragment.requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppTheme.colors.surface,
                    ) {
                        // `onNavigateUp` goes through the dispatcher, so the up button follows the
                        // same back logic registered above.
                        TrackedResultsScreen(
                            viewModel = viewModel,
                            onNavigateUp = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onItemClicked = {
                                startActivity(
                                    DiamondDetailsActivity.newIntentWithDiamond(
                                        requireContext(),
                                        it
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
