/*
 * Lists the seven compare sections, in the order toCompareSections maps titles to them.
 */
package app.diamonds.format

enum class CompareSection {
    BASIC,
    PRICE,
    GRADING_REPORT,
    MEASUREMENTS,
    ADVANCED,
    SELLER,
    NOTES
}
