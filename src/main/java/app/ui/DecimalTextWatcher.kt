/*
 * Reformats the whole-number part of an EditText after each edit, keeps any decimal part exactly
 * as typed, and moves the cursor to the end.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zenvozo.core.utils.NumberUtils

class DecimalTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (s.isNotEmpty()) {
                // Detached so that setText below does not re-enter afterTextChanged; it is
                // reattached once the new text is set.
                editText.removeTextChangedListener(this)
                val newText = it.toString()
                val wholeText = newText.substringBefore('.')
                val newValue = NumberUtils.parseFormattedNumber(wholeText, NumberUtils.NumberFormatType.FLOAT)
                // Everything from the first '.' onward is appended unchanged, e.g. input "1234.5"
                // keeps ".5" after the formatted "1234".
                val formattedText = NumberUtils.formatWholeNumber(newValue.toDouble()) + newText.removePrefix(wholeText)
                editText.setText(formattedText)
                editText.setSelection(editText.text.toString().length)
                editText.addTextChangedListener(this)
            }
        }
    }
}
