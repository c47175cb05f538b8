/*
 * Callback contract for reacting when a ListItem is selected.
 */
package app.discussion

import app.lists.ListItem

interface ItemSelectionListener {
    fun onItemSelected(item: ListItem)
}
