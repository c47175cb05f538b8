/*
 * Names the hidden states a channel can have, each tied to a lowercase string value.
 */
package app.channel

enum class HiddenState(val value: String){

    UNHIDDEN ("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE ("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE ("hidden_prevent_auto_unhide")
    ;
    companion object {
        /**
         * Case-insensitive match; null or unknown strings fall back to UNHIDDEN.
         */
        fun fromValue(value: String?) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: UNHIDDEN
    }
}
