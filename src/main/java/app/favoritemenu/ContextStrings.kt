/*
 * Wraps an Android Context so string resources can be looked up by resource ID.
 */
package app.favoritemenu

import android.content.Context

class ContextStrings(val context: Context) {

    /**
     * Delegates to Context.getString, which throws Resources.NotFoundException for an unknown ID.
     */
    fun getString(stringResource: Int): String{
        return context.getString(stringResource)
    }

}
