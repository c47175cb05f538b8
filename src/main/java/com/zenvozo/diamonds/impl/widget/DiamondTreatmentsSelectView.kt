/*
 * Shows a vertical list of checkable text rows and lets the user toggle each one. setItems builds
 * a MultiSelectAdapter over the strings, seeds its selected set from checkedItems and installs it
 * in the RecyclerView. Each row's holder toggles its item in that shared set on click and reports
 * the whole set to the caller's callback. setSelectedItems replaces the selection later and needs
 * setItems to have run with a non-null list first.
 */
package com.zenvozo.diamonds.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BoxedCheckboxBinding
import app.ui.binding.MultiCheckVerticalBinding
import com.zenvozo.base.presentation.R
import adapter.BaseViewHolder
import adapter.MultiSelectAdapter
import adapter.SpacesItemDecoration

/**
 * setItems and setSelectedItems refresh every row with notifyDataSetChanged after replacing the
 * selected set.
 */
@SuppressLint("NotifyDataSetChanged")
class DiamondTreatmentsSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the list layout becomes a child of this
     * ConstraintLayout.
     */
    private val binding = MultiCheckVerticalBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var itemsAdapter: MultiSelectAdapter<String>

    /**
     * Null until the first row click; afterwards it holds the item of the last clicked row,
     * whether that click added it, removed it or changed nothing.
     */
    var lastSelectedItem: String? = null

    fun setItems(
        list: List<String>?,
        checkedItems: List<String>,
        itemToString: (String) -> String,
        itemsSelectedCallback: ((Collection<String>) -> Unit)?,
    ) {
        // A null list only detaches the adapter and leaves itemsAdapter as it was, so
        // setSelectedItems still targets an earlier adapter, or throws if none was ever set, since
        // the field is lateinit.
        if (list == null) {
            binding.recyclerView.adapter = null
            return
        }

        val adapter =
            MultiSelectAdapter(list) { parent, viewType ->
                createViewHolder(itemToString, itemsSelectedCallback, parent, viewType)
            }.apply {
                // Copied into a new HashSet, so clicks that edit the selection never change the
                // caller's checkedItems list.
                selectedItems = checkedItems.toHashSet()
                notifyDataSetChanged()
            }

        itemsAdapter = adapter

        binding.recyclerView.also {
            // The list layout names no layout manager, so the list sets its own (one column).
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            it.adapter = adapter
            it.addItemDecoration(SpacesItemDecoration(topSpace = 4))
        }
    }

    fun setSelectedItems(selectedItems: HashSet<String>) {
        itemsAdapter.selectedItems = selectedItems
        itemsAdapter.notifyDataSetChanged()
    }

    private fun createViewHolder(
        itemToString: (String) -> String,
        itemsSelectedCallback: ((Collection<String>) -> Unit)?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<String> =
        CheckableItemViewHolder(
            LayoutInflater.from(context), parent, itemToString,
            { itemsSelectedCallback?.invoke(it) }
        )

    inner class CheckableItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val itemToString: (String) -> String,
        private val onItemsChanged: (Collection<String>) -> Unit
    ) : BaseViewHolder<String>(
        layoutInflater, parent, R.layout.view_boxed_checkbox
    ) {

        private val binding = BoxedCheckboxBinding.bind(itemView)

        // Set in bind and read in onItemClick, so a row must be bound before it can be clicked.
        private lateinit var item: String

        init {
            itemView.setOnClickListener {
                onItemClick(it)
            }
        }

        // Toggles the item in the adapter's selection while the outer view is enabled
        private fun onItemClick(view: View) {
            // The cast holds because this holder is only created by the MultiSelectAdapter built
            // in setItems.
            val adapter = bindingAdapter as MultiSelectAdapter<String>
            // When the outer view is disabled, neither branch edits the set, but lastSelectedItem
            // and the callback below still run with the unchanged selection.
            if (itemView.isSelected) {
                if (isEnabled) {
                    adapter.selectedItems.remove(item)
                    // Rebinds just this row so its checkbox reflects the new selection.
                    adapter.notifyItemChanged(bindingAdapterPosition)
                }
            } else {
                if (isEnabled) {
                    adapter.selectedItems.add(item)
                    adapter.notifyItemChanged(bindingAdapterPosition)
                }
            }

            lastSelectedItem = item
            onItemsChanged.invoke(adapter.selectedItems)
        }

        override fun bind(item: String) {
            this.item = item
            binding.checkboxText.text = itemToString(item)
            // The checkbox mirrors itemView.isSelected at bind time, not the adapter's set
            // directly.
            binding.checkBox.isChecked = itemView.isSelected
        }
    }
}
