/*
 * Hides or toggles the soft keyboard through InputMethodManager. It uses the window token of the
 * activity's decor view or of a given view to pick the window whose input is affected.
 */
package com.zenvozo.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

@SuppressWarnings("unused")
public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity, activity.getWindow().getDecorView());
    }

    /**
     * A null context or a null view leaves the keyboard as it is.
     */
    public static void hideSoftInput(Context context, View currentFocus) {
        if (context == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getWindow().getDecorView();
        // SHOW_IMPLICIT is the show flag and 0 is the hide flag passed to the toggle.
        inputMethodManager.toggleSoftInputFromWindow(currentFocus.getWindowToken(),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
