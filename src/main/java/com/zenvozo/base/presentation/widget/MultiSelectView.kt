/*
 * A selectable list in which any number of string items can be selected at once, with the
 * selection kept as a set in the adapter. While the view is enabled, selecting or deselecting a
 * position updates that set, redraws the row, and reports the position, item and new state to
 * onSelectUnSelectListener.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ui.widget.AbstractSelectView

class MultiSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractSelectView(context, attrs, defStyle) {

    init {
        setHasFixedSize(true)
    }

    override fun onItemDeselected(position: Int) {
        if (super.isEnabled()) {
            // Selection is keyed by the string itself, so two rows with the same text share one
            // selected state.
            itemsAdapter.selectedItems.remove(itemsAdapter.getItem(position))
            itemsAdapter.notifyItemChanged(position)
            onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position), false)
        }
    }

    var onSelectUnSelectListener: ((Int, String, Boolean) -> Unit)? = null

    override fun onItemSelected(position: Int) {
        if (super.isEnabled()) {
            itemsAdapter.selectedItems.add(itemsAdapter.getItem(position))
            itemsAdapter.notifyItemChanged(position)
            if (position != RecyclerView.NO_POSITION) {
                onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position), true)
            }
        }
    }

    fun getSelectedItems(): List<String> {
        // The list comes from a HashSet, so its order need not match the row order.
        return itemsAdapter.selectedItems.toList()
    }

    fun setSelectedItems(items: List<String>?) {
        // A null list clears the selection, and duplicate strings collapse into one entry before
        // all rows are rebound.
        itemsAdapter.selectedItems = items?.toHashSet() ?: hashSetOf()
        itemsAdapter.notifyDataSetChanged()
    }
}
