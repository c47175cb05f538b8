/*
 * Names ten basic diamond attributes, from lot number to availability.
 */
package app.diamonds.format

enum class DiamondField {
    LOT_NUMBER,
    SHAPE,
    SIZE,
    COLOR,
    CLARITY,
    DEPTH,
    MEASUREMENTS,
    TABLE,
    LOCATION,
    AVAILABILITY
}
