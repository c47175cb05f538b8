/*
 * Shows jewelry types as a grid of FilterItem rows where several can be selected at once, each
 * showing how many styles were picked for it. setItems must run first, because it creates the
 * UniqueKeyAdapter, keyed by each item's value, that every other method uses. Taps are only
 * forwarded to onItemClickListener; selection changes come from callers through setItemSelected,
 * setItemStyles and clearSelection. Those methods update the items, report the selection to
 * onSelectedItemsChangedListener and rebind every row.
 */
package com.zenvozo.jewelry.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.UniqueKeyAdapter
import app.ui.setVisibleOrGone
import com.zenvozo.jewelry.impl.R

class JewelryTypeMultiSelectView @SuppressLint("CustomViewStyleable") constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SingleSelectGridView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var itemsAdapter: UniqueKeyAdapter<FilterItem>

    var onItemClickListener: ((FilterItem) -> Unit)? = null

    var onSelectedItemsChangedListener: ((List<FilterItem>) -> Unit)? = null

    /**
     * Returns a copy, so a caller holding the list does not see later selection changes.
     */
    val selectedItems: List<FilterItem>
        get() = itemsAdapter.selectedItems.toList()

    private fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        MultiSelectViewHolder(inflater, parent) { item, pos, _ -> onItemClickListener?.invoke(item) }

    fun setItems(jewelryTypes: List<FilterItem>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemsAdapter = UniqueKeyAdapter(jewelryTypes, { p, v -> createHolder(inflater, p, v) }) {
            it.value
        }
        setAdapter(itemsAdapter)
        setHasFixedSize(true)
    }

    fun clearSelection() {
        itemsAdapter.selectedItemsUKeys = hashSetOf()
        // The listener runs here, before the loop below clears each item's flag and styles, so a
        // listener reading the items still sees their old state.
        onSelectedItemsChangedListener?.invoke(itemsAdapter.selectedItems.toList())

        itemsAdapter.activeItems.forEach {
            it.isSelected = false
            it.selectedStyles = arrayListOf()
        }
        itemsAdapter.notifyDataSetChanged()
    }

    fun setItemSelected(itemKey: String, isSelected: Boolean) {
        itemsAdapter.updateByKey(itemKey) {
            applySelection(isSelected, it)
        }
    }

    fun setItemStyles(itemKey: String, selectedStyles: List<String>) {
        itemsAdapter.updateByKey(itemKey) { item ->
            item.selectedStyles = selectedStyles
            // An item counts as selected as long as it has at least one style chosen
            val isSelected = selectedStyles.isNotEmpty()
            applySelection(isSelected, item)
        }
    }

    /**
     * Shared by setItemSelected and setItemStyles. It changes the item's flag and its membership
     * in the adapter's selectedItems together, then hands the listener a copy and redraws all
     * rows.
     */
    private fun applySelection(
        isSelected: Boolean,
        it: FilterItem
    ) {
        if (isSelected) {
            it.isSelected = true
            itemsAdapter.selectedItems.add(it)
        } else {
            it.isSelected = false
            itemsAdapter.selectedItems.remove(it)
        }

        onSelectedItemsChangedListener?.invoke(itemsAdapter.selectedItems.toList())
        itemsAdapter.notifyDataSetChanged()
    }

    inner class MultiSelectViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: (FilterItem, Int, Boolean) -> Unit
    ) : FilterItemViewHolder(layoutInflater, parent, onItemClickListener) {

        /**
         * Selection state is read from the item itself, not from the adapter position.
         */
        override fun isSelected() = item.isSelected

        override fun bind(item: FilterItem) {
            super.bind(item)

            // For example, an item with two chosen styles shows "2".
            binding.tvSelectedCount.text = if (item.hasStyles()) "${item.selectedStyles.size}" else "0"

            // The count is hidden when no style or only the "no style" entry is chosen
            val showSelectedCount = isSelected()
                    && item.selectedStyles.isNotEmpty()
                    && item.selectedStyles.last() != itemView.context.getString(R.string.no_style)
            binding.tvSelectedCount.setVisibleOrGone(showSelectedCount)
        }
    }
}
