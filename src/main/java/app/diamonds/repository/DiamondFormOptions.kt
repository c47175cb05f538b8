package app.diamonds.repository

/**
 * The option lists of a search form (shapes, colours, clarities, fancy colours, parcel types and
 * carat/sieve sizes) as titles. Written from its callers: FormValuesLoader builds it, the parcels
 * search form and its view model read it (there under the names SearchFormValues and NumberParser).
 */
class DiamondFormOptions(
    val shapes: Array<String>,
    val colors: Array<String>,
    val fancyColorsIntensities: Array<String>,
    val fancyColorsOvertones: Array<String>,
    val fancyColors: Array<String>,
    val clarities: Array<String>,
    val parcelTypes: Array<String>,
    val caratOptions: Array<String>,
)
