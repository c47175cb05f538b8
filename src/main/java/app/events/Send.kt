package app.events

import android.content.Context
import app.analytics4.TrackedEvent
import app.storage.StorageFactory

/** Tracks the event with the app's analytics (the session's tracker from StorageFactory). */
fun send(context: Context, event: TrackedEvent) {
    StorageFactory.openSession(context).trackEvent(event)
}

@JvmName("sendFrom")
fun Context.send(event: TrackedEvent) = send(this, event)
