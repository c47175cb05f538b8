package app.util2

/**
 * The number, or [default] when it is null.
 */
fun <T : Number> T?.numberOr(default: T): T = this ?: default
