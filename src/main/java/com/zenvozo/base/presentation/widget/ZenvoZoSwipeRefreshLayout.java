/*
 * A swipe-refresh layout whose spinner color comes from a color attribute and falls back to a red
 * resource when the attribute is absent.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenvozo.base.presentation.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ZenvoZoSwipeRefreshLayout extends SwipeRefreshLayout {
    public ZenvoZoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZenvoZoSwipeRefreshLayout);
        int color = typedArray.getColor(R.styleable.ZenvoZoSwipeRefreshLayout_color, 0);
        typedArray.recycle();
        // 0 is both the default and fully transparent black, so an explicitly transparent color
        // also falls back to red.
        if (color == 0) {
            setColorSchemeColors(getContext().getColor(R.color.red_dark));
        } else {
            setColorSchemeColors(color);
        }
    }
}
