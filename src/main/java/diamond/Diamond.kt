/*
 * Holds a diamond's size, shape, color, clarity and nullable rapPercent.
 */
package diamond

class Diamond(
    val size: Double,
    val shape: String,
    val color: String,
    val clarity: String,
    val rapPercent: Double?
)
