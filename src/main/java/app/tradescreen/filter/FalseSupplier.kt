package app.tradescreen.filter

/**
 * A single shared function object that always returns false.
 */
internal object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
