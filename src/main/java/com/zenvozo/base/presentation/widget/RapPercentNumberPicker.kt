/*
 * A number picker whose edit text also gets an auto-size text watcher.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.ui.addAutoSizeTextWatcher

internal open class RapPercentNumberPicker(
    context: Context?,
    attrs: AttributeSet?
) : ExtendedNumberPicker(context, attrs) {

    override fun styleEditText(editText: View?) {
        super.styleEditText(editText)
        // Only EditText inputs get the watcher, called with 2.
        if (editText is EditText) {
            editText.addAutoSizeTextWatcher(2)
        }
    }
}
