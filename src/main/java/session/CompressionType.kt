package session

/** How the socket's frames are compressed (sent to the server in the connect request). */
enum class CompressionType(val value: String) {
    NONE("none"),
    GZIP("gzip"),
}
