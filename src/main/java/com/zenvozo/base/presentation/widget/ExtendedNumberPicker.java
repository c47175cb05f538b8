/*
 * A NumberPicker that hides its selection divider and restyles its text field. On Android 10 and
 * later the divider height is set to zero through the public API. On older versions reflection
 * clears the private divider drawable on this instance, and each failing step is logged and the
 * divider is left as it is. Every addView overload passes the added child to styleEditText, so any
 * EditText child, such as the picker's input field, gets a 20sp text size and 3-pixel vertical
 * padding.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import logging.Logger;

public class ExtendedNumberPicker extends NumberPicker {

    public ExtendedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        } else {
            Class<?> numberPickerClass = null;
            try {
                final String className = "android.widget.NumberPicker";
                numberPickerClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Logger.e(e);
            }

            if (numberPickerClass != null) {
                Field selectionDivider = null;
                try {
                    selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
                } catch (NoSuchFieldException e) {
                    Logger.e(e);
                }

                if (selectionDivider != null) {
                    try {
                        selectionDivider.setAccessible(true);
                        // Nulls the field on this instance only, so this picker has no divider
                        // drawable to draw.
                        selectionDivider.set(this, null);
                    } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                        Logger.e(e);
                    }
                }
            }
        }
    }

    public void styleEditText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(20);
            // Padding values here are pixels, not dp.
            child.setPadding(0, 3, 0, 3);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    @Override
    public boolean performClick() {
        // Runs the base click handling but always reports false to the caller.
        super.performClick();
        return false;
    }
}
