/*
 * Single-choice list of diamond shape names on SingleSelectView2: the adapter keeps one
 * selectedPosition, where -1 means none, and selecting a row moves it, redraws the old and new
 * rows and reports through onSelectUnSelectListener. The selectedItem property maps names to
 * positions and reuses onItemSelected, so choices made by code are reported like taps. setShapes
 * must be called first.
 */
package com.zenvozo.diamonds.api

import adapter.SelectableListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DiamondShapeSingleSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SingleSelectView2(context, attrs, defStyleAttr) {

    private lateinit var itemsAdapter: SelectableListAdapter<ShapeItem>

    override fun onItemSelected(position: Int) {
        // Example: with row 2 selected, tapping row 5 stores 5, redraws rows 5 and 2 so row 2
        // loses its highlight, then reports (5, value, true).
        val previousPosition = itemsAdapter.selectedPosition
        itemsAdapter.selectedPosition = position
        itemsAdapter.notifyItemChanged(position)
        itemsAdapter.notifyItemChanged(previousPosition)

        // NO_POSITION (-1) clears the selection without a report.
        if (position != RecyclerView.NO_POSITION) {
            onSelectUnSelectListener?.invoke(
                position, itemsAdapter.getItem(position).value, true
            )
        }
    }

    override fun onItemUnselected(position: Int) {
        // Clearing stores -1, redraws only the tapped row and reports it as unselected.
        itemsAdapter.selectedPosition = -1
        itemsAdapter.notifyItemChanged(position)
        onSelectUnSelectListener?.invoke(
            position, itemsAdapter.getItem(position).value, false
        )
    }

    fun setShapes(shapes: List<String>) {
        if (shapes.isEmpty()) throw IllegalArgumentException("Items list is empty!")
        val items = shapes.map { createShapeItem(it) }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        itemsAdapter = SelectableListAdapter(items) { parent: ViewGroup, _: Int ->
            ItemViewHolder(inflater, parent)
        }
        adapter = itemsAdapter
        setHasFixedSize(true)
    }

    var selectedItem: String?
        get() = itemsAdapter.selectedItem.value
        set(item) {
            // A null item clears the selection
            if (item == null) {
                onItemSelected(RecyclerView.NO_POSITION)
                return
            }
            // Matches by value among activeItems; an unknown name returns early and keeps the
            // current selection.
            val selectedItem = itemsAdapter.activeItems.find { it.value == item } ?: return
            onItemSelected(itemsAdapter.activeItems.indexOf(selectedItem))
        }
}
