package com.zenvozo.core.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * Applies the app's look to activities: the app has a light theme only, and the language the user
 * picked in the settings is applied as the application locale.
 */
public final class ActivityThemeHelper {

    private ActivityThemeHelper() {
    }

    /** Called before an activity's super.onCreate and on configuration changes. */
    public static void applyTheme(Activity activity) {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /** Switches the app to [language] (a BCP 47 tag such as "en" or "he"). */
    public static void applyLocale(Activity activity, String language) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
    }
}
