/*
 * Converts a size in this unit to bytes, kilobytes or megabytes at 1024 per step; converting to a
 * larger unit truncates toward zero.
 */
package app.core2

internal enum class SizeUnit {
    BYTE,
    KILOBYTE,
    MEGABYTE,
    ;

    internal fun toByte(size: Long): Long {
        return when (this) {
            BYTE -> size
            MEGABYTE -> size * 1024L * 1024L
            KILOBYTE -> size * 1024L
        }
    }
    internal fun toKiloByte(size: Long): Long {
        return when (this) {
            // Integer division truncates: BYTE.toKiloByte(1500) gives 1.
            BYTE -> size / 1024L
            MEGABYTE -> size * 1024L
            KILOBYTE -> size
        }
    }
    internal fun toMegaByte(size: Long): Long {
        return when (this) {
            BYTE -> size / (1024L * 1024L)
            MEGABYTE -> size
            KILOBYTE -> size / 1024L
        }
    }
}
