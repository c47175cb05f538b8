package com.zenvozo.core.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Defensive copies of lists for the models' copy constructors, so a copy and its original can
 * be changed apart.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** A new list with the same elements; null stays null. */
    public static <T> ArrayList<T> copy(Collection<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    public static <T> ArrayList<T> copyOrNull(Collection<T> list) {
        return copy(list);
    }

    public static <T> ArrayList<T> copyOf(Collection<T> list) {
        return copy(list);
    }

    public static <T> ArrayList<T> copyList(Collection<T> list) {
        return copy(list);
    }

    /** A new list with the same elements; null gives an empty list. */
    public static <T> ArrayList<T> copyOrEmpty(Collection<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> ArrayList<T> copyOrEmptyNullable(Collection<T> list) {
        return copyOrEmpty(list);
    }
}
