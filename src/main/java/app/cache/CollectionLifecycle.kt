/*
 * Ranks the collection states by number, so the checks compare ranks; DISPOSED is -1, below every
 * other state.
 */
package app.cache

internal enum class CollectionLifecycle(val value: Int) {
    DISPOSED(-1), CREATED(0), INITIALIZE_STARTED(1), INITIALIZED_CACHE(2), INITIALIZED(3);

    /**
     * True for INITIALIZED_CACHE (2) and INITIALIZED (3); INITIALIZE_STARTED (1) gives false.
     */
    internal fun initializeCache(): Boolean =
        this.value >= INITIALIZED_CACHE.value

    internal fun initializeDone(): Boolean =
        this == INITIALIZED

    /**
     * True for ranks 1 through 3; CREATED and DISPOSED give false.
     */
    internal fun initializeStarted(): Boolean =
        this.value >= INITIALIZE_STARTED.value
}
