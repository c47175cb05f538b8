package jewelrylist

import app.jewelry4.LotDetails

/**
 * The check boxes of my listings, which choose the items to delete.
 */
interface JewelryListener {
    fun isItemChecked(jewelryId: Long): Boolean

    fun onItemSelectionChanged(jewelryItem: LotDetails, selected: Boolean)
}
