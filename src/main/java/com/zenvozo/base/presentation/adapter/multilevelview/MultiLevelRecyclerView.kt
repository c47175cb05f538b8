package com.zenvozo.base.presentation.adapter.multilevelview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ItemListAdapter

/**
 * A list of rows in levels (an ItemListAdapter's items): toggling a row opens it, showing its
 * children under it, or closes it, hiding every row nested under it.
 */
class MultiLevelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun toggleGroup(position: Int) {
        val adapter = adapter as ItemListAdapter
        val items = adapter.items
        val item = items[position]
        if (item.isSelected) {
            val end = (position + 1 until items.size).firstOrNull { items[it].viewType <= item.viewType } ?: items.size
            items.subList(position + 1, end).apply { forEach { it.isSelected = false } }.clear()
            item.isSelected = false
            adapter.notifyItemRangeRemoved(position + 1, end - position - 1)
        } else {
            items.addAll(position + 1, item.children)
            item.isSelected = true
            adapter.notifyItemRangeInserted(position + 1, item.children.size)
        }
    }
}
