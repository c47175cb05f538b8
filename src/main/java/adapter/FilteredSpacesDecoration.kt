/*
 * Wraps another spacing decoration and lets it set offsets only for rows whose adapter position
 * falls in a given range; other rows keep the offsets RecyclerView passes in.
 */
package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilteredSpacesDecoration(
    private val spacesItemDecoration: SpacesItemDecoration,
    private val itemsRange: IntRange
) : RecyclerView.ItemDecoration() {
    // Applies the wrapped spacing only to items whose adapter position lies within itemsRange.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val start = itemsRange.first
        val end = itemsRange.last
        // A view with no adapter position gets -1 here, so a range that starts at zero or above
        // gives it no spacing.
        val position = parent.getChildAdapterPosition(view)
        if (position in start..end) {
            spacesItemDecoration.getItemOffsets(outRect, view, parent, state)
        }
    }
}
