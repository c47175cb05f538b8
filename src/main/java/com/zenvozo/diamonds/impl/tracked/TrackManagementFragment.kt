/*
 * Hosts the tracked-items management screen as Compose UI inside a fragment. createViewModel
 * builds a TrackManagementViewModel through a factory that receives search dependencies from
 * SearchModule. onCreateView first registers back-press delegation, then returns a ComposeView
 * that renders TrackManagementScreen with that view model.
 */
package com.zenvozo.diamonds.impl.tracked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.di4.SearchModule
import app.diamonds.search2.DiamondSearchPagerFactory
import app.ui.typography.AppTheme
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import tracked.components.singletons.TrackManagementScreen
import ui.backpress.OnBackPressedDelegate

class TrackManagementFragment : BaseViewModelFragment<TrackManagementViewModel>(),
    OnBackPressedDelegate by OnBackPressedDelegationImpl() {

    /**
     * ViewModelProvider scoped to this fragment returns the view model already stored for it, so
     * the factory only runs when none exists yet. The SearchModule lookups above it still run on
     * every call.
     */
    override fun createViewModel(savedInstanceState: Bundle?): TrackManagementViewModel {
        val searchRepository = SearchModule.provideSearchRepository(requireContext())
        val pagerFactory = DiamondSearchPagerFactory(SearchModule.provideSearchRepository(requireContext()))
        val searchWithAggregationsUseCase = SearchModule.provideRegularSearchWithAggregationsUseCase(requireContext())
        return ViewModelProvider(
            this,
            TrackManagementViewModel.TrackManagementViewModelFactory(
                searchRepository,
                pagerFactory,
                searchWithAggregationsUseCase
            )
        ).get(TrackManagementViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        registerOnBackPressedDelegation(activity, lifecycle)
        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    // Fills the whole ComposeView and paints the theme's background color behind
                    // the screen.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppTheme.colors.background,
                    ) {
                        // Closing the screen is routed through the activity's back dispatcher
                        TrackManagementScreen(viewModel as TrackManagementViewModel) {
                            // When the fragment is detached, activity is null and the close
                            // request is silently dropped.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun newInstance() = TrackManagementFragment()
    }
}
