/*
 * Wraps FileUtils.clearFilesDir so the app's files directory can be cleared through a held
 * Context.
 */
package app.core.startup

import android.content.Context
import com.zenvozo.core.utils.FileUtils

class CacheClearer(val context: Context) {

    fun clearCache() {
        FileUtils.clearFilesDir(context)
    }
}
