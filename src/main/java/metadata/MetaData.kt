package metadata

/** How a push-token registration ended: registered, waiting for a connection, or failed. */
enum class MetaData {
    SUCCESS,
    PENDING,
    ERROR
}
