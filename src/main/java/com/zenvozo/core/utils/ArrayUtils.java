package com.zenvozo.core.utils;

import collection.CollectionReader;

public final class ArrayUtils {

    /**
     * Null reader gives null, not an empty array.
     */
    public static String[] toStringArray(CollectionReader reader) {
        if (reader == null) {
            return null;
        }
        String[] result = new String[reader.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = reader.getString(i);
        }
        return result;
    }
}
