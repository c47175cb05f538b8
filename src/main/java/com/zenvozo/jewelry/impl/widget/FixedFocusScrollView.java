/*
 * A NestedScrollView that keeps focus from moving its content: descendants never get requested
 * focus, child visibility requests never scroll it, and focus search finds nothing inside.
 */
package com.zenvozo.jewelry.impl.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

/**
 * Disable any injection of focus
 */
public class FixedFocusScrollView extends NestedScrollView {
    public FixedFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // True tells the framework focus was taken, so no descendant receives it.
        return true;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return false;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        return new ArrayList<>();
    }
}
