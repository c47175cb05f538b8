/*
 * Returns true only if each character is a digit; empty strings pass too.
 */
package app.tradescreen.filter

import android.text.TextUtils

object DigitsOnlyCheckTwo : (String) -> Boolean {
    override fun invoke(str: String): Boolean {
        return TextUtils.isDigitsOnly(str)
    }
}
