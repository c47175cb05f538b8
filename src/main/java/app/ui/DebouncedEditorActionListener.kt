/*
 * Wraps an editor-action callback so that actions arriving within debounceMillis of the last
 * accepted one are dropped and reported as unhandled.
 */
package app.ui

import android.view.KeyEvent
import android.widget.TextView

class DebouncedEditorActionListener(
    private val debounceMillis: Int = 700,
    private val action: (view: TextView?, actionId: Int, keyEvent: KeyEvent?) -> Boolean
) : TextView.OnEditorActionListener {

    private var lastActionTime = 0L

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val currentTime = System.currentTimeMillis()
        // Strict comparison: with the default 700, an action exactly 700 ms later is still
        // ignored.
        return if (currentTime - lastActionTime > debounceMillis) {
            lastActionTime = currentTime
            action(v, actionId, event)
        } else {
            // Ignore this action due to debounce throttling
            false
        }
    }
}
