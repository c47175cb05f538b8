/*
 * Shows a horizontally scrolling two-row grid of diamond shapes in which at most one shape is
 * selected at a time. setShapes must run first: it turns each raw shape string into a ShapeItem
 * with a display title from the abbreviation map and an icon from SHAPE_ICONS, then builds and
 * installs the SelectableListAdapter. Taps on a ShapeViewHolder go to selectItem or deselectItem,
 * which update the adapter's selectedPosition, redraw the affected rows and report to
 * onSelectUnSelectListener. The selectedItem property reads and writes the same selection by
 * value, and SpacingItemDecoration adds insets around the grid and gaps between items.
 */
package com.zenvozo.diamonds.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.filters.ShapeAbbreviations
import app.diamonds.binding.ShapeTitleBinding
import app.ui.setVisibleOrInvisible
import adapter.BaseViewHolder
import adapter.SelectableListAdapter
import com.bumptech.glide.Glide
import com.zenvozo.diamonds.impl.R

class DiamondShapeSingleSelectView : RecyclerView {

    /**
     * Delegates to the three-argument constructor with a zero default style attribute, so
     * inflation from XML runs the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // With two spans and HORIZONTAL orientation, adapter positions fill columns top to bottom:
        // 0 and 1 form the first column and 2 and 3 the second. Even positions are therefore in
        // the top row and odd ones in the bottom row, and SpacingItemDecoration depends on this.
        layoutManager = GridLayoutManager(context, 2, HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
        val a = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectView)
        // Dimensions come back in pixels and are truncated by toInt; a missing attribute gives 0.
        firstItemMarginStart =
            a.getDimension(
                R.styleable.SingleSelectView_firstItemMarginStart,
                0f
            )
                .toInt()
        lastItemMarginEnd =
            a.getDimension(
                R.styleable.SingleSelectView_lastItemMarginEnd,
                0f
            )
                .toInt()
        spaceBetweenItems = a.getDimension(
            R.styleable.SingleSelectView_spaceBetweenItems,
            0f
        )
            .toInt()
        // The TypedArray must be recycled once all attributes are read, so it comes after the last
        // getDimension call.
        a.recycle()
        // The decoration copies the three values now, so assigning firstItemMarginStart,
        // lastItemMarginEnd or spaceBetweenItems later does not change the spacing.
        addItemDecoration(
            SpacingItemDecoration(
                firstItemMarginStart,
                lastItemMarginEnd,
                spaceBetweenItems
            )
        )
    }

    companion object {

        /**
         * Maps a trimmed shape string to the full title shown to the user.
         */
        private val SHAPE_ALIASES: Map<String, String> = ShapeAbbreviations.abbreviationToFull

        /**
         * Keyed by the trimmed raw shape string, not by the title. Several round-like names share
         * one drawable, and "Other", like any name not listed here, gives no icon.
         */
        private val SHAPE_ICONS = mapOf(
            "Round" to R.drawable.icn_round_idle,
            "Emerald" to R.drawable.icn_emerald_idle,
            "Princess" to R.drawable.icn_princess_idle,
            "Radiant" to R.drawable.icn_radiant_idle,
            "Cushion Brilliant" to R.drawable.icn_cushion_idle,
            "Oval" to R.drawable.icn_oval_idle,
            "Cushion Modified" to R.drawable.icn_cushion_modified_idle,
            "Heart" to R.drawable.icn_heart_idle,
            "Pear" to R.drawable.icn_pear_idle,
            "Asscher" to R.drawable.icn_asscher_idle,
            "Marquise" to R.drawable.icn_marquise_idle,
            "Sq. Emerald" to R.drawable.icn_sq_emerald_idle,
            "Trilliant" to R.drawable.icn_trilliant_idle,
            "European Cut" to R.drawable.icn_european_cut_idle,
            "Old Miner" to R.drawable.icn_old_miner_idle,
            "Flanders" to R.drawable.icn_flanders_idle,
            "Baguette" to R.drawable.icn_baguette_idle,
            "Kite" to R.drawable.icn_kite_idle,
            "Star" to R.drawable.icn_star_idle,
            "Half Moon" to R.drawable.icn_half_moon_idle,
            "Trapezoid" to R.drawable.icn_trapezoid_idle,
            "Bullets" to R.drawable.icn_bullets_idle,
            "Hexagonal" to R.drawable.icn_hexagonal_idle,
            "Lozenge" to R.drawable.icn_lozenge_idle,
            "Pentagonal" to R.drawable.icn_pentagonal_idle,
            "Rose" to R.drawable.icn_rose_idle,
            "Shield" to R.drawable.icn_shield_idle,
            "Square" to R.drawable.icn_square_idle,
            "Triangular" to R.drawable.icn_triangular_idle,
            "Briolette" to R.drawable.icn_briolette_idle,
            "Octagonal" to R.drawable.icn_octagonal_idle,
            "Tapered Baguette" to R.drawable.icn_tapered_baguette_idle,
            "Square Radiant" to R.drawable.icn_square_radiant_idle,
            "Calf" to R.drawable.icn_calf_idle,
            "Tapered Bullet" to R.drawable.icn_tapered_bullet_idle,
            "Circular Brilliant" to R.drawable.icn_round_idle,
            "Circular" to R.drawable.icn_round_idle,
            "Other" to null
        )
    }

    /**
     * Assigned only in setShapes; reading or writing selectedItem before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemsAdapter: SelectableListAdapter<ShapeItem>
    var firstItemMarginStart: Int = 0
    var lastItemMarginEnd: Int = 0
    var spaceBetweenItems: Int = 0
    /**
     * Receives the adapter position, the item's value, and true on select or false on deselect;
     * clearing the selection through selectedItem = null does not call it.
     */
    var onSelectUnSelectListener: ((Int, String, Boolean) -> Unit)? = null
    /**
     * When false, a tap on the selected item is ignored and null assignments to selectedItem are
     * dropped, so once a selection is made it stays.
     */
    private var deselectable: Boolean = true
    /**
     * Works by ShapeItem.value, which is the trimmed raw shape string, not the displayed title. A
     * value with no matching item is ignored, leaving the current selection unchanged.
     */
    var selectedItem: String?
        get() = itemsAdapter.selectedItem.value
        set(value) {
            when (value) {
                null -> {
                    if (deselectable) {
                        // -1 means no selection: selectItem redraws the previously selected row
                        // and skips the listener.
                        selectItem(-1)
                    }
                    return
                }
            }
            // With duplicate values the first match wins, since indexOf also returns the first
            // equal item.
            val item = itemsAdapter.items.firstOrNull {
                it.value == value
            } ?: return
            selectItem(itemsAdapter.items.indexOf(item))
        }

    fun setShapes(
        shapes: List<String>,
        deselectable: Boolean = true
    ) {
        // An empty list is rejected before any state changes.
        if (shapes.isEmpty()) throw IllegalArgumentException("Items list is empty!")
        this.deselectable = deselectable
        val items = ArrayList<ShapeItem>(shapes.size)
        for (shape: String in shapes) {
            val fixedShape = shape.trim()
            // A name with no alias entry keeps its original text, including any surrounding
            // spaces, as its title.
            val shapeTitle: String = if (SHAPE_ALIASES.containsKey(fixedShape)) {
                SHAPE_ALIASES[fixedShape] ?: ""
            } else {
                shape
            }
            val icon: Int? = if (SHAPE_ICONS.containsKey(fixedShape)) {
                SHAPE_ICONS[fixedShape]
            } else {
                null
            }
            // value keeps the trimmed string, so selection lookups and listener callbacks use it.
            items.add(ShapeItem(shapeTitle, icon, fixedShape))
        }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemsAdapter = SelectableListAdapter(items) { parent, _ ->
            ShapeViewHolder(inflater, parent)
        }
        adapter = itemsAdapter
        // A non-deselectable list starts with its last shape selected. This goes through the
        // selectedItem setter, so it invokes onSelectUnSelectListener if the listener is already
        // set.
        if (!deselectable) {
            selectedItem = shapes.lastOrNull()
        }
        setHasFixedSize(true)
    }

    private fun selectItem(position: Int) {
        // Both the new and the previous rows are refreshed so the old one loses its selected look;
        // if the position is unchanged, the same row is refreshed twice.
        val previousPosition = itemsAdapter.selectedPosition
        itemsAdapter.selectedPosition = position

        itemsAdapter.notifyItemChanged(position)
        itemsAdapter.notifyItemChanged(previousPosition)
        // Position -1 clears the selection without a callback.
        if (position != -1) {
            onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position).value, true)
        }
    }

    /**
     * Unlike selectItem, only the tapped row is refreshed, because it was the selected one.
     */
    private fun deselectItem(position: Int) {
        itemsAdapter.selectedPosition = -1
        itemsAdapter.notifyItemChanged(position)
        onSelectUnSelectListener?.invoke(position, itemsAdapter.getItem(position).value, false)
    }

    inner class ShapeViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<ShapeItem>(
            inflater,
            parent,
            R.layout.item_diamond_shape_single_select
        ), View.OnClickListener {

        private val binding = ShapeTitleBinding.bind(itemView)
        private var currentItem: ShapeItem? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: ShapeItem) {
            currentItem = item
            // The icon view's visibility follows whether the item has a drawable, and Glide loads
            // an image only in that case.
            binding.ivShape.setVisibleOrInvisible(item.icon != null)
            if (item.icon != null) {
                Glide.with(itemView.context).load(item.icon).into(binding.ivShape)
            }
            binding.tvTitle.text = item.title
        }

        /**
         * itemView's selected state decides between deselecting and selecting.
         * bindingAdapterPosition is the holder's current position in the adapter.
         */
        override fun onClick(v: View) {
            if (itemView.isSelected) {
                if (deselectable) deselectItem(bindingAdapterPosition) else return
            } else selectItem(bindingAdapterPosition)
        }
    }

    class SpacingItemDecoration(
        private val startMargin: Int,
        private val endMargin: Int,
        private val spaceBetween: Int,

        ) : ItemDecoration() {

        /**
         * Worked example with 5 items and spaceBetween 16: the columns are (0,1), (2,3) and (4).
         * Items 0 and 1 get startMargin on the left, item 4 gets endMargin on the right while
         * items 0 to 3 get 16, and odd items 1 and 3 get a top offset of 8.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // Only the first column gets a left inset. The gap between columns comes from the
            // right inset of the column before.
            when {
                isFirstItem(view,
                    parent) || isSecondItem(view,
                    parent) -> outRect.left = startMargin

                else -> outRect.left = 0
            }

            when {
                // An item is in the last column if it is the last item, or if it is second-to-last
                // on an even position, which places it above a last item on an odd position.
                isLastRowEvenItem(view,
                    parent) || isLastRowOddItem(view,
                    parent) -> outRect.right = endMargin

                else -> outRect.right = spaceBetween
            }
            // Bottom-row items are pushed down by half the spacing; integer division drops the
            // remainder, so 15 gives 7.
            if (isOddPosition(view,
                    parent)
            )
                outRect.top = spaceBetween / 2 else outRect.top = 0
        }

        private fun isFirstItem(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) == 0
        }

        private fun isSecondItem(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) == 1
        }

        private fun isLastItem(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
        }

        private fun isSecondToLastItem(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 2
        }

        private fun isEvenPosition(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) % 2 == 0
        }

        private fun isOddPosition(view: View, parent: RecyclerView): Boolean {
            return parent.getChildAdapterPosition(view) % 2 == 1
        }

        private fun isLastRowOddItem(view: View, parent: RecyclerView): Boolean {
            return isLastItem(view, parent) && isOddPosition(view, parent)
        }

        private fun isLastRowEvenItem(view: View, parent: RecyclerView): Boolean {
            return (isLastItem(view, parent) || isSecondToLastItem(view, parent))
                    && isEvenPosition(view, parent)
        }
    }

    /**
     * title is the displayed text, icon is a drawable id or null, and value is the trimmed raw
     * shape used for selection and callbacks.
     */
    class ShapeItem(val title: String, val icon: Int?, val value: String)
}
