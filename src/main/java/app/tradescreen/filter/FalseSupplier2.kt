/*
 * Function object that returns false on every call and holds no state.
 */
package app.tradescreen.filter

internal object FalseSupplier2 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
