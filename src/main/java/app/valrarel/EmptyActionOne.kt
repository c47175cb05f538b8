package app.valrarel

/**
 * Stateless singleton callback with no arguments whose invoke has an empty body.
 */
object EmptyActionOne : () -> Unit {
    override fun invoke() {
    }
}
