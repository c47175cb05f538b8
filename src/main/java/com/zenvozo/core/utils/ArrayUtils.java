/*
 * Copies a JSON array element by element into a String array, and returns null for a null array.
 */
package com.zenvozo.core.utils;

import org.json.JSONArray;
import org.json.JSONException;

public final class ArrayUtils {

    public static String[] toStringArray(JSONArray reader) throws JSONException {
        if (reader == null) {
            return null;
        }
        String[] result = new String[reader.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = reader.getString(i);
        }
        return result;
    }
}
