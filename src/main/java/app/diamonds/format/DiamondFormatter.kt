package app.diamonds.format

import app.data.filters.ShapeAbbreviations

/**
 * Diamond values as the back end takes them. (Written from the price calculator's calls; the
 * diamond screens' formatting members join it with DIA, issue 11.)
 */
object DiamondFormatter {

    /** The full shape title for a shown one, abbreviated or not: "Cir. Bril." gives "Circular Brilliant". */
    @JvmStatic
    fun formatDefaultDiamondShape(shape: String): String = ShapeAbbreviations.abbreviationToFull[shape] ?: shape

    /** The shape as a search filter names it: its full title. */
    @JvmStatic
    fun shapeCode(shape: String): String = formatDefaultDiamondShape(shape)

    /** A shape's title in the shape pickers: its full name (DIA, issue 11). */
    fun formatTitle(shape: String): String = formatDefaultDiamondShape(shape)
}
