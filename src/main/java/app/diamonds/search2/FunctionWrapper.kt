/*
 * Adapts a Kotlin function to RxJava's Function interface so it can be passed to operators such as
 * onErrorResumeNext.
 */
package app.diamonds.search2

import io.reactivex.functions.Function

internal class FunctionWrapper<T, R>(private val function: Function1<T, R>) : Function<T, R> {
    override fun apply(t: T & Any): R = function(t)
}
