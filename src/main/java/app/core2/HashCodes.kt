/*
 * Combines several values into one hash with the 17/31 scheme, hashing boxed primitives much as
 * their Java wrappers do and other objects by hashCode.
 */
package app.core2

internal object HashCodes {
    @JvmStatic
    fun combinedHash(vararg values: Any?): Int {
        // Example: combinedHash(true) = 31*17 + 1231 = 1758; a null element adds 0.
        var result = 17
        for (value in values) {
            val elementHash = if (value == null) 0 else hashValue(value)
            result = 31 * result + elementHash
        }
        return result
    }

    fun hashValue(value: Any): Int =
        when (value) {
            // Same values as java.lang.Boolean.hashCode()
            is Boolean -> if (value) 1231 else 1237
            is Int, is Short, is Byte -> (value as Number).toInt()
            is Char -> value.code
            is Long -> hashLong(value)
            is Float -> value.toRawBits()
            is Double -> hashDouble(value)
            else -> value.hashCode()
        }

    /**
     * Folds the high 32 bits into the low ones, so 1L shl 32 hashes to 1.
     */
    fun hashLong(value: Long): Int =
        (value xor (value ushr 32)).toInt()

    fun hashDouble(value: Double): Int =
        hashLong(java.lang.Double.doubleToRawLongBits(value))
}
