package app.command

/**
 * The four-letter commands of the chat socket protocol. A frame is the name followed by its JSON
 * payload and a newline, e.g. MESG{"channel_url":"…","message":"hi","req_id":"…"}.
 */
enum class CommandType {
    MESG, FILE, ADMM, BRDM, MEDI, AEDI, FEDI, MRCT, READ, DLVR, SYEV, DELM, MTHD, PEDI, VOTE,
    LOGI, MCNT, USEV, EROR, ENTR, EXIT, MACK, TPST, TPEN, PING, PONG, EXPR, UNRD;

    /**
     * Commands the client sends and then waits for: the server answers each with the same command
     * carrying the request's req_id.
     */
    @get:JvmName("ackRequiredFlag")
    val isAckRequired: Boolean
        get() = this in ACKED

    fun isAckRequired(): Boolean = isAckRequired

    companion object {
        private val ACKED = setOf(MESG, FILE, ENTR, EXIT, READ, MEDI, FEDI, VOTE, LOGI)

        /** The type of a received frame, from its first four characters; null for an unknown name. */
        fun from(frame: String): CommandType? =
            if (frame.length < 4) null else values().firstOrNull { it.name == frame.substring(0, 4) }
    }
}
