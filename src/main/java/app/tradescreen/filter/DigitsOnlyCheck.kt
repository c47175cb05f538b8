/*
 * Returns true when every character is a digit; empty input also passes.
 */
package app.tradescreen.filter

import android.text.TextUtils

object DigitsOnlyCheck : (String) -> Boolean {
    override fun invoke(str: String): Boolean {
        return TextUtils.isDigitsOnly(str)
    }
}
