/*
 * Stores cache entries on disk by wrapping a DiskLruCache, hashing each string key to an MD5 hex
 * name before any lookup or edit. Each entry holds two files: index 0 holds the image bytes and
 * index 1 holds the metadata exposed as data. Snapshot and Editor wrap the underlying read and
 * write handles, and committing an editor returns a new Snapshot.
 */
package app.cache3

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * Cache implementation that uses files to store key/value pairs.
 */

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {
    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    override fun get(key: String) = cache[key.hashKey()]?.let(::Snapshot)

    override fun edit(key: String) = cache.edit(key.hashKey())?.let(::Editor)

    /**
     * MD5 hex gives every key a fixed 32-character lowercase name, whatever the original key's
     * length or characters.
     */
    fun String.hashKey() = encodeUtf8().md5().hex()

    class Snapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

        override val data
            get() = snapshot.file(ENTRY_DATA)

        override fun newSource() = snapshot.file(ENTRY_IMAGE)

        override fun edit(): Editor? = snapshot.edit()?.let(::Editor)

        override fun close() = snapshot.close()
    }

    class Editor(private val editor: DiskLruCache.Editor) : Cache.Editor {

        override val data
            get() = editor.file(ENTRY_DATA)

        override fun newSink() = editor.file(ENTRY_IMAGE)

        override fun commitAndGet() = editor.commitAndGet()?.let(::Snapshot)

        override fun abort() = editor.abort()
    }
    companion object {
        private const val ENTRY_IMAGE = 0
        private const val ENTRY_DATA = 1
    }
}
