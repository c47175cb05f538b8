/*
 * Shows a full-screen dialog that lists saved search names, filters them with a Compose search
 * field and hands the chosen search's id back to the host through a fragment result. The view
 * model's names flow feeds two consumers: a coroutine that pushes each emitted list into the
 * RecyclerView adapter, and the Compose field, which filters the latest list on every keystroke
 * and writes the result straight into the same adapter. Tapping a row posts the id under
 * "SAVED_SEARCH_REQUEST_KEY" and dismisses the dialog, while Cancel only dismisses it. The
 * companion builds instances that carry a DiamondSearch in their arguments.
 */
package com.zenvozo.diamonds.impl.search.saved.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di4.SearchModule.provideDiamondsNetworkService
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.ui.viewBinding
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ViewHolderFactory
import ui.input.BorderSpec
import ui.input.UserInputText
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.diamonds.api.data.models.NameItem
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R as ImplR
import app.diamonds.binding.LoadSavedSearchesDialogBinding
import app.diamonds.binding.SavedSearchNameBinding
import java.util.Locale
import kotlinx.coroutines.launch

class LoadSavedSearchesDialogFragment : BaseCenterDialogFragment<LoadSavedSearchesViewModel> {

    constructor()

    /**
     * Assigned in onViewCreated, so the flow collector and the search-field callbacks must not run
     * before that point.
     */
    private lateinit var savedSearchesAdapter: FooterListAdapter<NameItem>
    /**
     * Gets the view model from a ViewModelProvider scoped to this fragment, so the same instance
     * survives configuration changes.
     */
    override fun createViewModel(savedInstanceState: Bundle?): LoadSavedSearchesViewModel {
        val diamondsNetworkService = provideDiamondsNetworkService(requireContext())
        return ViewModelProvider(this, LoadSavedSearchesViewModel.Factory(diamondsNetworkService))[LoadSavedSearchesViewModel::class.java]
    }
    private val binding by viewBinding(LoadSavedSearchesDialogBinding::inflate)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return binding.root
    }

    /**
     * The window is resized in onStart because by then the dialog and its window exist, and the
     * layout is stretched to fill the screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedSearchesAdapter = FooterListAdapter(
            ArrayList(),
            FooterListAdapter.FooterViewHolderFactory(
                ViewHolderFactory { parent, _ ->
                    SavedSearchViewHolder(
                        onSavedSearchClick = { item: NameItem? ->
                            val selectedItem = viewModel.names.value.firstOrNull { it.name == item?.name }
                            val resultBundle = bundleOf(
                                "SAVED_SEARCH_RESULT" to selectedItem?.id
                            )
                            parentFragmentManager.setFragmentResult("SAVED_SEARCH_REQUEST_KEY", resultBundle)
                            dismiss()
                        },
                        layoutInflater, parent
                    )
                },
                layoutInflater,
            ),
        )

        binding.rvSavedSearches.setAdapter(savedSearchesAdapter)
        binding.rvSavedSearches.setHasFixedSize(true)
        savedSearchesAdapter.setHasFooter(false)
        // Each emission replaces the adapter contents with the full unfiltered list, so text still
        // in the search box no longer matches what is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.names.collect {
                val names = ArrayList(it)
                savedSearchesAdapter.setItems(names)
            }
        }
        binding.cvSearch.apply {
            // Disposes the composition together with the fragment's view tree rather than the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val focusRequester = remember { FocusRequester() }
                // Held with remember only, so the query is lost when the view is recreated.
                var text by remember { mutableStateOf("") }
                val mediaItems by viewModel.names.collectAsState()
                UserInputText(
                    modifier = Modifier.focusRequester(focusRequester),
                    containerModifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.inputVerticalPadding),
                    onValueChange = { value ->
                        text = value
                        val filterByQuery = filterByQuery(mediaItems, value)
                        savedSearchesAdapter.setItems(filterByQuery)
                    },
                    value = text,
                    placeholder = stringResource(R.string.search),
                    contentPadding = PaddingValues(
                        top = ZenvoZoTheme.dimensions.inputPaddingTop,
                        bottom = ZenvoZoTheme.dimensions.inputPaddingBottom,
                        start = ZenvoZoTheme.dimensions.inputPaddingStart,
                        end = ZenvoZoTheme.dimensions.inputPaddingEnd,
                    ),
                    textColor = ZenvoZoTheme.colors.primaryText,
                    showClearIcon = true,
                    onClear = {
                        KeyboardUtils.hideSoftInput(requireContext(), this@apply)
                        text = ""
                        val filterByQuery = filterByQuery(mediaItems, "")
                        savedSearchesAdapter.setItems(filterByQuery)
                    },
                    hintColor = ZenvoZoTheme.colors.hintText,
                    focusedBorderColor = ZenvoZoTheme.colors.accent,
                    iconColor = ZenvoZoTheme.colors.accent,
                    border = BorderSpec(width = 1.dp, brush = SolidColor(ZenvoZoTheme.colors.inputBorder)),
                    singleLine = true,
                    onFocusRequest = remember(focusRequester) { { focusRequester.requestFocus() } },
                )
            }
        }


        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Matches a case-insensitive substring using the default locale. For example, with ["Round
     * 1ct", "Oval"] and the query "RO", "round 1ct" contains "ro" but "oval" does not, so only
     * "Round 1ct" is returned. An empty query returns a new copy of the full list.
     */
    fun filterByQuery(currentList: List<NameItem>, query: String): ArrayList<NameItem> {
        if (query.isEmpty()) {
            return ArrayList(currentList)
        }
        // Filter the current list based on the query.
        val newList = ArrayList<NameItem>()
        currentList.forEach { item ->
            if (item.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                newList.add(item)
            }
        }
        return newList
    }

    /**
     * Inflates item_saved_searches through the base class and binds its views from that layout.
     */
    class SavedSearchViewHolder(
        private val onSavedSearchClick: (NameItem?) -> Unit,
        layoutInflater: LayoutInflater, parent: ViewGroup,
    ) : BaseViewHolder<NameItem>(
        layoutInflater, parent, ImplR.layout.item_saved_searches,
    ) {

        private val binding: SavedSearchNameBinding = SavedSearchNameBinding.bind(itemView)

        /**
         * A null item shows empty text and passes null to the click handler, which then resolves
         * to a null id.
         */
        override fun bind(item: NameItem?) {
            binding.tvSavedSearchName.text = item?.name
            binding.root.setOnClickListener {
                onSavedSearchClick(item)
            }
        }
    }

    companion object {

        /**
         * Uses the class name as the fragment tag.
         */
        fun show(diamondSearch: DiamondSearch, fragmentManager: FragmentManager) {
            newInstance(diamondSearch).show(fragmentManager, LoadSavedSearchesDialogFragment::class.java.name)
        }

        /**
         * Stores the search as a Serializable under "DIAMOND_SEARCH" and keeps the no-argument
         * constructor, so the framework can recreate the fragment with its arguments.
         */
        fun newInstance(diamondSearch: DiamondSearch): LoadSavedSearchesDialogFragment {
            return LoadSavedSearchesDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("DIAMOND_SEARCH", diamondSearch)
                }
            }
        }
    }


}
