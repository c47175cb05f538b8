package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 *  HorizontalScrollViewWithoutIntercept - ScrollView for Horizontal Scrolling Without Intercepting Touch Events.
 *
 *  By overriding [onInterceptTouchEvent] to return `false`, all touch events are passed down to the children.
 *
 */
class HorizontalScrollViewWithoutIntercept(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Lets the view be inflated from XML with the two-argument constructor, defaulting
     * defStyleAttr to 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Never intercepts, so children always receive touches first and scrolling happens only
     * through events the children leave unconsumed.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false
}
