/*
 * Defines two suppression modes, each paired with a lowercase string in value.
 */
package app.message

enum class SuppressionMode(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress");

    companion object
}
