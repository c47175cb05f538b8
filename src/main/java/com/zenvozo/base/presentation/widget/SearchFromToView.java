/*
 * Two EditTexts holding the lower and upper bounds of a search filter. initViews inflates the
 * layout and picks up both fields, and most setters then apply the same setting to each field. The
 * fields can be bound to a KeyboardNumericView and tagged with textType. They can also get click
 * listeners that fire on focus gain too. Numbers are formatted to at most two decimals, and null
 * or NaN shows as empty text.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvozo.base.presentation.R;
import com.zenvozo.core.utils.NumberUtils;

public class SearchFromToView extends LinearLayout {

    public EditText fromText;
    public EditText toText;
    public KeyboardNumericView.InputKind textType;

    public SearchFromToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Initialize all views
     */
    public final void initViews() {
        View view = inflate(getContext(), R.layout.search_from_to, this);

        fromText = view.findViewById(R.id.fromText);
        toText = view.findViewById(R.id.toText);

        fromText.setFocusable(false);
        toText.setFocusable(false);

        // Enabling touch-mode focus also makes an Android view focusable again, so this undoes the
        // calls just above.
        fromText.setFocusableInTouchMode(true);
        toText.setFocusableInTouchMode(true);
    }

    /**
     * Only focus gains are forwarded, as a click on fromText.
     */
    private void dispatchLeftFocus(View.OnClickListener listener, View view,  boolean b) {
        if (b) {
            listener.onClick(fromText);
        }
    }

    private void dispatchRightFocus(View.OnClickListener listener, View view,  boolean b) {
        if (b) {
            listener.onClick(toText);
        }
    }

    /**
     * Each field is tagged with the current textType, which stays null until setTextType is
     * called.
     */
    public void attachKeyboard(KeyboardNumericView numericKeyboardView) {
        numericKeyboardView.bindEditText(fromText);
        fromText.setTag(textType);

        numericKeyboardView.bindEditText(toText);
        toText.setTag(textType);
    }

    /**
     * Same as attachKeyboard, but the mode flag goes to the keyboard's binding of each field.
     */
    public void attachKeyboardWithMode(KeyboardNumericView keyboardNumericView, boolean isWithoutSoftInput) {
        keyboardNumericView.bindEditTextWithoutSoftInput(fromText, isWithoutSoftInput);
        fromText.setTag(textType);

        keyboardNumericView.bindEditTextWithoutSoftInput(toText, isWithoutSoftInput);
        toText.setTag(textType);
    }

    public String getFromText() {
        return fromText.getText().toString();
    }

    public EditText getFromTextInput() {
        return fromText;
    }

    public String getToText() {
        return toText.getText().toString();
    }

    public EditText getToTextInput() {
        return toText;
    }

    /**
     * Null and NaN both give an empty string.
     */
    public final String formatValue(Double value) {
        return value == null || value.isNaN() ? "" : NumberUtils.formatUpToTwoDecimals(value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        fromText.setEnabled(enabled);
        toText.setEnabled(enabled);

        if (enabled) {
            fromText.setAlpha(1f);
            toText.setAlpha(1f);
        } else {
            // Disabled fields are drawn at 30% opacity.
            fromText.setAlpha(0.3f);
            toText.setAlpha(0.3f);
        }
    }

    public void setFilters(InputFilter[] buildDecimalFilters) {
        fromText.setFilters(buildDecimalFilters);
        toText.setFilters(buildDecimalFilters);
    }

    @Override
    public void setFocusable(boolean focusable) {
        fromText.setFocusable(focusable);
        toText.setFocusable(focusable);

        if (!focusable) {
            fromText.setInputType(InputType.TYPE_NULL);
            toText.setInputType(InputType.TYPE_NULL);
        }
    }

    public void setFromText(Double value) {
        setFromText(formatValue(value));
    }

    public void setFromText(String value) {
        if (value == null) {
            fromText.setText("");
        }

        fromText.setText(value);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The container and both fields share one listener, so the view passed to it tells which
        // part was tapped.
        super.setOnClickListener(listener);

        fromText.setOnClickListener(listener);
        toText.setOnClickListener(listener);
    }

    /**
     * Makes the lower field a tap target with no focus and no cursor. Clicks go to the listener,
     * and any focus gain is still forwarded as a click.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        fromText.setFocusable(false);
        fromText.setFocusableInTouchMode(false);
        fromText.setOnClickListener(listener);
        fromText.setCursorVisible(false);
        fromText.setOnFocusChangeListener((v, b) -> dispatchLeftFocus(listener, v, b));
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        toText.setFocusable(false);
        toText.setFocusableInTouchMode(false);
        toText.setOnClickListener(listener);
        toText.setCursorVisible(false);
        toText.setOnFocusChangeListener((v, b) -> dispatchRightFocus(listener, v, b));
    }

    /**
     * Tags both fields right away, so later attach calls reuse the same kind.
     */
    public void setTextType(KeyboardNumericView.InputKind textType) {
        this.textType = textType;
        fromText.setTag(textType);
        toText.setTag(this.textType);
    }

    public void setToText(Double value) {
        setToText(formatValue(value));
    }

    public void setToText(String value) {
        if (value == null) {
            toText.setText("");
        }

        toText.setText(value);
    }
}
