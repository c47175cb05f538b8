/*
 * Two selectable time spans, each carrying the text value held in period.
 */
package companyrating

enum class TimePeriod(val period: String) {
    ALL_TIME("AllTime"),
    TWELVE_MONTHS("Year")
}
