/*
 * Shared helpers for file MIME type and size lookups, sequential request ids, the JSON media type,
 * a lazily created main-thread Handler, and callback dispatch. invokeWithTrace captures the
 * caller's stack before dispatching, so a callback exception carries both its own frames and the
 * place the call came from. It uses the chat SDK's task dispatcher once that SDK is initialized,
 * and dispatchToMain otherwise.
 */
package app.core2

import android.os.Handler
import android.webkit.MimeTypeMap
import app.core3.ChatSdk
import logging.Logger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import stats.StatType
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object SdkHelpers {

    /**
     * dispatchToMain reads this flag on each call, so a change applies to later dispatches.
     */
    var syncDispatch: Boolean = false

    private val mainHandlerLazy: Lazy<Handler> = lazy(MainHandlerInitializer)
    private val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * Seeded with the current time, and each nextRequestId call adds one. A seed of 1000 gives
     * "1001", then "1002".
     */
    private val requestCounter: AtomicLong = AtomicLong(System.currentTimeMillis())

    /**
     * Maps each flag name to the stat types it governs; the first flag covers both API results and
     * connect stats.
     */
    private val logPublishFlags: Map<String, List<StatType>> = mapOf(
        "allow_sdk_request_log_publish" to listOf(StatType.API_RESULT, StatType.WS_CONNECT),
        "allow_sdk_feature_local_cache_log_publish" to listOf(StatType.FEATURE_LOCAL_CACHE),
        "allow_sdk_noti_stats_log_publish" to listOf(StatType.NOTIFICATION_STATS),
    )

    fun File.mimeType(): String {
        // Only the path's extension is used, never the contents; an unknown extension gives "".
        val fileExt: String = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
        val mimeTypeFromExtension: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            fileExt
        )
        return mimeTypeFromExtension ?: ""
    }

    fun nextRequestId(): String {
        return requestCounter.incrementAndGet().toString()
    }

    fun buildBaseUrl(appId: String): String {
        return "https://api-$appId.sendbird.com"
    }

    val JSON_MEDIA_TYPE: MediaType
        get() = jsonMediaType

    val LOG_PUBLISH_STAT_TYPES: Map<String, List<StatType>>
        get() = logPublishFlags

    val getMainHandler: Handler
        get() = mainHandlerLazy.value

    fun isSyncDispatch(): Boolean {
        return syncDispatch
    }

    // Runs the block with the target and appends the caller's stack trace to any exception it throws.
    fun <T> invokeWithTrace(target: T?, block: (T) -> Unit) {
        // Captured before the null check and before dispatch, because on the dispatching thread
        // the original caller's frames are gone.
        val callerTrace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        if (target == null) {
            return
        }

        if (ChatSdk.isInitialized()) {
            ChatSdk.getInstance().getChatMain().context.taskDispatcher
                .dispatch {
                    runWithStackTrace(
                        block,
                        target,
                        callerTrace
                    )
                }
        } else {
            // block itself is passed as dispatchToMain's target, so the null check there never
            // skips it; the lambda then calls it with target.
            dispatchToMain(block) { action ->
                try {
                    action(target)
                } catch (e: Throwable) {
                    val stackTrace: Array<StackTraceElement> = e.stackTrace
                    e.stackTrace = stackTrace + callerTrace
                    throw e
                }
            }
        }
    }

    private fun <T> runWithStackTrace(
        block: (T) -> Unit,
        target: T,
        callerTrace: Array<StackTraceElement>
    ) {
        try {
            block(target)
        } catch (e: Throwable) {
            val stackTrace: Array<StackTraceElement> = e.stackTrace
            // The caller frames go after the exception's own frames, and the same exception object
            // is rethrown.
            val stackTrace2: Array<StackTraceElement> = stackTrace + callerTrace
            e.stackTrace = stackTrace2
            throw e
        }
    }

    // Runs on a new thread in synchronous dispatch mode, otherwise posts to the main thread.
    fun <F> dispatchToMain(target: F?, block: (F) -> Unit) {
        if (target == null) {
            return
        }

        if (syncDispatch) {
            // In this mode the block runs on a new background thread rather than the main thread,
            // and any exception stays on that thread.
            thread { block(target) }
        } else {
            getMainHandler.post {
                invokeBlock(block, target)
            }
        }
    }

    private fun <T> invokeBlock(block: (T) -> Unit, target: T) {
        block(target)
    }

    fun File.fileSize(): Int {
        // A new single-thread pool is created on each call. get() blocks the caller until the
        // length is read, and finally shuts the pool down.
        val executorService: ExecutorService = ExecutorFactory.newSinglePool("fi-sz")
        var fileSize: Int = 0
        try {
            // Any failure leaves the result at 0, the same value an empty file gives.
            fileSize = executorService.submit(
                Callable { fileLength(this) }
            ).get() as Int
        } catch (e: Exception) {
            Logger.debug("Failed to calculate the file size", e)
        } finally {
            executorService.shutdown()
        }

        return fileSize
    }

    private fun fileLength(file: File): Int {
        // The Long length is narrowed with toInt, which keeps only its low 32 bits.
        return file.length().toInt()
    }

}

/** [block] run on this listener (when not null) through SdkHelpers.invokeWithTrace. */
fun <T> T?.invokeWithTrace(block: (T) -> Unit) = SdkHelpers.invokeWithTrace(this, block)

/** [block] run on [target] (when not null) through SdkHelpers.invokeWithTrace. */
@JvmName("invokeWithTraceOn")
fun <T> invokeWithTrace(target: T?, block: (T) -> Unit) = SdkHelpers.invokeWithTrace(target, block)
