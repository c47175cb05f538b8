/*
 * A no-argument callback whose invoke does nothing.
 */
package app.compare

private object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
