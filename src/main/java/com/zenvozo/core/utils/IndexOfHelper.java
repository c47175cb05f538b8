/*
 * Linear search giving the index of the first element equal to target, or -1. getInstance creates
 * one shared String-typed instance on first use. Elements must be non-null, since equals is called
 * on each one.
 */
package com.zenvozo.core.utils;

public class IndexOfHelper<T> {

    public static IndexOfHelper<String> instance;

    public static IndexOfHelper<String> getInstance() {
        if (instance == null) {
            instance = new IndexOfHelper<>();
        }
        return instance;
    }

    public int indexOf(T[] array, T target) {
        int foundIndex = -1;

        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(target)) {
                foundIndex = i;
                break;
            }
        }

        return foundIndex;
    }

}
