/*
 * Maps a jewelry lot to a list item reference whose type is "Jewelry".
 */
package app.lists2

import app.jewelry4.LotDetails
import app.lists.ListItemType
import app.util2.numberOr

class JewelryConverter : ListItemConverter<LotDetails> {

    /**
     * The lot id goes through numberOr, and 0L is given as the fallback value.
     */
    override fun convert(item: LotDetails): ListItemType = ListItemType(
        itemId = item.lotId.numberOr(0L),
        type = "Jewelry"
    )
}
