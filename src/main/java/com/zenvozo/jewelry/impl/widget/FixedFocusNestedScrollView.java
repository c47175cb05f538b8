/*
 * A NestedScrollView that opts out of focus handling: it claims focus was placed without giving it
 * to any child, refuses to scroll a child rectangle into view, and reports no focusable views.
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
public class FixedFocusNestedScrollView extends NestedScrollView {
    public FixedFocusNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Returning false reports that no scroll was done, so a child asking to be shown leaves
        // the scroll position unchanged.
        return false;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        return new ArrayList<>();
    }
}
