/*
 * An AppCompatButton that centres its left compound drawable and its text together as one group.
 * The left drawable from setCompoundDrawablesWithIntrinsicBounds is kept in a field, and onDraw
 * and onMeasure both use it.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class LeftDrawableAlignedButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, style: Int = 0
) : AppCompatButton(
    context, attrs, style
) {
    private var leftDrawable: Drawable? = null

    /**
     * Text is shifted right by half the drawable width, and the drawable is drawn left of the
     * text, so icon and text appear centred together.
     */
    override fun onDraw(canvas: Canvas) {
        leftDrawable?.let {
            val drawableSpacer = 2
            canvas.save()
            canvas.translate(
                (it.intrinsicWidth / 2 + drawableSpacer).toFloat(), 0f
            )
            super.onDraw(canvas)
            canvas.restore()

            canvas.save()
            // For example, with canvas width 200, text width 80 and a 24px drawable, the icon
            // spans x 48 to 72. The text is shifted by 14 to start at 74, leaving the 2px spacer,
            // and the icon is centred vertically.
            canvas.translate(
                (canvas.width - paint.measureText(text.toString())) / 2 - it.intrinsicWidth / 2f, ((canvas.height - it.intrinsicHeight) / 2).toFloat()
            )
            it.draw(canvas)
            canvas.restore()
        } ?: super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = Math.max(
            measuredHeight, paddingTop + paddingBottom + (leftDrawable?.intrinsicHeight ?: 0)
        )
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Super is never called and only the left drawable is kept, so the top, right and bottom
     * drawables are ignored. A null left keeps the previous drawable.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?
    ) {
        left?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            leftDrawable = left
        }
    }
}
