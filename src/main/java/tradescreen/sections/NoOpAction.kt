/*
 * Action that does nothing when invoked and simply returns Unit.
 */
package tradescreen.sections

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
