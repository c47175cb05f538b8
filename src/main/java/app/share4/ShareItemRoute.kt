/*
 * Declares a sortable option for share items that supplies only its title.
 */
package app.share4

import app.model.ShareItem
import app.result.SortableOption

class ShareItemRoute : SortableOption<ShareItem> {
    override fun getTitle() = "share item route"
}
