/*
 * Stores a FontSize in SharedPreferences as its ordinal and reads it back through
 * FontSize.fromIndex, defaulting to index 0 when nothing is saved.
 */
package app.terms

import android.content.SharedPreferences
import app.news.model.FontSize

interface TermsStorage {

    fun setTermsType(fontSize: FontSize)
    fun getTermsType(): FontSize

    class SharedPreferencesTermsStorage(
        private val sharedPreferences: SharedPreferences
    ) : TermsStorage {

        override fun setTermsType(fontSize: FontSize) {
            // Saved by ordinal, so reordering FontSize constants changes what earlier saved values
            // mean; apply writes to disk in the background.
            sharedPreferences.edit()
                .putInt(BUY_NOW_TERMS_AND_CONDITIONS_KEY, fontSize.ordinal).apply()
        }

        override fun getTermsType(): FontSize {
            return FontSize.fromIndex(
                sharedPreferences.getInt(
                    BUY_NOW_TERMS_AND_CONDITIONS_KEY,
                    DEFAULT_INDEX
                )
            )
        }

        companion object {
            private const val BUY_NOW_TERMS_AND_CONDITIONS_KEY = "BUY_NOW_TERMS_AND_CONDITIONS_KEY"
            private const val DEFAULT_INDEX = 0
        }
    }
}
