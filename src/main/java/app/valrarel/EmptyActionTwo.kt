package app.valrarel

/**
 * No-argument singleton callback that does nothing, so callers can pass it where no action is
 * needed.
 */
object EmptyActionTwo : () -> Unit {
    override fun invoke() {
    }
}
