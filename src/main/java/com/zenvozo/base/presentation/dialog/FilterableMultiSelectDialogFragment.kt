/*
 * Runs a full-screen dialog that lists strings with checkboxes and narrows the list by a
 * case-insensitive search text. On confirm, it reports the checked names in their original list
 * order. Selection is held by name in the MultiSelectAdapter, so it survives filtering. The names
 * are saved in onSaveInstanceState and take priority over the arguments when the dialog is
 * recreated. The result goes out through up to three channels in turn: the target fragment's
 * onActivityResult, a fragment result when the dialog was opened with a request key, and a
 * Listener, which onAttach takes from a host that implements it.
 */
package com.zenvozo.base.presentation.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.base.presentation.BaseFullScreenDialogFragment as BaseSelectionScreenDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import app.ui.viewBinding
import adapter.BaseViewHolder
import adapter.MultiSelectAdapter
import app.ui.binding.FilterableMultiSelectDialogBinding as DialogFilterableMultiSelectBinding
import app.ui.binding.CheckboxRowBinding
import java.util.LinkedHashSet
import java.util.Locale

open class FilterableMultiSelectDialogFragment : BaseSelectionScreenDialogFragment<ErrorHandlingViewModel>() {

    companion object {
        private const val TITLE_BUNDLE_KEY = "title_bundle_key"
        private const val FILTER_HINT_BUNDLE_KEY = "filter_hint_bundle_key"
        private const val LIST_NAME_BUNDLE_KEY = "list_name_bundle_key"
        private const val REQUEST_CODE_BUNDLE_KEY = "request_code_bundle_key"
        private const val SELECTED_ITEMS_BUNDLE_KEY = "selected_items_bundle_key"
        private const val REQUEST_KEY_BUNDLE_KEY = "request_key_bundle_key"
        /**
         * Key for the result list in both the result Intent and the fragment result bundle; it is
         * separate from the argument key that carries the preselected items.
         */
        private const val SELECTED_ITEMS_KEY = "selected_items_extra"

        private fun newInstance(
            title: String,
            filterHint: String,
            items: List<String>,
            selectedItems: List<String>,
            requestCode: Int
        ) = FilterableMultiSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE_BUNDLE_KEY, title)
                putString(FILTER_HINT_BUNDLE_KEY, filterHint)
                putStringArrayList(LIST_NAME_BUNDLE_KEY, ArrayList(items))
                putStringArrayList(SELECTED_ITEMS_BUNDLE_KEY, ArrayList(selectedItems))
                putInt(REQUEST_CODE_BUNDLE_KEY, requestCode)
            }
        }

        /**
         * Open dialog.
         *
         * @param title String to display on top of dialog.
         * @param filterHint String to display inside for editText.
         * @param items List of all items visible as list names.
         * @param selectedItems Items that are already selected.
         * @param fragmentManager [FragmentManager]
         * @param requestCode Request code passed to the target fragment's onActivityResult and to [Listener].
         * @param target Fragment that receives the result, if any.
         */
        fun show(
            title: String,
            filterHint: String,
            items: List<String>,
            selectedItems: List<String> = ArrayList(),
            fragmentManager: FragmentManager,
            requestCode: Int,
            target: Fragment? = null,
        ) {
            val fragmentTag = FilterableMultiSelectDialogFragment::class.java.name
            // A fragment already registered under this tag means an instance is showing, so a
            // second call is ignored.
            if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
                // dialog already visible
                return
            }

            newInstance(
                title = title,
                filterHint = filterHint,
                items = items,
                selectedItems = selectedItems,
                requestCode = requestCode,
            ).apply {
                // The target receives onActivityResult with this request code when the user
                // confirms.
                target?.let { setTargetFragment(it, requestCode) }
            }.show(fragmentManager, fragmentTag)
        }

        fun showWithRequestKey(
            title: String,
            filterHint: String,
            items: List<String>,
            selectedItems:
            List<String>,
            fragmentManager: FragmentManager,
            requestKey: String,
        ) {
            // No request code is stored on this path, so on confirm the Listener receives 0, the
            // default of Bundle.getInt.
            FilterableMultiSelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_BUNDLE_KEY, title)
                    putString(FILTER_HINT_BUNDLE_KEY, filterHint)
                    putStringArrayList(LIST_NAME_BUNDLE_KEY, ArrayList(items))
                    putStringArrayList(SELECTED_ITEMS_BUNDLE_KEY, ArrayList(selectedItems))
                    putString(REQUEST_KEY_BUNDLE_KEY, requestKey)
                }
            }.show(fragmentManager, FilterableMultiSelectDialogFragment::class.java.name)
        }
    }

    interface Listener {
        /**
         * Called when selection is finished.
         *
         * @param requestCode Request code the dialog was opened with.
         * @param selectedItems Names of the selected items in list order.
         */
        fun onSelectionConfirmed(requestCode: Int, selectedItems: List<String>)
    }

    /**
     * Assigned in onAttach when the host implements Listener and cleared in onDetach; a value set
     * from outside is replaced on attach by an implementing host.
     */
    var listener: Listener? = null
    /**
     * Invoked on each row tap with the position in the current, possibly filtered, list, the item
     * at that position, and whether that item is now selected.
     */
    var selectionCallback: ((Int, String, Boolean) -> Unit)? = null

    private val binding by viewBinding(DialogFilterableMultiSelectBinding::inflate)

    lateinit var itemsAdapter: MultiSelectAdapter<String>
    lateinit var items: ArrayList<String>
    /**
     * Maps each item name to its index in the full list and is built once, before any filtering;
     * getSelectedItems sorts by these indices. For duplicate names, only the last index is kept.
     */
    lateinit var itemsMap: Map<String, Int>

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    private fun filterItems(query: String): ArrayList<String> {
        // An empty query returns a fresh copy of the full list, so the adapter never holds the
        // items list itself.
        if (query.isEmpty()) return ArrayList(items)
        val matchingItems = ArrayList<String>()
        for (item in items) {
            // Matching is a lowercase substring test in the default locale: the query "ap" keeps
            // both "Apple" and "Grape".
            val itemTemp = item.lowercase(Locale.getDefault())
            val queryTemp = query.lowercase(Locale.getDefault())
            if (itemTemp.contains(queryTemp)) {
                matchingItems.add(item)
            }
        }
        return matchingItems
    }

    /**
     * Keeps the map entries whose name is selected and sorts them by original index: with items A,
     * B, C and C picked before A, the result is [A, C]. A selected name that is missing from
     * itemsMap is dropped.
     */
    private fun getSelectedItems(): List<String> {
        val selectedItems = mutableMapOf<String, Int>()
        itemsMap.entries.forEach {
            if (itemsAdapter.selectedItems.contains(it.key)) {
                selectedItems[it.key] = it.value
            }
        }
        return selectedItems.entries.sortedBy { it.value }.map { it.key }
    }

    private fun buildItemsMap() {
        // Must run right after the adapter is created with the full list; if it ran after a
        // filter, the indices would follow the filtered list instead.
        itemsMap = itemsAdapter.items.mapIndexed { index, item -> item to index }.toMap()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements Listener is taken; otherwise the current listener
        // value stays as it is.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onViewCreated has run, while the adapter is still
        // uninitialized.
        if (::itemsAdapter.isInitialized) {
            outState.putStringArrayList(SELECTED_ITEMS_BUNDLE_KEY, ArrayList(itemsAdapter.selectedItems))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelText.setOnClickListener { onCancelClicked() }
        binding.doneContainer.setOnClickListener { onConfirmClicked() }
        binding.titleText.text = arguments?.getString(TITLE_BUNDLE_KEY)
        binding.searchEditText.hint = arguments?.getString(FILTER_HINT_BUNDLE_KEY)
        this.items = arguments?.getStringArrayList(LIST_NAME_BUNDLE_KEY) ?: ArrayList()
        // Saved state takes priority over the arguments, so selection changes made before
        // recreation are kept; the list holds item names.
        val selectedPositions = savedInstanceState?.getStringArrayList(SELECTED_ITEMS_BUNDLE_KEY)
            ?: arguments?.getStringArrayList(SELECTED_ITEMS_BUNDLE_KEY) ?: ArrayList()
        // The adapter gets its own copy, so filtering replaces the adapter's items without
        // touching the full items list.
        itemsAdapter = MultiSelectAdapter(ArrayList(items), ::onCreateItemViewHolder)
        buildItemsMap()
        // The LinkedHashSet drops duplicate names and keeps insertion order.
        itemsAdapter.selectedItems = LinkedHashSet(selectedPositions)
        binding.itemsList.adapter = itemsAdapter
        binding.itemsList.setHasFixedSize(true)
        binding.searchEditText.addTextChangedListener(TextChangedWatcher { onFilterTextChanged(it) })
        binding.searchEditText.setOnEditorActionListener(::onFilterEditorAction)
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onConfirmClicked() {
        val selectedItems = ArrayList(getSelectedItems())
        // Each channel is optional: a missing target fragment, request key or listener just skips
        // that step.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putStringArrayListExtra(SELECTED_ITEMS_KEY, selectedItems)
        )
        arguments?.getString(REQUEST_KEY_BUNDLE_KEY)?.let {
            parentFragmentManager.setFragmentResult(
                it, Bundle().apply {
                    putStringArrayList(SELECTED_ITEMS_KEY, selectedItems)
                })
        }
        // getInt yields 0 when the key is absent, so NO_POSITION is used only when there are no
        // arguments at all; a dialog opened with showWithRequestKey reports 0.
        listener?.onSelectionConfirmed(
            arguments?.getInt(REQUEST_CODE_BUNDLE_KEY)
                ?: RecyclerView.NO_POSITION, selectedItems
        )
        dismiss()
    }

    private fun onCreateItemViewHolder(parent: ViewGroup, type: Int) = ItemViewHolder(layoutInflater, parent) { _, position ->
        val selected = itemsAdapter.toggleSelection(position)
        selectionCallback?.invoke(
            position, itemsAdapter.getItem(position),
            selected
        )
    }

    private fun onFilterTextChanged(filter: String) {
        // Each text change replaces the adapter's items with a new filtered list; the selection is
        // untouched because it is kept by name.
        itemsAdapter.setItems(filterItems(filter))
    }

    private fun onFilterEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // The search action hides the keyboard and consumes the event; any other action returns
        // false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(context, binding.searchEditText)
            return true
        }
        return false
    }

    private inner class ItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onItemClickedListener: (item: String, position: Int) -> Unit
    ) : BaseViewHolder<String>(
        layoutInflater, parent, R.layout.item_filterable_multi_select_view
    ) {

        private val binding = CheckboxRowBinding.bind(itemView)

        private var currentItem: String? = null

        override fun bind(item: String) {
            currentItem = item
            binding.title.text = item
            // The checkbox mirrors the row view's selected state as it stands at bind time.
            binding.checkBox.isChecked = itemView.isSelected
            // The listener is set again on every bind and reads absoluteAdapterPosition only when
            // tapped, so it reports the row's position at click time rather than at bind time.
            itemView.setOnClickListener { onItemClickedListener.invoke(item, absoluteAdapterPosition) }
        }



    }
}
