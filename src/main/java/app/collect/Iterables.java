/*
 * Static helpers over Iterables that take faster paths for Collection, List or RandomAccess inputs
 * and otherwise delegate to Iterators. The removal helpers change the given iterable in place,
 * while the lookup and conversion helpers only read it.
 */
package app.collect;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import app.base.Predicate;
import app.base.Preconditions;

public final class Iterables {

    
    public static <T> boolean removeIf(Iterable<T> iterable, Predicate<? super T> predicate) {
        return Iterators.removeIf(iterable.iterator(), predicate);
    }
    
    
    public static <E> Collection<E> toCollection(Iterable<E> iterable) {
        // A Collection comes back as the same instance, so later changes to it show through; any
        // other iterable is drained into a new list.
        return (iterable instanceof Collection)
                ? (Collection<E>) iterable
                : Lists.newArrayList(iterable.iterator());
    }
    
    public static <T> T getNext(Iterable<? extends T> iterable, T defaultValue) {
        return Iterators.getNext(iterable.iterator(), defaultValue);
    }

    public static <T> T getLast(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            // An empty list throws here instead of reaching index -1 in getLastElement.
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return getLastElement(list);
        }

        return Iterators.getLast(iterable.iterator());
    }

    
    public static <T> T getLastOrDefault(
            Iterable<? extends T> iterable, T defaultValue) {
        if (iterable instanceof Collection) {
            Collection<? extends T> collection = (Collection<? extends T>) iterable;
            // Checked before the List path, since getLastElement has no empty guard of its own.
            if (collection.isEmpty()) {
                return defaultValue;
            }
            if (iterable instanceof List) {
                return getLastElement(Lists.toList(iterable));
            }
        }

        return Iterators.getLastOrDefault(iterable.iterator(), defaultValue);
    }

    public static <T> T getLastElement(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static <T> boolean removeAllMatching(
            Iterable<T> collection,
            Predicate<? super T> predicate) {
        // Only random-access lists take the compaction path, where get and set by index are cheap.
        if (collection instanceof RandomAccess && collection instanceof List) {
            return removeMatchingInList((List<T>) collection, Preconditions.checkNotNull(predicate));
        } else {
            return Iterators.removeAllMatching(collection.iterator(), predicate);
        }
    }

    /** Compacts the kept elements to the front, then clears the tail. */
    public static <T> boolean removeMatchingInList(
            List<T> collection,
            Predicate<? super T> predicate) {
        // Example with X matching: [a,X,b,X,c] moves b to index 1 and c to index 2, newPos ends at
        // 3, and clearing [3,5) leaves [a,b,c].
        boolean modified = false;
        int newPos = 0;
        int oldPos = 0;
        while (oldPos < collection.size()) {
            T element = collection.get(oldPos);
            if (!predicate.apply(element)) {
                if (oldPos > newPos) {
                    // A list that rejects set falls back to removal; the slots from newPos up to
                    // oldPos then hold only matches or already-moved copies, so all of them are
                    // dropped.
                    try {
                        collection.set(newPos, element);
                    } catch (UnsupportedOperationException e) {
                        removeMatchingFromRange(collection, predicate, newPos, oldPos);
                        return true;
                    } catch (IllegalArgumentException e) {
                        removeMatchingFromRange(collection, predicate, newPos, oldPos);
                        return true;
                    }
                }
                newPos++;
            }
            oldPos++;
        }
        collection.subList(newPos, collection.size()).clear();
        // oldPos equals the original size here, so any gap between the two means something was
        // removed.
        modified = (oldPos != newPos);
        return modified;
    }

    /** Fallback for lists that cannot be updated with {@code set}. */
    public static <T> void removeMatchingFromRange(
            List<T> collection,
            Predicate<? super T> predicate,
            int newPos,
            int oldPos) {
        // Removes matches after oldPos from back to front so that lower indices stay valid; the
        // element at oldPos is kept because it did not match.
        for (int i = collection.size() - 1; i > oldPos; i--) {
            if (predicate.apply(collection.get(i))) {
                collection.remove(i);
            }
        }
        for (int i = oldPos - 1; i >= newPos; i--) {
            collection.remove(i);
        }
    }

    public static Object[] toArray(Iterable<?> iterable) {
        return toCollection(iterable).toArray();
    }

}
