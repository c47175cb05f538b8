/*
 * Builds a screen showing the details of one saved diamond search and reports what the user chose
 * to the parent fragment manager. `newInstance` packs the search and a notification-limit flag
 * into arguments, and `createViewModel` reads them back to build the view model with a repository
 * and filter helpers. The Compose screen's callbacks each post a fragment result under their own
 * key. All but the notification callback then go back through the dispatcher, so the back callback
 * registered in `onCreateView` decides whether to pop or finish.
 */
package com.zenvozo.diamonds.impl.search.saved.details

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
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import app.di4.SearchModule.provideSearchRepository
import app.factory.RepositoryFactory
import app.search.filter.SearchFilterClearer
import app.search.filter.SearchFilterCopier
import app.ui.typography.AppTheme
import app.ui.typography.AppTheme as AppThemeValues

class SavedSearchDetailsFragment :
    BaseViewModelFragment<SavedSearchDetailsViewModel>() {

    companion object {
        /**
         * Serves both as the argument key for the incoming search and as the key inside the result
         * bundles posted to the parent.
         */
        private const val SAVED_SEARCH_EXTRA = "SAVED SEARCH EXTRA"
        private const val MAX_NOTIFICATIONS_AMOUNT_REACHED = "MAX_NOTIFICATIONS_AMOUNT_REACHED"

        /**
         * Build the fragment through this method, since `createViewModel` requires the search
         * argument to be present.
         */
        fun newInstance(
            search: DiamondSearch,
            isMaxNotificationsAmountReached: Boolean
        ): SavedSearchDetailsFragment {
            return SavedSearchDetailsFragment().apply {
                arguments = bundleOf(
                    SAVED_SEARCH_EXTRA to search,
                    MAX_NOTIFICATIONS_AMOUNT_REACHED to isMaxNotificationsAmountReached
                )
            }
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): SavedSearchDetailsViewModel {
        // API 33 and above use the typed lookup, older levels the deprecated one plus a cast.
        // Either path throws if the search argument is absent.
        val search = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(SAVED_SEARCH_EXTRA, DiamondSearch::class.java)!!
        } else {
            @Suppress("DEPRECATION") arguments?.getSerializable(SAVED_SEARCH_EXTRA) as DiamondSearch
        }

        // `getBoolean` gives false for a missing key, and the elvis covers absent arguments.
        val isMaxNotificationsAmountReached = arguments?.getBoolean(MAX_NOTIFICATIONS_AMOUNT_REACHED)
            ?: false

        val searchRepository = provideSearchRepository(requireContext())
        val searchFilterClearer: SearchFilterClearer = RepositoryFactory.createDataSource()
        val searchFilterCopier: SearchFilterCopier = RepositoryFactory.createMapper()
        val viewModelFactory = SavedSearchDetailsViewModel.SavedSearchDetailsViewModelFactory(
            searchRepository,
            searchFilterClearer,
            searchFilterCopier,
            search,
            isMaxNotificationsAmountReached
        )

        // The provider is scoped to this fragment and returns an existing instance if one is
        // already stored, so the factory's arguments only take effect when the view model is first
        // created.
        return ViewModelProvider(this, viewModelFactory)[SavedSearchDetailsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Close the host activity when this is the only fragment left, otherwise go back one step
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Counts fragments currently added to the parent manager. With this fragment alone the
            // size is 1, so the activity finishes; with two or more, the back stack pops.
            if (parentFragmentManager.fragments.size < 2) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background,
                    ) {
                        SavedSearchDetailsScreen(
                            viewModel,
                            onBackClick = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onSavedSearchClick = { copiedSearch ->
                                parentFragmentManager.setFragmentResult(
                                    "apply_saved_search_request_key",
                                    bundleOf(SAVED_SEARCH_EXTRA to copiedSearch)
                                )
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onSavedSearchDeleted = {
                                parentFragmentManager.setFragmentResult(
                                    "delete_saved_search_request_key",
                                    bundleOf()
                                )
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onConfirmSaveClick = { selectedSearch ->
                                parentFragmentManager.setFragmentResult(
                                    "confirm_saved_search_request_key",
                                    bundleOf(SAVED_SEARCH_EXTRA to selectedSearch)
                                )
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onChangeNotificationStatus = {
                                parentFragmentManager.setFragmentResult(
                                    "ON_CHANGE_NOTIFICATION_STATUS",
                                    bundleOf(SAVED_SEARCH_EXTRA to bundleOf())
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
