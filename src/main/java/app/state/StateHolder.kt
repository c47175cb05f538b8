/*
 * Keeps a single shared CalculatorState session, null until some caller sets it.
 */
package app.state

import app.calculator.CalculatorState

object StateHolder {
    var currentSession: CalculatorState? = null
}
