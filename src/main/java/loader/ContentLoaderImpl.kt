/*
 * Stores the back end's form values in a daily-expiring file cache and reads them back, throwing
 * when none are usable. Both load and store remember the application context, and onRefresh later
 * uses it to delete the file. The single instance from getInstance keeps that context between
 * calls.
 */
package loader

import android.content.Context
import api.response.SingleResponse
import app.listeners2.RefreshListener
import app.release.FormValues
import cache.DailyExpiryCache
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import loading.ContentLoader

/**
 * The form values in a file of the app's files directory, valid until the end of the day; an
 * environment change drops them, since they came from the previous back end.
 */
class ContentLoaderImpl private constructor() : ContentLoader, RefreshListener {

    /**
     * Set by the first load or store; until then onRefresh has no context and deletes nothing.
     */
    private var context: Context? = null

    private fun cache(context: Context): FormValuesCache {
        this.context = context.applicationContext
        return FormValuesCache(context.applicationContext)
    }

    override fun load(context: Context): SingleResponse<FormValues> {
        val cache = cache(context)
        // An entry the cache reports as needing refresh counts as absent, so callers get the same
        // exception as when there is no file.
        if (cache.needsRefresh()) {
            throw IllegalStateException("No form values stored")
        }
        return cache.readFromFile() ?: throw IllegalStateException("No form values stored")
    }

    override fun store(response: SingleResponse<FormValues>, context: Context) {
        cache(context).put(response)
    }

    override fun onRefresh() {
        context?.let { FormValuesCache(it).deleteCacheFile() }
    }

    private class FormValuesCache(context: Context) : DailyExpiryCache<SingleResponse<FormValues>>(context, "form_values") {
        override fun getType(): Type = object : TypeToken<cache.CacheEntry<SingleResponse<FormValues>, Date>>() {}.type
    }

    companion object {
        private var instance: ContentLoaderImpl? = null

        /**
         * The first call creates the instance and later calls return it, which lets onRefresh
         * reach the context that an earlier load or store remembered.
         */
        @JvmStatic
        fun getInstance(): ContentLoaderImpl = instance ?: ContentLoaderImpl().also { instance = it }
    }
}
