/*
 * An edit text that clears its own focus 400 ms after Back is pressed while it is receiving keys
 * before the IME.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ImeListenerEditText extends AppCompatEditText {

    public interface KeyImeChangeListener {
    }

    public ImeListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the down event of Back triggers this, and the event still goes to super unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            postDelayed(this::clearFocus, 400);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
    }

}
