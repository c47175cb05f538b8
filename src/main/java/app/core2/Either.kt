package app.core2

sealed class Either<out A, out B> {

    val left: A?
        // Null for a Right; a Left holding null also gives null, so null cannot tell these two
        // cases apart.
        get() = (this as? Left<A>)?.value

    val right: B?
        get() = (this as? Right<B>)?.value

    /** Runs [block] with the value when this is a Left. */
    fun onLeft(block: (A) -> Unit): Either<A, B> {
        if (this is Left<A>) block(value)
        return this
    }

    /** Runs [block] with the value when this is a Right. */
    fun onRight(block: (B) -> Unit): Either<A, B> {
        if (this is Right<B>) block(value)
        return this
    }

    data class Left<out T>(
        val value: T
    ) : Either<T, Nothing>() {
        override fun toString(): String {
            return "Either.Left(value: $value)"
        }
    }

    data class Right<out T>(
        val value: T
    ) : Either<Nothing, T>() {
        override fun toString(): String {
            return "Either.Right(value: $value)"
        }
    }
}
