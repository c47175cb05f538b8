package shell

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher (AndroidUiDispatcher.Main) is made once a process and outlives each
 * test. A test that ends while it has a dispatch scheduled leaves its "scheduled" flags set, but the
 * main looper's queue, and the frame callbacks with it, are cleared before the next test: from then
 * on it queues its tasks without ever running them, and no Compose screen of a later test
 * recomposes (the sign-in's answer never reaches its screen). Clearing the flags lets the next
 * dispatch schedule itself again. It also keeps the first test's Choreographer, which Robolectric
 * replaces for each test and whose frames stop with that test: the dispatcher and its frame clock
 * are given the current one.
 */
fun resetComposeMainDispatcher(): Map<String, Any?> {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val before = mutableMapOf<String, Any?>()
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        val field = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        before[name] = field.get(dispatcher)
        field.setBoolean(dispatcher, false)
    }
    val current = Choreographer.getInstance()
    AndroidUiDispatcher::class.java.getDeclaredField("choreographer").apply { isAccessible = true }.set(dispatcher, current)
    AndroidUiFrameClock::class.java.getDeclaredField("choreographer").apply { isAccessible = true }.set(dispatcher.frameClock, current)
    return before
}
