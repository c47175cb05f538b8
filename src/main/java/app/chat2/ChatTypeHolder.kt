/*
 * Wraps one chat type, either single chat or group chat.
 */
package app.chat2

internal class ChatTypeHolder(val chatType: ChatType) {
    companion object {
        internal enum class ChatType {
            SINGLE_CHAT,
            GROUP_CHAT
        }
    }
}
