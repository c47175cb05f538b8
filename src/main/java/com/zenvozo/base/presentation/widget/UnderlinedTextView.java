/*
 * A TextView whose text is always underlined, because its constructor adds the underline flag to
 * the paint.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderlinedTextView extends AppCompatTextView {

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        // Delegates with the platform textViewStyle so theme styling still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
