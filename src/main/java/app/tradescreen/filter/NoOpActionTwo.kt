/*
 * Performs no action at all, for places needing a no-argument callback.
 */
package app.tradescreen.filter

object NoOpActionTwo : () -> Unit {
    override fun invoke() {}
}
