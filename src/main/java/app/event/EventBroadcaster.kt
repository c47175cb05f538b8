package app.event

import app.listener.CollectionEventListener
import broadcaster.Broadcaster

/** Where a collection's event listener is subscribed (and unsubscribed when it is disposed). */
typealias EventBroadcaster = Broadcaster<CollectionEventListener>
