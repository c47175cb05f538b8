package app.valrarel

/**
 * Singleton no-argument callback that returns at once without doing anything.
 */
object EmptyActionThree : () -> Unit {
    override fun invoke() {
    }
}
