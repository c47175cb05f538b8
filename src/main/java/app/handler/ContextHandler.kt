package app.handler

/** A handler registered with the engine for one Android context (kept until the cache is reset). */
interface ContextHandler
