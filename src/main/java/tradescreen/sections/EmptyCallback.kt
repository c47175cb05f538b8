/*
 * Callback that does nothing when invoked and simply returns Unit.
 */
package tradescreen.sections

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
