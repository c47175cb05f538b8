/*
 * Shows the matched-pairs result screen as Compose content for a DiamondSearch passed in through
 * the fragment arguments. newInstance stores the search under a fixed key, and searchRequest reads
 * it back. Both the result view model (through getSearch) and the lazily built
 * SavedSearchDetailsViewModel receive it. onCreateView starts the search, installs a back handler
 * tied to the view lifecycle, and hands both view models to MatchedPairsResult.
 */
package com.zenvozo.diamonds.impl.pairs.result

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.calculator.di.RequestHandlerProvider
import app.di4.SearchModule
import app.factory.RepositoryFactory
import app.price.di.PriceServiceModule
import pairs.result.components.MatchedPairsResult
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.regular.parameters.SavedSearchDetailsViewModel

class DiamondSearchMatchedPairsFragment : BaseViewModelFragment<DiamondMatchedPairsResultViewModel>() {

    /**
     * Built on first use and scoped to this fragment; it reads searchRequest at that moment, so
     * the arguments must already be set.
     */
    private val viewModelLazy: SavedSearchDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            SavedSearchDetailsViewModel.SavedSearchDetailsViewModelFactory(
                RepositoryFactory.createDataSource(),
                RepositoryFactory.createMapper(),
                searchRequest
            )
        )[SavedSearchDetailsViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance(diamondSearch: DiamondSearch): DiamondSearchMatchedPairsFragment =
            DiamondSearchMatchedPairsFragment().apply {
                val matchedPairsBundle = Bundle()
                // The key must match the one read in searchRequest, and DiamondSearch has to be
                // Serializable for putSerializable.
                matchedPairsBundle.putSerializable("get_diamonds_request_message", diamondSearch)
                arguments = matchedPairsBundle
            }
    }

    override fun createViewModel(savedInstanceState: Bundle?): DiamondMatchedPairsResultViewModel {

        // This is the fragment's own ViewModelStore, so the view model lives as long as the
        // fragment, not the activity.
        val creationExtras = this.viewModelStore
        val viewModelFactory = DiamondMatchedPairsResultViewModel.ViewModelFactory(
            SearchModule.provideLoadMatchPairsWithPagingUseCase(requireContext()),
            SearchModule.provideDiamondsNetworkService(requireContext()),
            PriceServiceModule.provideFeatureFlagSource(requireContext()),
            RequestHandlerProvider.createRequestHandler(requireContext())
        )
        return ViewModelProvider(creationExtras, viewModelFactory)[DiamondMatchedPairsResultViewModel::class.java]
    }

    private val searchRequest: DiamondSearch
        get() {
            // From TIRAMISU on, the typed overload checks the class; older versions cast with as?,
            // so a wrong type gives null. A null from either branch leads to the exception below.
            val parcelable: DiamondSearch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable("get_diamonds_request_message", DiamondSearch::class.java)
            } else {
                requireArguments().getSerializable("get_diamonds_request_message") as? DiamondSearch
            } ?: throw IllegalArgumentException("There's no matchedPairs")
            return parcelable
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so coming back from the back stack starts a fresh pager and
        // sets start to 0 again.
        viewModel.getSearch(searchRequest)
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view does not add duplicates.
        onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Closes the activity when this is the last back stack entry
                override fun handleOnBackPressed() {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // With one entry the activity finishes; with three entries, one is popped and
                    // two remain.
                    if (fragmentManager.backStackEntryCount == 1) {
                        requireActivity().finish()
                    } else {
                        fragmentManager.popBackStack()
                    }
                }
            }
        )
        return ComposeView(requireContext()).apply {
            setContent {
                // The composable's back action goes through the dispatcher, where the callback
                // above chooses between finishing and popping.
                MatchedPairsResult(viewModel, viewModelLazy) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        }
    }


}
