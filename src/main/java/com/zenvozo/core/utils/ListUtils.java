package com.zenvozo.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List copies, so a copy can be changed without touching its source.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** A new list with the same elements, or null for a null list. */
    public static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
