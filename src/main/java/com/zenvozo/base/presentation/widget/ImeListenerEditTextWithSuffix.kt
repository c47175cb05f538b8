/*
 * An ImeListenerEditText that draws a gray suffix string on the canvas next to the typed text.
 * Right padding reserves room for the suffix. The suffix width is measured when the view is
 * attached, using paints that onFinishInflate configures from the view's text size and typeface.
 * On the first draw a text watcher is added that cuts the just-typed character once the text would
 * reach the suffix area, and lifts the limit again when there is room.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import com.zenvozo.base.presentation.R

class ImeListenerEditTextWithSuffix : ImeListenerEditText {

    private var suffix = ""
    private var suffixPadding = 0f
    /**
     * Set to suffixPadding / 2.5 truncated, so a padding of 10 gives an offset of 4, added to the
     * suffix's x position when it is drawn.
     */
    private var suffixOffset = 0
    private var suffixSize = 0f
    private var suffixWidth = 0f
    private var lastCharWidth = 0
    private var suffixWatcherAdded = false

    private val suffixPaint = TextPaint()
    private val textPaint = TextPaint()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.ImeListenerEditTextWithSuffix, 0, 0
        )

        styledAttrs.run {
            suffix = getString(R.styleable.ImeListenerEditTextWithSuffix_suffix) ?: ""
            suffixPadding = getDimension(R.styleable.ImeListenerEditTextWithSuffix_suffixPadding, 0f)
            suffixSize = getDimension(R.styleable.ImeListenerEditTextWithSuffix_suffixSize, textSize)

            recycle()
        }
    }

    /**
     * The suffix is pinned to the right while the text plus one more character fits, otherwise it
     * sits right after the text. For example, with width 300, suffixWidth 60, text 100 and
     * lastCharWidth 10, 240 > 110 gives a start of 240.
     */
    private fun measureSuffixStart(text: String): Float {
        return if (width - suffixWidth > textPaint.measureText(text) + lastCharWidth) {
            width - suffixWidth
        } else {
            textPaint.measureText(text) + paddingLeft
        }
    }

    /**
     * Only stores the string; its width and the right padding are computed in onAttachedToWindow.
     */
    fun setSuffix(suffix: String) {
        this.suffix = suffix
    }

    override fun onAttachedToWindow() {
        suffixOffset = (suffixPadding / 2.5).toInt()
        suffixWidth = if (suffix.isNotEmpty()) {
            textPaint.measureText(suffix) + suffixPadding
        } else {
            paddingRight.toFloat()
        }
        setPadding(paddingLeft, paddingTop, suffixWidth.toInt(), paddingBottom)
        super.onAttachedToWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!text.isNullOrEmpty()) {
            // The width of the last character serves as the margin for the next one in the fit
            // checks.
            lastCharWidth = textPaint.measureText(text?.last().toString()).toInt()
        }
        val editText = this
        var suffixStart = measureSuffixStart(text.toString())

        // The watcher is added on the first draw only.
        val addWatcher = !suffixWatcherAdded
        suffixWatcherAdded = true
        if (addWatcher) addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                suffixStart = editText.measureSuffixStart(s.toString())
                if (width - suffixWidth <= textPaint.measureText(s.toString()) + lastCharWidth) {
                    // Only trims while no filter is installed, so a LengthFilter already in place
                    // blocks further input instead.
                    if (filters.isEmpty()) {
                        if (s != null) {
                            // Drop the character just typed once the text reaches the suffix
                            filters = arrayOf(InputFilter.LengthFilter(s.length - 1))
                            // The watcher is detached around setText so the removal doesn't
                            // re-enter this callback; the cursor is then clamped to the new
                            // length.
                            removeTextChangedListener(this)
                            setText(s.removeRange(start, start + 1))
                            val textLength = text?.length ?: 0
                            setSelection(if (start >= textLength) textLength else start)
                            addTextChangedListener(this)
                        }
                    }
                } else {
                    // Once the text fits again, all filters are cleared so typing can resume.
                    filters = arrayOf()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        canvas.drawText(suffix, suffixStart + suffixOffset, baseline.toFloat(), suffixPaint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        suffixPaint.color = Color.GRAY
        suffixPaint.textSize = suffixSize
        textPaint.textSize = textSize
        textPaint.typeface = typeface
    }
}
