/*
 * Shared zero-length metadata and table arrays that every new set starts with.
 */
package util.collections

internal object EmptyGroups {
    val metadata: LongArray = LongArray(0)
    val table: Array<Any?> = arrayOf<Any?>()
}
