/*
 * Holds two lookup tables between full shape names and their short labels, one for each direction.
 */
package app.data.filters

object ShapeAbbreviations {
    /**
     * Sq. Emerald and Square Emerald both shorten to Sq. Emer., so this map is not one-to-one.
     */
    val fullToAbbreviation: Map<String, String> = mapOf(
        "Circular Brilliant" to "Cir. Bril.",
        "Cushion Brilliant" to "Cus. Bril.",
        "Cushion Modified" to "Cus. Mod.",
        "Sq. Emerald" to "Sq. Emer.",
        "Square Emerald" to "Sq. Emer.",
        "European Cut" to "Eur. Cut.",
        "Old Miner" to "Old Min.",
        "Tapered Baguette" to "Tap. Bag.",
        "Square Radiant" to "Sq. Rad.",
        "Tapered Bullet" to "Tap. Bul."
    )

    /**
     * Sq. Emer. maps back to Sq. Emerald only, so Square Emerald does not round-trip, and an
     * unknown key yields null.
     */
    val abbreviationToFull: Map<String, String> = mapOf(
        "Cir. Bril." to "Circular Brilliant",
        "Cus. Bril." to "Cushion Brilliant",
        "Cus. Mod." to "Cushion Modified",
        "Sq. Emer." to "Sq. Emerald",
        "Eur. Cut." to "European Cut",
        "Old Min." to "Old Miner",
        "Tap. Bag." to "Tapered Baguette",
        "Sq. Rad." to "Square Radiant",
        "Tap. Bul." to "Tapered Bullet"
    )
}
