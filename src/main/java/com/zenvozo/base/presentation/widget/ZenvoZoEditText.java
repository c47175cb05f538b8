/*
 * An edit text that sets its look in code: a background drawable, black 15sp text and 16/12 dp
 * padding. Layout attributes can add a pen background and a text drawable at the right. The IME
 * Done action is consumed and, 400 ms later, clears focus and hides the soft keyboard; Back clears
 * focus after the same delay through the parent class.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenvozo.base.presentation.R;
import com.zenvozo.core.utils.KeyboardUtils;

import androidx.core.content.ContextCompat;
import ui.widget.TextDrawable;

public class ZenvoZoEditText extends ImeListenerEditText {
    public ZenvoZoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.zenvozo_edit_text);
        setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Applied after setBackgroundResource because setting a background can replace the view's
        // padding with the drawable's own padding.
        setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZenvoZoEditText);
        // Defaults to false, keeping the plain background.
        boolean penEnabled = typedArray.getBoolean(R.styleable.ZenvoZoEditText_penEnabled, false);
        String drawableText = typedArray.getString(R.styleable.ZenvoZoEditText_drawableText);
        if (drawableText != null) {
            var drawable = new TextDrawable(this, drawableText);
            drawable.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
            setCompoundDrawables(null, null, drawable, null);
            setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        }
        typedArray.recycle();

        if (penEnabled) {
            setBackgroundResource(R.drawable.zenvozo_edit_text_with_pen);
        }

        setOnEditorActionListener(this::onEditorAction);
    }

    private void hideKeyboardAndClearFocus() {
        this.clearFocus();
        KeyboardUtils.hideSoftInput(getContext(), this);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning true consumes Done, so the default action for it does not also run.
            postDelayed(this::hideKeyboardAndClearFocus, 400);
            return true;
        }
        return false;
    }

    public final int dpToPx(int dp) {
        // Example: 16 dp at density 2.0 gives 32 px, and 12 dp at density 2.75 gives 33 px; the
        // cast truncates toward zero.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
