/*
 * Draws the given drawable as a horizontal divider below each attached child except the last,
 * spanning the RecyclerView's width inside its left and right padding.
 */
package ui.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {


    public final Drawable divider;

    public DividerItemDecoration2(Drawable drawable) {
        this.divider = drawable;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 2 skips the last attached child: with 5 children, dividers go
        // under indices 0 to 3, and with zero or one child nothing is drawn.
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts at the child's bottom edge plus its bottom margin and is as tall
            // as the drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
