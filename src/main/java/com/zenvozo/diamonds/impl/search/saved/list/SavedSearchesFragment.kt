/*
 * Shows the saved searches as a Compose screen and decides what picking one does. onCreate builds
 * the view model from SearchModule. onCreateView renders SavedSearchesScreen, routing taps to
 * returnOrOpenSearch and edits to showDetailsFragment. onViewCreated listens on the parent
 * fragment manager for results posted under the request keys: apply returns or opens the search,
 * and the other keys refresh the list.
 */
package com.zenvozo.diamonds.impl.search.saved.list

import android.app.Activity
import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import com.zenvozo.diamonds.impl.search.saved.details.SavedSearchDetailsFragment
import app.ui.getActivity
import app.di4.SearchModule
import app.ui.typography.AppTheme as ZenvoZoTheme

class SavedSearchesFragment : Fragment() {
    companion object Factory {

        /**
         * A sender must post to the same parent fragment manager under these exact keys for
         * onViewCreated to react.
         */
        const val APPLY_SEARCH_REQUEST_KEY = "apply_saved_search_request_key"
        const val DELETE_SEARCH_REQUEST_KEY = "delete_saved_search_request_key"
        const val CONFIRM_SEARCH_REQUEST_KEY = "confirm_saved_search_request_key"

        /**
         * The same key carries the search both in the activity result Intent and in the fragment
         * result bundle.
         */
        const val SAVED_SEARCH_EXTRA = "SAVED SEARCH EXTRA"

        private const val NEED_TO_RETURN_RESULT = "NEED TO RETURN RESULT"

        /**
         * The flag lives in arguments, so the framework restores it after the fragment is
         * recreated.
         */
        fun newInstance(needToReturnResult: Boolean) = SavedSearchesFragment().apply {
            arguments = bundleOf(NEED_TO_RETURN_RESULT to needToReturnResult)
        }
    }

    /**
     * The details fragment is added on top in the same container, which is why back handling pops
     * instead of finishing.
     */
    private fun showDetailsFragment(savedSearch: DiamondSearch, fromApply: Boolean) {
        val savedSearchDetailsFragment = SavedSearchDetailsFragment.newInstance(savedSearch, fromApply)
        FragmentUtils.addFragment(savedSearchDetailsFragment, requireContext().getActivity(), R.id.fragment_container)
    }

    /**
     * If the arguments are missing, the comparison with true fails, so the code opens the search
     * screen.
     */
    private fun returnOrOpenSearch(savedSearch: DiamondSearch) {
        if (arguments?.getBoolean(NEED_TO_RETURN_RESULT) == true) {
            requireActivity().apply {
                // In result mode the activity finishes with RESULT_OK, and the caller reads the
                // search from SAVED_SEARCH_EXTRA.
                setResult(Activity.RESULT_OK, Intent().putExtra(SAVED_SEARCH_EXTRA, savedSearch))
                requireActivity().finish()
            }
        } else {
            startActivity(FindDiamondsActivity.createFilterIntent(requireContext(), savedSearch))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory runs only when no view model exists yet for this fragment, so configuration
        // changes keep the same instance.
        viewModel = ViewModelProvider(
            this,
            SavedSearchesViewModel.SavedSearchesViewModelFactory(
                SearchModule.provideLoadSavedSearchesWithPagingUseCase(requireContext()),
                SearchModule.provideSearchRepository(requireContext())
            )
        )[SavedSearchesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            // Finish the activity on the last fragment, otherwise go back one fragment
            dispatcher.addCallback(viewLifecycleOwner) {
                // Fewer than two fragments means this list is alone; otherwise a details fragment
                // is on top and gets popped.
                if (parentFragmentManager.fragments.size < 2) {
                    requireActivity().finish()
                } else parentFragmentManager.popBackStack()
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(
                        color = ZenvoZoTheme.colors.background,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        SavedSearchesScreen(
                            viewModel = viewModel,
                            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                            onSavedSearchClick = { returnOrOpenSearch(it) },
                            onEditClick = ::showDetailsFragment
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener(APPLY_SEARCH_REQUEST_KEY, viewLifecycleOwner) { _, data ->
            val savedSearch = data.getSerializable(SAVED_SEARCH_EXTRA) as DiamondSearch
            returnOrOpenSearch(savedSearch)
        }
        parentFragmentManager.setFragmentResultListener(DELETE_SEARCH_REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            viewModel.requestRefresh()
        }
        parentFragmentManager.setFragmentResultListener(CONFIRM_SEARCH_REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            viewModel.requestRefresh()
        }
        // This key is a literal rather than a constant, so the sender must use exactly this
        // string.
        parentFragmentManager.setFragmentResultListener("ON_CHANGE_NOTIFICATION_STATUS", viewLifecycleOwner) { _, _ ->
            viewModel.requestRefresh()
        }
    }

    /**
     * Assigned in onCreate, which runs before onCreateView and onViewCreated read it.
     */
    private lateinit var viewModel: SavedSearchesViewModel
}
