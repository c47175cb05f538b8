/*
 * Decoration that gives every item the same fixed left, right, top and bottom offsets in pixels,
 * each zero unless passed.
 */
package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(
    private val leftSpace: Int = 0,
    private val rightSpace: Int = 0,
    private val bottomSpace: Int = 0,
    private val topSpace: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * Constructor order is left, right, bottom, top, unlike Rect's left, top, right, bottom.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftSpace
        outRect.right = rightSpace
        outRect.bottom = bottomSpace
        outRect.top = topSpace
    }
}
