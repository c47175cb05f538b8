/*
 * Shows a horizontal row of strings in which one position at a time is selected. setItems must run
 * before any selection call, because it creates the adapter that selectedItem, selectPosition and
 * deselectPosition use, and each call replaces that adapter. Row taps in ItemHolder go to
 * selectPosition or deselectPosition, which update the adapter's selectedPosition, redraw the
 * affected rows and report to onSelectUnSelectListener. Spacing comes from styled attributes, and
 * enabledProvider decides per row whether it looks enabled.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import adapter.SelectableListAdapter
import app.ui.binding.RootTextBinding
import com.zenvozo.base.presentation.R
import app.ui.getLayoutInflater as layoutInflater
import app.ui.setEnabledAndAlpha
import app.ui.setLeftMargin
import app.ui.setRightMargin

class SingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var itemsAdapter: SelectableListAdapter<String>

    var firstItemMarginStart: Int = 0

    var lastItemMarginEnd: Int = 0

    var spaceBetweenItems: Int = 0

    /**
     * Set by setItems; when false, a tap on the selected row selects it again instead of clearing
     * it.
     */
    private var deselectable: Boolean = false

    var selectedItem: String?
        get() = itemsAdapter.selectedItem
        set(value) {
            // Null or a value not in the list maps to -1, which clears the selection without
            // calling the listener.
            selectPosition(value?.let { itemsAdapter.items.indexOf(it) } ?: -1)
        }

    var onSelectUnSelectListener: ((position: Int, item: String, isSelected: Boolean) -> Unit)? =
        null

    var enabledProvider: ((position: Int, item: String) -> Boolean)? = null
        set(value) {
            field = value
            // The guard lets the provider be set before setItems without touching the
            // uninitialized adapter.
            if (::itemsAdapter.isInitialized) itemsAdapter.notifyDataSetChanged()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SingleSelectView).apply {
            // Dimensions are truncated to whole pixels by toInt, and missing attributes give 0.
            firstItemMarginStart =
                getDimension(R.styleable.SingleSelectView_firstItemMarginStart, 0f).toInt()
            lastItemMarginEnd =
                getDimension(R.styleable.SingleSelectView_lastItemMarginEnd, 0f).toInt()
            spaceBetweenItems =
                getDimension(R.styleable.SingleSelectView_spaceBetweenItems, 0f).toInt()
            recycle()
        }

        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun setItems(items: List<String>, deselectable: Boolean = true) {
        this.deselectable = deselectable
        itemsAdapter = SelectableListAdapter(items) { parent, _ ->
            ItemHolder(layoutInflater(), parent)
        }
        adapter = itemsAdapter

        // A non-deselectable list starts with its first item selected, which also fires the
        // listener if the view is enabled.
        if (!deselectable && items.isNotEmpty()) {
            selectPosition(0)
        }

        setHasFixedSize(true)
    }

    fun selectPosition(position: Int) {
        if (isEnabled) {
            with(itemsAdapter) {
                // Both the new and the previous row are redrawn so the old one loses its selected
                // look.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(position)
                notifyItemChanged(previousPosition)
                // Selecting the position that is already selected still notifies the listener with
                // true.
                if (position != -1) onSelectUnSelectListener?.invoke(
                    position,
                    getItem(position),
                    true
                )
            }
        }
    }

    fun deselectPosition(position: Int) {
        if (isEnabled) {
            itemsAdapter.selectedPosition = -1
            // Only the given row is redrawn, so callers pass the row that was selected.
            itemsAdapter.notifyItemChanged(position)
            onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position), false)
        }
    }

    fun refreshItems() {
        itemsAdapter.notifyDataSetChanged()
    }

    inner class ItemHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<String>(layoutInflater, parent, R.layout.item_single_select),
        View.OnClickListener {

        private val binding = RootTextBinding.bind(itemView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: String) = with(binding) {
            textView.text = item
            // Only row 0 gets a left margin; with spaceBetweenItems 8 and lastItemMarginEnd 16,
            // three rows get right margins 8, 8 and 16.
            root.setLeftMargin(if (isFirstItem()) firstItemMarginStart else 0)
            root.setRightMargin(if (isLastItem()) lastItemMarginEnd else spaceBetweenItems)
            // Without a provider every row is enabled.
            root.setEnabledAndAlpha(enabledProvider?.invoke(bindingAdapterPosition, item) ?: true)
        }

        fun isFirstItem() = bindingAdapterPosition == 0

        fun isLastItem() = bindingAdapterPosition + 1 == itemsAdapter.itemCount

        override fun onClick(v: View?) {
            // Deselects only when this row's view is selected and the list allows clearing;
            // otherwise the tap selects this row.
            if (itemView.isSelected && deselectable) {
                deselectPosition(bindingAdapterPosition)
            } else {
                selectPosition(bindingAdapterPosition)
            }
        }
    }

    /**
     * A listener with one call for a select and one for an unselect (the upload form's selectors
     * implement it); it stands as the (position, item, isSelected) callback onSelectUnSelectListener
     * takes.
     */
    interface SelectUnSelectListener : (Int, String, Boolean) -> Unit {
        fun onItemSelected(item: String)
        fun onDataLoaded(items: List<String>)
        fun onItemUnselected(item: String)

        /**
         * Drops the position and routes by isSelected, so onDataLoaded is never reached through
         * this call.
         */
        override fun invoke(position: Int, item: String, isSelected: Boolean) =
            if (isSelected) onItemSelected(item) else onItemUnselected(item)
    }
}
