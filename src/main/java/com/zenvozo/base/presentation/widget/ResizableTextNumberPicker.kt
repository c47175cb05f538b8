/*
 * A number picker that sets its edit text's size from the resolved screen size.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.ui.ScreenSizeResolver
import app.ui.setTextSizeByScreenSize

internal open class ResizableTextNumberPicker(
    context: Context?,
    attrs: AttributeSet?
) : ExtendedNumberPicker(context, attrs) {

    override fun styleEditText(editText: View?) {
        super.styleEditText(editText)
        if (editText is EditText) {
            // The screen size is resolved again on each styling call, from this view's context.
            val screenSize = ScreenSizeResolver().resolve(context)
            editText.setTextSizeByScreenSize(screenSize)
        }
    }
}
