/*
 * Maps a Diamond to a list item reference whose type is "Diamond".
 */
package app.lists2

import app.lists.ListItemType
import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondConverter : ListItemConverter<Diamond> {

    /**
     * A null diamondID throws here, because `!!` is applied before the id is converted.
     */
    override fun convert(item: Diamond): ListItemType = ListItemType(
        itemId = item.diamondID!!.toLong(),
        type = "Diamond"
    )
}
