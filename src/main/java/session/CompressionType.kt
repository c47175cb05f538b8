package session

/** How the socket's frames are compressed (its code goes to the server in the connect URL). */
enum class CompressionType(val code: Int) {
    NONE(0),
    GZIP(1),
}
