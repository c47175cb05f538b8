/*
 * Keeps one contiguous range of selected items, held both as end values and as adapter indices.
 * Select and deselect events both go to handleItemSelection, which compares the tapped position
 * with the current index range. The extend helpers and selectRangeByValue all end in setRange.
 * setRange rebuilds the adapter's selected set, redraws the affected rows and reports the value
 * pair unless told not to.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import ui.widget.AbstractSelectView
import kotlin.math.max
import kotlin.math.min

class SelectRangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractSelectView(context, attrs, defStyle) {

    var selectedRange: Pair<String?, String?> = null to null
        private set

    var onRangeChanged: ((selectedRange: Pair<String?, String?>) -> Unit)? = null

    val selectedItems: List<String>
        get() = itemsAdapter.selectedItems.toList()

    /**
     * Inclusive start and end indices that match selectedRange; -1 to -1 means nothing is
     * selected.
     */
    private var indexRange: Pair<Int, Int> = -1 to -1

    init {
        setHasFixedSize(true)
    }

    override fun onItemSelected(position: Int) {
        if (isEnabled) handleItemSelection(position)
    }

    override fun onItemDeselected(position: Int) {
        if (isEnabled) handleItemSelection(position)
    }

    fun extendRangeDown(startIndex: Int, endIndex: Int) {
        setRange(itemsAdapter.getItem(startIndex), selectedRange.second, startIndex, endIndex)
    }

    /**
     * Arguments are swapped relative to setRange: startIndex becomes the new end and endIndex the
     * new start, so extendRangeUp(4, 2) gives the range 2..4.
     */
    fun extendRangeUp(startIndex: Int, endIndex: Int) {
        setRange(selectedRange.first, itemsAdapter.getItem(startIndex), endIndex, startIndex)
    }

    /**
     * A value missing from the items gives index -1, which clears the range, and no callback fires
     * because isNotify is false.
     */
    fun selectRangeByValue(selectedFromValue: String?, selectedToValue: String?) {
        val selectedFromIndex = itemsAdapter.items.indexOfFirst { it == selectedFromValue }
        val selectedToIndex = itemsAdapter.items.indexOfFirst { it == selectedToValue }

        setRange(
            selectedFromValue,
            selectedToValue,
            selectedFromIndex,
            selectedToIndex,
            false
        )
    }

    fun setRange(
        selectedFromValue: String?,
        selectedToValue: String?,
        selectedFromIndex: Int,
        selectedToIndex: Int,
        isNotify: Boolean = true
    ) {
        // An unset or inverted index clears everything, and onRangeChanged still receives (null,
        // null).
        if (selectedFromIndex == -1 || selectedToIndex == -1 || selectedFromIndex > selectedToIndex) {
            selectedRange = null to null
            indexRange = -1 to -1
            itemsAdapter.selectedItems = hashSetOf()
            itemsAdapter.notifyDataSetChanged()
        } else {
            val newSelectRange = selectedFromIndex..selectedToIndex
            // The old start is lifted to 0 when there was no range, so a new range 3..5 from empty
            // redraws rows 0 through 5.
            val stripeFirst = indexRange.first.coerceAtLeast(0)
            val stripeLast = indexRange.second

            itemsAdapter.selectedItems = itemsAdapter.items
                .filterIndexed { index, _ -> index in newSelectRange }.toHashSet()

            selectedRange = selectedFromValue to selectedToValue
            indexRange = selectedFromIndex to selectedToIndex

            // Redraws the union of the old and new ranges: shrinking 2..6 to 2..4 refreshes rows 2
            // through 6, so rows 5 and 6 lose their selected look.
            val startStripe = min(stripeFirst, selectedFromIndex)
            val endStripe = max(stripeLast, selectedToIndex)
            itemsAdapter.notifyItemRangeChanged(
                min(stripeFirst, selectedFromIndex),
                endStripe - startStripe + 1
            )
        }

        if (isNotify) onRangeChanged?.invoke(selectedRange.copy())
    }

    fun handleItemSelection(position: Int) {
        with(indexRange) {
            val maxIndex = itemsAdapter.itemCount - 1

            when {
                first == -1 && second == -1 -> {
                    itemsAdapter.getItem(position).let { setRange(it, it, position, position) }
                }

                // Tapping the only selected item clears the range; tapping an end trims it by one;
                // tapping outside stretches it to that item.
                position == first && position == second -> {
                    setRange(null, null, -1, -1)
                }

                position == first -> extendRangeDown((position + 1).coerceAtMost(maxIndex), second)

                position == second -> extendRangeUp((position - 1).coerceAtLeast(0), first)

                position < first -> extendRangeDown(position.coerceAtLeast(0), second)

                position > second -> extendRangeUp(position.coerceAtMost(maxIndex), first)

                first <= position && position <= second -> {
                    // Inside the range: shrink it from the nearer end
                    val center = (first + second) / 2
                    // With range 2..6 the center is 4: tapping 5 leaves 2..4, tapping 3 leaves
                    // 4..6, and tapping 4 trims the end.
                    if (position >= center) {
                        extendRangeUp((position - 1).coerceAtLeast(0), first)
                    } else {
                        extendRangeDown((position + 1).coerceAtMost(maxIndex), second)
                    }
                }
            }
        }
    }

}
