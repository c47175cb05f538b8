package app.core2

sealed class Either<out A, out B> {

    fun getLeft(): A? {
        // Returns null for a Right; a Left holding null also gives null, so null cannot tell these
        // two cases apart.
        return (this as? Left<A>)?.value
    }

    fun getRight(): B? {
        return (this as? Right<B>)?.value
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
