/*
 * Click handler that ignores the clicked view and shows the popup menu on every click.
 */
package com.zenvozo.dashboard.more

import android.view.View
import android.widget.PopupMenu

internal class ShowMenuClickListener(private val menu: PopupMenu) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.show()
    }
}
