/*
 * Single-method callback taking one item, usable as a Kotlin lambda.
 */
package chat3

fun interface ItemConsumer<T> {
    fun accept(item: T)
}
