/*
 * A ViewPager whose swipe paging can be switched off. While pagingEnabled is false, both touch
 * hooks return false without calling super, so the pager neither intercepts nor handles drags.
 */
package com.zenvozo.base.presentation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeAbleViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public NonSwipeAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuiting skips super entirely when paging is disabled, so the pager's drag
        // tracking receives no events.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
