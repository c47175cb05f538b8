/*
 * Read-only holder of diamond filter choice lists and an integer stone-count range.
 */
package jewelry


class DiamondFilterOptions(
    val types: List<String>,
    val shapes: List<String>,
    val labs: List<String>,
    val treatments: List<String>,
    val diamondGemstoneTypes: List<String>,
    val stonesNumberRange: IntRange
)
