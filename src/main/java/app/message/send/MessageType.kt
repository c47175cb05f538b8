/*
 * Maps message-type code strings to three message kinds; fromValue accepts several codes per kind
 * and returns null for any unknown code.
 */
package app.message.send

internal enum class MessageType(val value: String) {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    companion object {
        fun fromValue(messageType: String): MessageType? {
            return when (messageType) {
                "ADMM", "AEDI", "BRDM" -> ADMIN_MESSAGE
                "MESG", "MEDI" -> USER_MESSAGE
                "FEDI", "FILE" -> FILE_MESSAGE
                else -> null
            }
        }
    }
}
