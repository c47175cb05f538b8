/*
 * Declares callbacks for plain and long clicks on a single lot.
 */
package app.jewelry3

import app.jewelry4.LotDetails

interface JewelryItemListener {

    fun onItemClick(jewelryItem: LotDetails)

    fun onItemLongClick(jewelryItem: LotDetails)
}
