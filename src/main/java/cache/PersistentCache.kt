package cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Keeps one value as JSON in a file of the app's files directory, together with a stamp made when
 * it was stored. Subclasses decide what the stamp is and when it has expired.
 */
abstract class PersistentCache<D, S> {

    @JvmField
    protected val context: Context

    @JvmField
    protected val fileName: String

    private val externalExpiration: CacheValidator<D>?

    constructor(context: Context, fileName: String) : this(context, fileName, null)

    constructor(context: Context, fileName: String, externalExpiration: CacheValidator<D>?) {
        this.context = context
        this.fileName = fileName
        this.externalExpiration = externalExpiration
    }

    /** The full generic type of the stored CacheEntry, for Gson. */
    abstract fun getType(): Type

    /** The stamp stored with new data. */
    abstract fun createStamp(): S

    abstract fun isExpired(expiration: S): Boolean

    open fun createGson(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    private fun file() = File(context.applicationContext.filesDir, fileName)

    /** Stores the data with a fresh stamp, replacing what was there. */
    fun put(data: D) {
        val file = file()
        file.parentFile?.mkdirs()
        file.writeText(createGson().toJson(CacheEntry(data, createStamp()), getType()))
    }

    private fun readEntry(): CacheEntry<D, S>? {
        val file = file()
        if (!file.exists()) return null
        return try {
            createGson().fromJson<CacheEntry<D, S>>(file.readText(), getType())
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /** The stored data, expired or not; null when nothing (readable) is stored. */
    open fun readFromFile(): D? = readEntry()?.data

    /** True when nothing is stored, the stamp has expired or the outside rule rejects the data. */
    fun needsRefresh(): Boolean {
        val entry = readEntry() ?: return true
        val stamp = entry.stamp ?: return true
        if (isExpired(stamp)) return true
        return externalExpiration?.isExpired(entry.data) ?: false
    }

    fun deleteCacheFile() {
        file().delete()
    }
}
