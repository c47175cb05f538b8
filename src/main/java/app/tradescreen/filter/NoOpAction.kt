/*
 * Does nothing when invoked, usable wherever a no-argument callback is expected.
 */
package app.tradescreen.filter

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
