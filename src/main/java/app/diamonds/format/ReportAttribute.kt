/*
 * Names four report attributes: inclusion, shade, brand and KEY_TO_SUMBOL.
 */
package app.diamonds.format

enum class ReportAttribute {
    INCLUSION,
    SHADE,
    BRAND,
    KEY_TO_SUMBOL
}
