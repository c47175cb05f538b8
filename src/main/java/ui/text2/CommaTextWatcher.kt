/*
 * TextWatcher that reports each finished edit to the listener as the new text plus, when the edit
 * began at a comma, a snapshot taken before it.
 */
package ui.text2

import android.text.Editable
import android.text.TextWatcher

class CommaTextWatcher(private val afterTextListener: (String, String) -> Unit) : TextWatcher {
    /**
     * The pre-edit snapshot; it is empty unless the edit started at a comma.
     */
    private var previousText = ""

    override fun afterTextChanged(editable: Editable?) {
        editable?.toString()?.let {
            afterTextListener(it, previousText)
            // Resetting keeps a later non-comma edit from reusing a stale snapshot.
            previousText = ""
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // The guard skips edits at the very end, where sequence[start] would be out of range.
        if (sequence?.let { it.length > start } == true) {
            sequence[start]
                .takeIf { it == ',' }
                ?.run {
                    // The snapshot drops the character before the comma. For "1,234" with start 1,
                    // removeRange(0, 1) gives ",234". At start 0 nothing is removed.
                    previousText = sequence.removeRange(maxOf(0, start - 1), start).toString()
                }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        //no action
    }
}
