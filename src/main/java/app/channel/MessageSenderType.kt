/*
 * Enumerates sender kinds, each paired with a fixed code string.
 */
package app.channel

enum class MessageSenderType(val value: String) {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM");

    companion object {
    }
}
