package app.listener

/**
 * What a cached collection subscribes to a broadcaster with, so the channel and message events it
 * shows reach it; the collection unsubscribes it when it is disposed.
 */
interface CollectionEventListener
