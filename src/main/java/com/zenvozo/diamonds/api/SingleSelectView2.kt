/*
 * Provides an abstract, horizontally scrolling two-row grid of diamond shape cells, where a tap on
 * a cell goes to subclass hooks that select or unselect that position. On construction it reads
 * three spacing dimensions from XML, adds a SpacingItemDecoration built from them, and sets a
 * two-span horizontal GridLayoutManager. The decoration's rules depend on that layout, which fills
 * each column top cell first, then bottom. createShapeItem pairs a formatted title with an icon
 * looked up by shape name, and ShapeViewHolder shows it. The holder reads itemView.isSelected to
 * choose a hook, so whatever code sets isSelected on the item views decides whether a tap selects
 * or unselects.
 */
package com.zenvozo.diamonds.api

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
import app.diamonds.format.DiamondFormatter
import app.ui.setVisibleOrInvisible
import app.ui.shape.ShapeItemBinding

/**
 * The attributes are read from the SingleSelectView styleable, whose name differs from this
 * class's name, and that mismatch is what this lint check reports.
 */
@SuppressLint("CustomViewStyleable")
abstract class SingleSelectView2
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    // These three values are copied into the decoration during init, so setting them after
    // construction does not change the spacing shown.
    var firstItemMarginStart = 0
    var lastItemMarginEnd = 0
    var spaceBetweenItems = 0
    var onSelectUnSelectListener: ((Int, String, Boolean) -> Unit)? = null

    // Called from ShapeViewHolder.onClick with the holder's bindingAdapterPosition, passed on
    // without checks.
    abstract fun onItemSelected(pos: Int)
    abstract fun onItemUnselected(pos: Int)

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SingleSelectView)

        // Missing attributes default to 0, and fractional pixel sizes are truncated by toInt, so
        // 12.7px becomes 12.
        firstItemMarginStart =
            typedArray.getDimension(R.styleable.SingleSelectView_firstItemMarginStart, 0f).toInt()
        lastItemMarginEnd =
            typedArray.getDimension(R.styleable.SingleSelectView_lastItemMarginEnd, 0f).toInt()
        spaceBetweenItems =
            typedArray.getDimension(R.styleable.SingleSelectView_spaceBetweenItems, 0f).toInt()
        // The TypedArray is recycled only after all three dimensions have been read.
        typedArray.recycle()

        addItemDecoration(SpacingItemDecoration(firstItemMarginStart,
            lastItemMarginEnd,
            spaceBetweenItems))

        // Two horizontal spans put even positions in the top row and odd positions in the bottom
        // row, with positions 2k and 2k+1 sharing column k.
        layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)

        //disable overscrolling
        overScrollMode = OVER_SCROLL_NEVER
    }

    // Computes offsets from adapter position alone, so it assumes the two-row horizontal grid set
    // up in init.
    class SpacingItemDecoration(
        private val startMargin: Int,
        private val endMargin: Int,
        private val spaceSize: Int,
    ) : ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State,
        ) {
            // Positions 0 and 1 form the first column, so both get the leading margin and every
            // later column gets none.
            outRect.left = if (isFirstItem(view, parent) || isSecondItem(view, parent)) {
                startMargin
            } else {
                0
            }

            // Picks the last column, which gets endMargin while every other cell gets spaceSize.
            // With 6 items, positions 4 and 5 get endMargin, caught as the even second-to-last and
            // the odd last item. With 5 items, only position 4 gets it, since it sits alone in the
            // last column and the odd position 3 is in an earlier column.
            outRect.right = if (isInLastRowEven(view, parent) || isLastOddItem(view, parent)) {
                endMargin
            } else {
                spaceSize
            }

            // Only bottom-row cells are pushed down, by half the spacing with integer division: a
            // spaceSize of 10 gives 5 and a spaceSize of 15 gives 7.
            outRect.top =
                if (isOddPosition(view, parent)) {
                    spaceSize / 2
                } else {
                    0
                }
        }

        fun isFirstItem(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) == 0

        fun isLastItem(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1

        fun isSecondItem(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) == 1

        /**
         * A view with no adapter position gives -1, and -1 % 2 is -1 in Kotlin, so it matches
         * neither this check nor isEvenPosition.
         */
        fun isOddPosition(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) % 2 == 1

        fun isEvenPosition(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) % 2 == 0

        fun isLastOddItem(view: View, parent: RecyclerView) =
            isLastItem(view, parent) && isOddPosition(view, parent)

        fun isSecondToLastItem(view: View, parent: RecyclerView) =
            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 2

        /**
         * True for the top cell of the last column. When the item count is odd, the last item is
         * even and alone in its column; when it is even, that cell is the second-to-last item.
         */
        fun isInLastRowEven(view: View, parent: RecyclerView) =
            (isLastItem(view, parent) || isSecondToLastItem(view, parent)) &&
                    isEvenPosition(view, parent)
    }

    // The title is formatted from the raw string, but the icon lookup uses the trimmed string, and
    // value keeps the original untrimmed input. For example, " Oval " finds the Oval icon but
    // keeps " Oval " as its value.
    fun createShapeItem(shape: String): ShapeItem {
        val formattedTitle = DiamondFormatter.formatTitle(shape)
        // Both "Other" and names missing from the table give a null icon, and the lookup is
        // case-sensitive.
        val res = if (SHAPE_ICONS.containsKey(shape.trim().toString()) == true) {
            SHAPE_ICONS?.get(shape.trim().toString())
        } else {
            null
        }
        return ShapeItem(formattedTitle, res, shape)
    }

    inner class ShapeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<ShapeItem>(
        inflater,
        parent,
        R.layout.item_diamond_shape_single_select

    ), View.OnClickListener {

        /**
         * Holds the last bound item; onClick uses the adapter position rather than this field.
         */
        var item: ShapeItem? = null
        val binding = ShapeItemBinding.bind(itemView)

        init {
            // One listener per holder, registered once at creation and reused across every later
            // bind.
            itemView.setOnClickListener(this)
        }

        override fun bind(item: ShapeItem) {
            this.item = item
            // The image is hidden when there is no icon, and a resource is set only when one
            // exists.
            binding.shapeImage.setVisibleOrInvisible(item.icon != null)
            item.icon?.let { binding.shapeImage.setImageResource(it) }
            binding.titleText.text = item.title
        }

        override fun onClick(v: View?) {
            // Only reads the current selected flag and never changes it, so the state flips only
            // if the hooks or other code update isSelected.
            if (itemView.isSelected) {
                onItemUnselected(bindingAdapterPosition)
            } else {
                onItemSelected(bindingAdapterPosition)
            }
        }
    }

    // Holds title for display, icon as a drawable resource id or null, and value as the shape
    // string passed to createShapeItem.
    data class ShapeItem(
        val title: String,
        val icon: Int?,
        val value: String
    )

    companion object {
        /**
         * Maps the same shape names, aliases included, to a separate set of drawables, and it has
         * no entry for "Epaulette".
         */
        private val LEGACY_SHAPE_ICONS = mapOf(
            "Round" to R.drawable.icn_round_idle,
            "Circular" to R.drawable.icn_round_idle,
            "Emerald" to R.drawable.icn_emerald_idle,
            "Princess" to R.drawable.icn_princess_idle,
            "Radiant" to R.drawable.icn_radiant_idle,
            "Oval" to R.drawable.icn_oval_idle,
            "Cushion" to R.drawable.icn_cushion_idle,
            "Cushion Brilliant" to R.drawable.icn_cushion_idle,
            "Cushion Modified" to R.drawable.icn_cushion_modified_idle,
            "Heart" to R.drawable.icon_heart_idle,
            "Pear" to R.drawable.icn_pear_idle,
            "Pear Shape" to R.drawable.icn_pear_idle,
            "Asscher" to R.drawable.icn_asscher_idle,
            "Marquise" to R.drawable.icn_marquise_idle,
            "Sq. Emerald" to R.drawable.icn_sq_emerald_idle,
            "Sq. Emer" to R.drawable.icn_sq_emerald_idle,
            "Square Emerald" to R.drawable.icn_sq_emerald_idle,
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
            "Other" to null
        )

        /**
         * Several aliases share one drawable, such as "Round", "Circular" and "Circular
         * Brilliant". Keys must match the trimmed shape exactly.
         */
        private val SHAPE_ICONS = mapOf(
            "Round" to R.drawable.ic_round_idle,
            "Circular" to R.drawable.ic_round_idle,
            "Emerald" to R.drawable.ic_emerald_idle,
            "Princess" to R.drawable.ic_princess_idle,
            "Radiant" to R.drawable.ic_radiant_idle,
            "Oval" to R.drawable.ic_oval_idle,
            "Cushion" to R.drawable.ic_cushion_brilliant_idle,
            "Cushion Brilliant" to R.drawable.ic_cushion_brilliant_idle,
            "Cushion Modified" to R.drawable.ic_cushion_modified_idle,
            "Heart" to R.drawable.icon_heart_idle,
            "Pear" to R.drawable.ic_pear_idle,
            "Pear Shape" to R.drawable.ic_pear_idle,
            "Asscher" to R.drawable.ic_asscher_idle,
            "Marquise" to R.drawable.ic_marquise_idle,
            "Sq. Emerald" to R.drawable.ic_sq_emerald_idle,
            "Sq. Emer" to R.drawable.ic_sq_emerald_idle,
            "Square Emerald" to R.drawable.ic_sq_emerald_idle,
            "Trilliant" to R.drawable.ic_trilliant_idle,
            "European Cut" to R.drawable.ic_euro_cut_idle,
            "Old Miner" to R.drawable.ic_old_miner_idle,
            "Flanders" to R.drawable.ic_flanders_idle,
            "Baguette" to R.drawable.ic_baguette_idle,
            "Kite" to R.drawable.ic_kite_idle,
            "Star" to R.drawable.ic_star_idle,
            "Half Moon" to R.drawable.ic_half_moon_idle,
            "Trapezoid" to R.drawable.ic_trapezoid_idle,
            "Bullets" to R.drawable.ic_bullets_idle,
            "Hexagonal" to R.drawable.ic_hexagonal_idle,
            "Lozenge" to R.drawable.ic_lozenge_idle,
            "Pentagonal" to R.drawable.ic_pentagonal_idle,
            "Rose" to R.drawable.ic_rose_idle,
            "Shield" to R.drawable.ic_shield_idle,
            "Square" to R.drawable.ic_square_idle,
            "Triangular" to R.drawable.ic_triangular_idle,
            "Briolette" to R.drawable.ic_briolette_idle,
            "Octagonal" to R.drawable.ic_octagonal_idle,
            "Tapered Baguette" to R.drawable.ic_tapered_baguette_idle,
            "Square Radiant" to R.drawable.ic_sq_radiant_idle,
            "Calf" to R.drawable.ic_calf_idle,
            "Tapered Bullet" to R.drawable.ic_bullets_idle,
            "Circular Brilliant" to R.drawable.ic_round_idle,
            "Epaulette" to R.drawable.ic_epaulette_idle,
            "Other" to null
        )

        const val ITEM_LIMIT = 8

        /**
         * Returns the table through the read-only Map interface, including the null entry for
         * "Other".
         */
        fun getShapeIcons(): Map<String, Int?> {
            return SHAPE_ICONS
        }
    }
}
