/*
 * Names five report kinds, from LAB through RAP_SPEC.
 */
package app.diamonds.format

enum class ReportType {
    LAB,
    REPORT,
    REPORT_SHAPE,
    REPORT_COMMENT,
    RAP_SPEC
}
