/*
 * Wraps a single integer diamondId as one object.
 */
package app.gartanix.specs

class DiamondIdSpec(
    val diamondId: Int
)
