/*
 * Mutable pair of ints, both starting at zero, that supports destructuring.
 */
package app.chat2

class IntPair {
    var first: Int = 0
    var second: Int = 0

    operator fun component1(): Int = first
    operator fun component2(): Int = second
}
