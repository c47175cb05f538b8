package app.valrarel

/**
 * Shared singleton callback that takes no arguments and does nothing when invoked.
 */
object EmptyActionFour : () -> Unit {
    override fun invoke() {
    }
}
