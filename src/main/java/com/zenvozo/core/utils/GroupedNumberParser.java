package com.zenvozo.core.utils;

/**
 * Reads a number typed with grouping separators ("12,500.50", "$8,200", "-3.5%"); blank or
 * unreadable text reads as zero, as the price fields show "0" for an empty input.
 */
public final class GroupedNumberParser {

    private GroupedNumberParser() {
    }

    public static double parseGroupedDouble(String text) {
        if (text == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.replaceAll("[,$%\\s]", ""));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
