/*
 * Shows filter options as a vertical grid with three columns and even spacing, where each cell
 * shows a title, an icon and a text colour that follow its selected state. The spacing comes from
 * a styled attribute and is applied around every cell by an item decoration. Subclasses supply the
 * holder's isSelected() rule. Binding stores the item, copies that rule onto the view's selected
 * flag and then redraws from that flag. A click sends the item, its adapter position and the
 * current selection to the callback given to the holder.
 */
package com.zenvozo.jewelry.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.callback2.JewelryIcons
import app.jewelry.binding.FilterBinding
import com.zenvozo.jewelry.impl.R
import colors.ColorResolver

abstract class SingleSelectGridView : RecyclerView {
    /**
     * Spacing in pixels taken from the layout attribute; it stays 0 when the attribute is not set.
     */
    private var spaceBetween = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // support only 3 columns
        layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SingleSelectView
        )

        // getDimension returns float pixels and toInt truncates, so 12.7 becomes 12.
        spaceBetween = array.getDimension(R.styleable.SingleSelectView_spaceBetweenItems, 0f).toInt()
        // The typed array must be recycled once read and must not be touched afterwards.
        array.recycle()
        addItemDecoration(SpacingDecoration(spaceBetween))
    }

    abstract inner class FilterItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: ((filterItem: FilterItem, position: Int, isSelected: Boolean) -> Unit)
    ) :
        BaseViewHolder<FilterItem>(layoutInflater, parent, R.layout.jewelry_search_filter_grid_item) {

        val binding = FilterBinding.bind(itemView)
        /**
         * Set only in bind; a click reaches onItemClick, which reads this, so a click before the
         * first bind would throw.
         */
        lateinit var item: FilterItem

        abstract fun isSelected(): Boolean

        init {
            // Item, position and selection are read when the click happens, not when the holder
            // was bound, so the callback sees current state.
            itemView.setOnClickListener { onItemClick(onItemClickListener, this, it) }
        }

        private fun onItemClick(
            onItemClickListener: ((filterItem: FilterItem, position: Int, isSelected: Boolean) -> Unit),
            holder: FilterItemViewHolder,
            itemView: View
        ) {
            onItemClickListener.invoke(
                holder.item,
                holder.bindingAdapterPosition,
                holder.isSelected()
            )
        }

        override fun bind(item: FilterItem) {
            this.item = item
            binding.searchFilterTitle.text = item.value
            // The flag is set before updateViews because both the icon and the colour are chosen
            // from itemView.isSelected, not from isSelected().
            itemView.isSelected = isSelected()

            updateViews()
        }

        /**
         * Redraws from the view's selected flag alone, so a caller that changes selection must set
         * itemView.isSelected first.
         */
        fun updateViews() {
            binding.filterIcon.setImageResource(
                JewelryIcons.getJewelryIconRes(
                    itemView.context,
                    item.value,
                    itemView.isSelected
                )
            )
            binding.searchFilterTitle.setTextColor(
                ColorResolver.resolveColor(
                    context,
                    if (itemView.isSelected) R.color.black else R.color.matterhorn
                )
            )
        }
    }

    class FilterItem(
        val title: String,
        val value: String,
        var styles: List<String>,
        var selectedStyles: List<String>,
        var isSelected: Boolean
    ) {
        fun hasStyles(): Boolean {
            return styles.isNotEmpty()
        }
    }

    class SpacingDecoration(private val space: Int) :
        ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: State
        ) {
            // Each side gets half the space, so neighbouring cells end up a full space apart while
            // the grid's outer edges get only half. For example, space 16 gives 8 on every side,
            // 16 between cells and 8 at the border.
            outRect.left = space / 2
            outRect.right = space / 2
            outRect.bottom = space / 2
            outRect.top = space / 2
        }
    }
}
