/*
 * Pairs each of five shade constants with its display text in shade.
 */
package app.diamonds.format

enum class ShadeColor(val shade: String) {
    BROWN("Brown"),
    FAINT_BROWN("Faint Brown"),
    GREEN("Green"),
    FAINT_GREEN("Faint Green"),
    MIXED("Mixed")
}
