package app.collect;

import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

import app.base.Preconditions;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    /**
     * Returns an immutable set containing the first {@code n} elements of an array, minus
     * duplicates.
     *
     * @param n the number of elements to copy from {@code elements} to the new immutable set
     * @param elements the array of elements that will be copied to the new immutable set; at least
     *     its first {@code n} elements must not be {@code null}. This method may take ownership of
     *     this array, so it must not be modified after this method has returned
     * @return a new immutable set containing those elements (minus duplicates)
     */
    public static <E> ImmutableSet<E> fromArray(int n, Object... elements) {
        // Counts 0 and 1 skip hashing; a single element is only null-checked.
        switch (n) {
            case 0:
                return empty();
            case 1:
                E elem = (E) elements[0];
                Objects.requireNonNull(elem);
                return ofOne(elem);
            default:
                // The table is a power of two sized so n elements fill at most 70% of it. Probing
                // then always finds a free slot, and the mask replaces a modulo.
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                for (int i = 0; i < n; i++) {
                    Object element = ObjectArrays.checkElementNotNull(elements[i], i);
                    int hash = element.hashCode();
                    int j;
                    // Linear probing from the smeared hash; the mask wraps j back to 0 past the
                    // end.
                    for(j = Hashing.smear(hash); ; ++j) {
                        j &= mask;
                        Object q = table[j];
                        if (q == null) {
                            table[j] = element;
                            // Unique elements are compacted to the front of the caller's array in
                            // first-seen order. This is why the caller must hand the array over.
                            elements[uniques++] = element;
                            // Only first occurrences add to the sum, which matches the Set hash
                            // code (the sum of element hashes).
                            hashCode += hash;
                            break;
                        }

                        if (q.equals(element)) {
                            break;
                        }
                    }
                }

                // Clears the duplicate tail because the returned set may keep this array.
                Arrays.fill(elements, uniques, n, (Object)null);
                // Every input equal to one element, e.g. n=3 with a, a, a.
                if (uniques == 1) {
                    Objects.requireNonNull(elements[0]);
                    return new SingletonImmutableSet((Object)elements[0]);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    return fromArray(uniques, elements);
                } else {
                    // Trims the array when under three quarters of it holds elements, so the set
                    // does not retain a long null tail.
                    Object[] elementsToUse = isSparse(uniques, elements.length) ? Arrays.copyOf(elements, uniques) : elements;
                    return new RegularImmutableSet(elementsToUse, hashCode, table, mask, uniques);
                }
        }
    }

    /** Returns {@code true} if fewer than three quarters of the array's slots are in use. */
    public static boolean isSparse(int uniques, int elementsLength) {
        // Example: length 8 gives 4 + 2 = 6, so 5 uniques count as sparse.
        return uniques < (elementsLength >> 1) + (elementsLength >> 2);
    }

    /**
     * Returns a power-of-2 table size that {@code setSize} elements fill to at most 70%, capped at
     * 2^30.
     */
    public static int chooseTableSize(int setSize) {
        // Sizes below 2 use the size-2 table.
        setSize = Math.max(setSize, 2);
        // 751619276 is 0.7 * 2^30 rounded down; at or above it, no table within 2^30 keeps the 70%
        // load.
        if (setSize < 751619276) {
            // Starts from the smallest power of two >= setSize. Example: 5 gives 8 (5.6 >= 5),
            // while 6 doubles to 16 (5.6 < 6).
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while ((double) tableSize * 0.7 < (double) setSize) {
                tableSize <<= 1;
            }

            return tableSize;
        } else {
            // Sizes of 2^30 or more are rejected; smaller ones get the capped table even above 70%
            // load.
            Preconditions.checkArgument(setSize < 1073741824, "collection too large");
            return 1073741824;
        }
    }

    /**
     * Returns the given set itself if it is an unsorted immutable set that is not a partial view;
     * otherwise builds a new set from its elements.
     */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
        // Sorted sets and partial views are not returned as-is; their elements are copied into a
        // new set.
        if (elements instanceof ImmutableSet
                && !(elements instanceof SortedSet)) {
            @SuppressWarnings("unchecked") 
            ImmutableSet<E> set = (ImmutableSet<E>) elements;
            if (!set.isPartialView()) {
                return set;
            }
        }
        // Collection.toArray returns a new array, so fromArray may overwrite and keep it.
        Object[] array = elements.toArray();
        return fromArray(array.length, array);
    }

    /** Returns an immutable set containing the given elements; the array is copied first. */
    public static <E> ImmutableSet<E> copyOfArray(E[] elements) {
        switch (elements.length) {
            case 0:
                return empty();
            case 1:
                Object elem = elements[0];
                return (ImmutableSet<E>) ofOne((E) elem);
            default:
                // Cloned because fromArray rewrites the array and may keep it as the set's
                // storage.
                return fromArray(elements.length, (Object[]) elements.clone());
        }
    }

    /** Returns the shared empty immutable set. */
    // Casting to any type is safe because the set will never hold any elements.
    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> empty() {
        return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
    }

    /** Returns an immutable set containing a single element. */
    public static <E> ImmutableSet<E> ofOne(E element) {
        return new SingletonImmutableSet(element);
    }

    public static <E> ImmutableSet<E> ofTwo(E e1, E e2) {
        return fromArray(2,e1,e2);
    }

    public static <E> ImmutableSet<E> ofThree(E e1, E e2, E e3) {
        return fromArray(3,e1,e2,e3);
    }

    public static <E> ImmutableSet<E> ofFive(E e1, E e2, E e3, E e4, E e5) {
        return fromArray(5,e1,e2,e3,e4,e5);
    }

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    
    @RetainedWith
    @CheckForNull
    public transient ImmutableList<E> cachedList;

    @Override
    public ImmutableList<E> asList() {
        ImmutableList<E> result = cachedList;

        // Built on the first call and reused afterwards.
        return (result == null) ? cachedList = createAsList() : result;
    }

    public ImmutableList<E> createAsList() {
        return ImmutableList.copyOf(toArray());
    }

    /** Returns {@code true} if the {@code hashCode()} implementation is faster than a hash based
  	 * on iteration. Subclasses should override if this applies.  */
    public boolean hasFastHashCode() {
        return false;
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        // When both sides have fast hash codes, a hash mismatch rules out equality without
        // comparing elements.
        return (object == this) || (((object instanceof ImmutableSet)) && hasFastHashCode()
                && ((ImmutableSet)object).hasFastHashCode()
                && hashCode() != object.hashCode() ? false : Sets.equalsImpl(this, object));
    }

    @Override
    public int hashCode() {
        return Sets.hashCodeImpl(this);
    }
}
