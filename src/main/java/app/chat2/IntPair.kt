package app.chat2

/**
 * Mutable pair of ints; both fields start at zero.
 */
internal class IntPair {
    var first: Int = 0
    var second: Int = 0
}
