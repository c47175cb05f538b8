package app.popup

import androidx.annotation.DrawableRes

/**
 * One icon of an [IconWithCustomPopup] row. A locked item is drawn highlighted and does not report
 * clicks; an item that is not enabled carries a lock badge and reports a locked click.
 */
class DropdownItem(
    val id: String,
    @DrawableRes val icon: Int,
    val isLocked: Boolean,
    val isEnabled: Boolean,
    val title: String = id,
)
