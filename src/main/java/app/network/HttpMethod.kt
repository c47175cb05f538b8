package app.network

/**
 * value is the lower-case form of each constant, for example BACK_SYNC gives "back_sync".
 */
internal enum class HttpMethod(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
