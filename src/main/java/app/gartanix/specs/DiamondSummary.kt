/*
 * Holds five diamond attributes, publicly readable but writable only inside this module; unset
 * text stays null.
 */
package app.gartanix.specs

class DiamondSummary {
    var carat: Double = 0.0
        internal set

    var shape: String? = null
        internal set

    var color: String? = null
        internal set

    var clarity: String? = null
        internal set

    var price: Double = 0.toDouble()
        internal set
}
