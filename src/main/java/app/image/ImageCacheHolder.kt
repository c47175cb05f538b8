/*
 * Holds one process-wide disk cache, built on first use in an image_cache folder under the app
 * cache directory. The method is synchronized so that concurrent first calls build only one cache.
 */
package app.image

import android.content.Context
import coil.disk.DiskCache as Cache

object ImageCacheHolder {
    private var cache: Cache? = null

    @Synchronized
    fun getCache(context: Context): Cache {
        // Only the first call's context is used; later calls return the stored cache whatever
        // context they pass.
        return cache ?: Cache.Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .build()
            .also { cache = it }
    }
}
