/*
 * Maps operator-filter strings to constants case-insensitively, returning NONE for null or
 * unmatched input.
 */
package app.channel

enum class OperatorFilter(val value: String) {
    NONE("none"),
    OPERATOR("operator");

    companion object {
        fun fromValue(value: String?): OperatorFilter {
            return values().find { it.value.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
