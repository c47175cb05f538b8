/*
 * Defines three reply modes, each paired with a lowercase string in value.
 */
package app.message

enum class ReplyMode(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object
}
