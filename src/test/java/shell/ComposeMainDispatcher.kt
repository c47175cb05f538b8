package shell

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher (AndroidUiDispatcher.Main) is made once a process and outlives each
 * test. A test that ends while it has a dispatch scheduled leaves its "scheduled" flags set, but the
 * main looper's queue, and the frame callbacks with it, are cleared before the next test: from then
 * on it queues its tasks without ever running them, and no Compose screen of a later test
 * recomposes (the sign-in's answer never reaches its screen). Clearing the flags lets the next
 * dispatch schedule itself again.
 */
fun resetComposeMainDispatcher(): Map<String, Any?> {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val before = mutableMapOf<String, Any?>()
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        val field = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        before[name] = field.get(dispatcher)
        field.setBoolean(dispatcher, false)
    }
    return before
}
