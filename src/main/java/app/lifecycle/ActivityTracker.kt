package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

/**
 * Follows the app's activities: the app is in the foreground while at least one is started.
 * Listeners hear each switch between foreground and background.
 */
class ActivityTracker(context: Context) : Application.ActivityLifecycleCallbacks {
    private val started = AtomicInteger(0)
    private val listeners = CopyOnWriteArraySet<AppStateListener>()

    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    /** True while the app is in the foreground. */
    fun currentState(): Boolean = started.get() > 0

    fun addListener(listener: AppStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AppStateListener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started.getAndIncrement() == 0) listeners.forEach { it.onForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started.get() > 0 && started.decrementAndGet() == 0) listeners.forEach { it.onBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
