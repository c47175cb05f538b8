/*
 * Holds a shared empty set and creates new empty OpenHashSetImpl instances.
 */
package util.collections

public object SetFactory {
    internal val EMPTY: OpenHashSetImpl<Any?> = OpenHashSetImpl(0)

    public fun <E> create(): OpenHashSetImpl<E> =
        OpenHashSetImpl()
}
