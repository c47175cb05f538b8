package app.favoritemenu

import recycleritem.RecyclerViewItem

/**
 * One row of the More menu: a destination with its label and icon at a level (0 top level, 1 and
 * 2 nested), the rows under it, and what its row shows (locked, pinned as a favourite,
 * downloadable, counts, new, warnings).
 */
class MenuEntry(
    level: Int,
    val menuItem: MenuDestination,
    val text: String,
    val iconResId: Int? = null,
    val isEnabled: Boolean = true,
    var isPinned: Boolean = false,
    val isDownloadable: Boolean = false,
    val unreadCount: Int = 0,
    val secondaryCount: Int = 0,
    val isNewFeature: Boolean = false,
    val hasWarnings: Boolean = false,
) : RecyclerViewItem(level)
