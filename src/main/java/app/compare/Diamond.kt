/*
 * Models a diamond as a Serializable record of its size, shape, color, clarity and rap percent.
 */
package app.compare

import java.io.Serializable

/**
 * Only color and clarity can be reassigned after construction; the other properties are read-only.
 */
class Diamond(val size: Double, val shape: String, var color: String, var clarity: String, val rapPercent: Double) : Serializable
