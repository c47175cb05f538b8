/*
 * Groups the jewelry filter choice lists in read-only properties, including typeStylesMap, a
 * string-keyed map of string lists.
 */
package jewelry

class JewelryFilterOptions(
    val types: List<String>,
    val typeStylesMap: Map<String, List<String>>,
    val categories: List<String>,
    val conditions: List<String>,
    val brands: List<String>,
    val jewelryQualities: List<String>,
    val metalTypes: List<String>,
    val metalKarats: List<String>,
    val ringsOnlyJewelryTypes: List<String>
)
