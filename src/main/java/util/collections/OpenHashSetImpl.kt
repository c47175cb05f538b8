/*
 * Concrete subclass of OpenHashSet that adds no members of its own.
 */
package util.collections

public class OpenHashSetImpl<E>(initialCapacity: Int = 0) : OpenHashSet<E>()
