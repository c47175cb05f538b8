package app.chat5

/**
 * The chat channels' custom types: the app's group chats (default, group, super group) and the
 * buy-request channels. type() is the custom_type string the chat server keeps, in lower case (the
 * push filter lowercases the pushed custom_type before it looks it up).
 */
enum class ChatChannelType {
    DEFAULT,
    GROUP,
    SUPER_GROUP,
    BUY_REQUEST;

    fun type(): String = name.lowercase()
}
