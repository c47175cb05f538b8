/*
 * Passes each change of an edited text to one callback as a String of the whole text, taken after
 * the change is applied; the before and during hooks do nothing.
 */
package com.zenvozo.base.presentation.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the whole new text to a listener after each change.
 */
public class TextChangedWatcher implements TextWatcher {

    public interface TextChangedListener {
        void onTextChanged(String text);
    }

    private final TextChangedListener listener;

    public TextChangedWatcher(TextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onTextChanged(s.toString());
    }
}
