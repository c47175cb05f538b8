/*
 * Mutable calculator state whose fields all default to null; implementing Serializable lets one
 * instance be serialized whole.
 */
package app.calculator

import java.io.Serializable

data class CalculatorState(
    var shape: String? = null,
    var carat: Double? = null,
    var color: String? = null,
    var clarity: String? = null,
    var listDiscount: Double? = null,
    var yourPricePerCarat: Double? = null,
    var listPricePerCarat: Double? = null,
) : Serializable
