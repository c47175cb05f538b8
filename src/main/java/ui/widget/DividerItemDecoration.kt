/*
 * Draws a divider drawable under each attached RecyclerView child except the last, spanning the
 * parent's width inside its horizontal padding.
 */
package ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.base.presentation.R
import androidx.core.content.ContextCompat

class DividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
    /**
     * The !! throws when the resource yields no drawable, so only the primary constructor can pass
     * null.
     */
    constructor(
        context: Context,
        dividerResId: Int = R.drawable.view_horizontal_divider_grey
    ) : this(
        ContextCompat.getDrawable(context, dividerResId)!!
    )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // The range stops one short of the last child and is empty for zero or one child; with
        // three children, dividers follow children 0 and 1.
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + lp.bottomMargin
            val bottom = divider.intrinsicHeight + top

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
