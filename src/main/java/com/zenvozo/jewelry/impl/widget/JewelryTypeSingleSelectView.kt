/*
 * Shows jewelry type names as a grid where at most one can be selected. Each select or deselect is
 * reported to onSelectUnSelectListener with the position, the value and true or false. setItems
 * wraps each name in a FilterItem and creates the adapter, so it must run before any other method.
 * The selection is kept only as one position in the adapter; holders read it to draw themselves,
 * and selectPosition and deselectPosition redraw just the rows that changed.
 */
package com.zenvozo.jewelry.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.SelectableListAdapter
import kotlin.jvm.functions.Function3

class JewelryTypeSingleSelectView @SuppressLint("CustomViewStyleable") constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : SingleSelectGridView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var itemsAdapter: SelectableListAdapter<FilterItem>

    var onSelectUnSelectListener: Function3<Int, String?, Boolean?, Unit>? = null

    fun createItem(jewelryType: String): FilterItem =
        FilterItem(title = jewelryType, value = jewelryType, styles = arrayListOf(), selectedStyles = arrayListOf(), isSelected = false)

    fun setItems(jewelryTypes: List<String>) {
        if (jewelryTypes.isEmpty()) throw IllegalArgumentException("Items list is empty!")

        val items = jewelryTypes.map { createItem(it) }.toCollection(ArrayList())
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemsAdapter = SelectableListAdapter(items) { p, v ->
            // Clicking the selected item deselects it, any other item becomes the selection
            SingleSelectViewHolder(inflater, p) { _, adapterPosition, isSelected ->
                if (isSelected) deselectPosition(adapterPosition) else selectPosition(adapterPosition)
            }
        }

        setAdapter(itemsAdapter)
        setHasFixedSize(true)
    }

    fun getSelectedItem(): String? = itemsAdapter.getSelectedItem().value

    fun setSelectedItem(item: String?) {
        if (item == null) {
            // Clearing through null goes via selectPosition(-1), which skips the listener.
            selectPosition(-1)
            return
        }

        // A value that is not in the list leaves the current selection unchanged.
        val selected = itemsAdapter.activeItems.firstOrNull { it.value == item } ?: return
        selectPosition(itemsAdapter.activeItems.indexOf(selected))
    }

    private fun selectPosition(adapterPosition: Int) {
        // The previous position is read before it is overwritten, so both the old and the new row
        // get redrawn. For example, with 2 selected, tapping 5 redraws rows 5 and 2 and reports
        // (5, value, true).
        val lastSelectedPosition = itemsAdapter.getSelectedPosition()
        itemsAdapter.setSelectedPosition(adapterPosition)

        itemsAdapter.notifyItemChanged(adapterPosition)
        itemsAdapter.notifyItemChanged(lastSelectedPosition)

        if (adapterPosition != -1) {
            val selectedItem = itemsAdapter.getItem(adapterPosition)
            onSelectUnSelectListener?.invoke(adapterPosition, selectedItem.value, true)
        }
    }

    private fun deselectPosition(adapterPosition: Int) {
        itemsAdapter.setSelectedPosition(-1)
        itemsAdapter.notifyItemChanged(adapterPosition)
        onSelectUnSelectListener?.invoke(adapterPosition, itemsAdapter.getItem(adapterPosition).value, false)
    }

    inner class SingleSelectViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: Function3<FilterItem, Int, Boolean, Unit>
    ) : FilterItemViewHolder(layoutInflater, parent, onItemClickListener) {
        /**
         * Compares against the adapter's single selected position, so a row's look only updates
         * after notifyItemChanged is called for it.
         */
        override fun isSelected(): Boolean = itemsAdapter.getSelectedPosition() == bindingAdapterPosition
    }
}
