package com.zenvozo.core.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * Switches the app to the language the user picked on the welcome screen: [languageIdentifier] is
 * "en", "hi", or "zh_TW"/"zh_CN" for Chinese, applied as the application locale.
 */
fun setLanguage(context: Context, languageIdentifier: String) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageIdentifier.replace('_', '-')))
}
