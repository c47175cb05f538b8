package com.zenvozo.core.utils;

/**
 * Reads a number typed in a form field; blank or unreadable text gives null rather than an error.
 */
public final class SafeNumberParser {

    private SafeNumberParser() {
    }

    public static Integer parseIntOrNull(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDoubleOrNull(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** As parseDoubleOrNull, for a shown price with grouping separators ("4,150" reads 4150). */
    public static Double safeParseDoubleOrNull(String text) {
        return parseDoubleOrNull(text == null ? null : text.replace(",", ""));
    }
}
