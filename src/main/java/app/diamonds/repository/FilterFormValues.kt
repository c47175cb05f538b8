package app.diamonds.repository

/**
 * The option lists of the my-listings filter form, written from its callers (FilterOptionsLoader
 * builds it from the app's form values; FilterMyListingsFragment reads the lists).
 */
data class FilterFormValues(
    val shapes: List<String>,
    val colors: List<String>,
    val fancyColorsIntensities: List<String>,
    val fancyColorsOvertones: List<String>,
    val fancyColors: List<String>,
    val clarities: List<String>,
    val gradingReports: List<String>,
    val sort: Sort,
    val order: Order,
) {
    enum class Sort { DEFAULT }

    enum class Order { DEFAULT }
}
