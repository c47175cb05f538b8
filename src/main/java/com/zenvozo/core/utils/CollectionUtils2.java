/*
 * Converts between sets, lists and comma-separated strings, and joins list items into text. Each
 * method stands alone and shares no state. Depending on the method, null input maps to an empty
 * list, an empty string, null or a caller-supplied default.
 */
package com.zenvozo.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class CollectionUtils2 {

    /**
     * A null set gives the shared immutable empty list, so callers must not add to that result;
     * otherwise a new ArrayList holds the elements in the set's iteration order.
     */
    @NonNull
    public static <T> List<T> toList(Set<T> set) {
        if (set == null) {
            return Collections.emptyList();
        } else {
            return new ArrayList<>(set);
        }
    }

    /**
     * The delimiter goes only between items, e.g. ["a","b","c"] with "/" gives "a/b/c". The
     * builder itself is returned; an empty list yields an empty builder and only a null list
     * yields null.
     */
    @Nullable
    public static <T> CharSequence joinItems(String delimeter, List<T> items) {
        if (items == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (!(items.size() > 1)) {
            delimeter = "";
        }

        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).toString());
            if (i < items.size() - 1) {
                sb.append(delimeter);
            }
        }
        return sb;
    }

    /**
     * A start at or past the end gives a new empty list; otherwise the result is a view backed by
     * parent, so writes through it change parent.
     */
    public static <T> List<T> sublistSafe(List<T> parent, int start, int end) {
        if (start >= parent.size()) {
            return new ArrayList<>();
        }

        return parent.subList(start, end);
    }

    /**
     * A count above the size copies every element, and a count of zero or less gives an empty
     * list.
     */
    public static <T> List<T> takeFirst(List<T> list, int count) {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < Math.min(list.size(), count); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * Integer.parseInt does not trim, so "1,x,3" gives [1,3] and "1, 2" gives [1]. Pieces that
     * fail to parse are skipped, and null or empty input gives an empty list.
     */
    public static List<Integer> parseIntList(String IdsList) {
        if(TextUtils.isEmpty(IdsList)) {
            return new ArrayList<>();
        }
        List<Integer> legIds = new ArrayList<>();
        String[] legIdStringsArr = IdsList.split(",");

        for (String legIdString : legIdStringsArr) {
            try {
                final Integer legId = Integer.parseInt(legIdString);
                legIds.add(legId);
            } catch (NumberFormatException e) {
                e.fillInStackTrace();
                // Ignore exception
            }
        }
        return legIds;
    }

    /**
     * Pieces stay as text, so "a,,b" gives ["a","","b"]. String.split drops trailing empties, so
     * "a,b," gives ["a","b"].
     */
    public static List<String> splitToList(String teRecIds) {
        if (teRecIds == null) {
            teRecIds = "";
        }
        ArrayList<String> result = new ArrayList<>();
        if (teRecIds.length() > 0) {
            Collections.addAll(result, teRecIds.split(","));
        }
        return result;

    }

    /**
     * [1,2,3] gives "1, 2, 3"; null and empty lists both give "".
     */
    public static String joinIntegers(List<Integer> mList) {
        if (mList == null) {
            return "";
        }

        StringBuilder legsIdString = new StringBuilder();
        boolean first = true;
        for (Integer id : mList) {
            if (first) {
                first = false;
            } else {
                legsIdString.append(", ");
            }
            legsIdString.append(id.toString());
        }
        return legsIdString.toString();
    }

    /*
     * Make comma separated string out of the List if the the list is empty default value is returned
     */
    public static String joinStringsOrDefault(List<String> mList, String defaultValue) {
        // A null element is appended as the text "null".
        if (mList == null || mList.isEmpty()) {
            return defaultValue;
        }
        StringBuilder legsIdString = new StringBuilder();
        boolean first = true;
        for (String id : mList) {
            if (first) {
                first = false;
            } else {
                legsIdString.append(", ");
            }
            legsIdString.append(id);
        }
        return legsIdString.toString();
    }

    /*
     *  Join strings in List<String> with provided separator if list is empty default value is returned
     */
    public static String joinStringsWithSeparator(List<String> mList, String separator, String defaultValue) {
        if (mList == null || mList.isEmpty()) {
            return defaultValue;
        }
        StringBuilder legsIdString = new StringBuilder();
        boolean first = true;
        for (String id : mList) {
            if (first) {
                first = false;
            } else {
                legsIdString.append(separator);
            }
            legsIdString.append(id);
        }
        return legsIdString.toString();
    }

}
