/*
 * Multi-select list of diamond shape names on SingleSelectView2: setShapes builds a
 * SelectableAdapter of ShapeItems, and taps add or remove the tapped item from the adapter's
 * selectedItems set. Each change redraws its row and is reported through onSelectUnSelectListener
 * with position, value and new state. setShapes must run first, since every other member reads the
 * lateinit adapter.
 */
package com.zenvozo.diamonds.api

import adapter.SelectableAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DiamondShapeMultiSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SingleSelectView2(context, attrs, defStyleAttr) {

    private lateinit var itemsAdapter: SelectableAdapter<ShapeItem>

    override fun onItemSelected(position: Int) {
        // While the view is disabled, taps leave the selection unchanged and nothing is reported.
        if (isEnabled) {
            itemsAdapter.selectedItems.add(itemsAdapter.getItem(position))
            itemsAdapter.notifyItemChanged(position)
            if (position != RecyclerView.NO_POSITION) {
                onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position).value, true)
            }
        }
    }

    override fun onItemUnselected(position: Int) {
        if (isEnabled) {
            itemsAdapter.selectedItems.remove(itemsAdapter.getItem(position))
            itemsAdapter.notifyItemChanged(position)
            onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position).value, false)
        }
    }

    fun setShapes(shapes: List<String>) {
        // An empty list fails fast; each call builds a new adapter, so an earlier selection does
        // not carry over.
        if (shapes.isEmpty()) throw IllegalArgumentException("Items list is empty!")
        val items = shapes.map { createShapeItem(it) }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemsAdapter =
            SelectableAdapter(items) { parent: ViewGroup, _: Int -> ShapeViewHolder(inflater, parent) }
        adapter = itemsAdapter
        setHasFixedSize(true)
    }

    /**
     * After the setter runs, values come from a HashSet, so the returned order need not follow the
     * shape list.
     */
    var selectedItems: List<String>?
        get() = itemsAdapter.selectedItems.toList().map { it.value }
        set(values) {
            // Null empties the set; otherwise the set holds exactly the given shapes. Either way
            // all rows redraw and no listener call is made.
            if (values == null) {
                itemsAdapter.selectedItems = HashSet()
                itemsAdapter.notifyDataSetChanged()
                return
            }
            itemsAdapter.selectedItems = values.map { createShapeItem(it) }.toHashSet()
            itemsAdapter.notifyDataSetChanged()
        }
}
