package jewelrylist

import app.jewelry4.LotDetails

/**
 * The "add to list" selection of search results: a long press starts it, taps then select or
 * deselect items.
 */
interface JewelrySelectionView {
    fun isSelectionModeActive(): Boolean

    fun isItemSelected(jewelryItem: LotDetails): Boolean

    fun onItemSelected(jewelryItem: LotDetails)

    fun onItemDeselected(jewelryItem: LotDetails)
}
