package com.zenvozo.core.utils;

/**
 * Parses a number the member typed with grouping separators ("12,500.5"), written from its
 * callers (the price and markup inputs): the US number format of NumberUtils; null when the text
 * is empty or not a number.
 */
public final class GroupedNumberParser {

    private GroupedNumberParser() {
    }

    public static Double parseGroupedDouble(String text) {
        return NumberUtils.parseDouble(text);
    }
}
