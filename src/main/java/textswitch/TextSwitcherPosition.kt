/*
 * Where an item sits in the switcher row, which decides its rounded corners.
 */
package textswitch

enum class TextSwitcherPosition {
    START,
    MIDDLE,
    END
}
