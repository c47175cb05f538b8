package jewelry

import s20.j_2

/**
 * Each list holds the selectable values for one diamond filter.
 */
class DiamondFilterOptions(
    val types: List<String>,
    val shapes: List<String>,
    val labs: List<String>,
    val treatments: List<String>,
    val diamondGemstoneTypes: List<String>,
    val stonesNumberRange: j_2
)
