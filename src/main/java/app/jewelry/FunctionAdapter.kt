/*
 * Wraps a Kotlin lambda so RxJava operators can accept it as a Function.
 */
package app.jewelry

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(private val function: (T) -> R): Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
