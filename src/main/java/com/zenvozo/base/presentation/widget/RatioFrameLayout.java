/*
 * Forces its own size to a width-to-height ratio read from layout attributes, 4:3 by default.
 * onMeasure fits the ratio to the offered width, shrinks it to the offered height when that would
 * be exceeded, and then measures its children with exact specs.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvozo.base.presentation.R;

/**
 * Extended FrameLayout which sizes itself automatically according to an aspect ratio
 */
public class RatioFrameLayout extends FrameLayout {

    public int aspectRatioWidth;

    public int aspectRatioHeight;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        // Both values must be non-zero, because onMeasure divides by each of them.
        aspectRatioWidth = attribute.getInt(R.styleable.RatioFrameLayout_aspectRatioWidth, 4);
        aspectRatioHeight = attribute.getInt(R.styleable.RatioFrameLayout_aspectRatioHeight, 3);
        attribute.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = originalWidth;
        // Example at 4:3: an offered width of 800 gives height 600; with an offered height of 500
        // it becomes height 500 and width 500*4/3 = 666 by integer division. An offered height of
        // 0 puts no limit on height, and spec modes are ignored.
        int height = originalWidth * aspectRatioHeight / aspectRatioWidth;
        if (originalHeight != 0 && height > originalHeight) {
            height = originalHeight;
            width = height * aspectRatioWidth / aspectRatioHeight;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
