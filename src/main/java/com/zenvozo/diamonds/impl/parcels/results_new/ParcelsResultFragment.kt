/*
 * Shows parcel search results for a DiamondSearchRequest passed in the fragment arguments.
 * newInstance stores the request under a private key. onCreate builds ParcelResultsViewModel
 * through its factory, using a use case from SearchModule, and starts the search. onCreateView
 * then renders ParcelResultsScreen inside a ComposeView. onCreate must run first, because the
 * composable reads the lateinit viewModel.
 */
package com.zenvozo.diamonds.impl.parcels.results_new

import android.os.Build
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
import app.di4.SearchModule
import app.parcels.results.ParcelResultsScreen
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

class ParcelsResultFragment : Fragment() {

    private lateinit var viewModel: ParcelResultsViewModel

    companion object {
        private const val PARCELS_REQUEST_BUNDLE_KEY = "PARCELS REQUEST BUNDLE KEY"

        fun newInstance(parcelsSearchRequest: DiamondSearchRequest) = ParcelsResultFragment().apply {
            // The request is stored as a Serializable, which matches the getSerializable reads in
            // searchRequest.
            arguments = bundleOf(PARCELS_REQUEST_BUNDLE_KEY to parcelsSearchRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadParcelsUseCase = SearchModule.provideLoadParcelsUseCaseV2(requireContext())
        val viewModelFactory = ParcelResultsViewModel.ParcelsResultViewModelFactory(loadParcelsUseCase)
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes, while onCreate, and so getSearch, runs again with the same arguments.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ParcelResultsViewModel::class.java)
        viewModel.getSearch(searchRequest)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ZenvoZoTheme.colors.background
                    ) {
                        ParcelResultsScreen(
                            viewModel = viewModel,
                            primaryAction = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            secondaryAction = {
                                // The sort dialog (SortByDialogFragment) is out of the
                                // build, see out-of-build.txt: the parcels keep the search's sort.
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Read again on every access. requireArguments throws IllegalStateException when no arguments
     * were set, and a missing or wrongly typed value ends in IllegalArgumentException.
     */
    val searchRequest: DiamondSearchRequest
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload exists from API 33 on; older versions use the untyped call with a
            // safe cast.
            requireArguments().getSerializable(PARCELS_REQUEST_BUNDLE_KEY, DiamondSearchRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(PARCELS_REQUEST_BUNDLE_KEY) as? DiamondSearchRequest
        } ?: throw IllegalArgumentException("There's no parcel")
}
