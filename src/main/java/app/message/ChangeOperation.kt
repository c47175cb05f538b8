package app.message

/**
 * Wire values match the constant names in uppercase; matching ignores case.
 */
enum class ChangeOperation(val value: String) {
    ADD("ADD"), DELETE("DELETE");

    companion object {
        // Unknown values fall back to DELETE.
        fun fromValue(value: String): ChangeOperation =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: DELETE
    }
}
