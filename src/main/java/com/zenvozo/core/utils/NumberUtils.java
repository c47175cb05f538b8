package com.zenvozo.core.utils;

import logging.AppLogger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

@SuppressWarnings("unused")
public final class NumberUtils {
    /**
     * Keys are thresholds for floorEntry; 1500 maps to the 1000 entry, giving "1.5k".
     */
    public static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    /**
     * A value already on a tenth moves up by 0.1: 2.3 gives 2.4, 2.31 gives 2.4.
     */
    public static double ceilOneDecimal(double value) {
        double floor = floorOneDecimal(value);
        if (value == floor) {
            return value + 0.1;
        }
        return ceilToPlaces(value, 1);
    }

    public static double floorOneDecimal(double value) {
        return floorToPlaces(value, 1);
    }

    public static String formatNumber(Number x, NumberFormatType type) {
        // Fixed symbols make the output independent of the device locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.'); //in case of other Locale would be decimal separate a Comma
        symbols.setGroupingSeparator(','); //in case of other Locale would be grouping separate a Dot

        DecimalFormat df = new DecimalFormat(type.getFormat(), symbols);
        df.setGroupingSize(3);
        return df.format(x);
    }

    public static String formatCompact(double value) {
        // Long.MIN_VALUE has no positive long counterpart, so it is shifted by one before
        // negating.
        if (value == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCompact(-value);
        // Below 100 the raw double text is returned, e.g. 5.0 shows as "5.0".
        if (value < 100) return Double.toString(value);

        Map.Entry<Long, String> e = suffixes.floorEntry((long)value);
        if (e == null) {
            return formatWholeNumber(value);
        }


        Long divideBy = e.getKey();
        double truncated = value / divideBy;
        String suffix = e.getValue();
        // 1234567 becomes 1.234567 with "M" and prints as "1.2M".
        return formatWithDecimals(truncated, 1) + suffix;
    }

    /**
     * @return NumberFormat instance  with US locale
     */
    public static NumberFormat getUsNumberFormat() {
        return NumberFormat.getInstance(Locale.US);
    }

    public static double parseDoubleOrZero(String originalString) {
        Double result = parseDouble(originalString);
        return (result == null) ? 0 : result;
    }

    /** The cash figure where the seller gives one, else the regular one. (Written from the parcel list's calls.) */
    public static Double preferCash(Double cash, Double regular) {
        return cash != null ? cash : regular;
    }

    public static String formatOneDecimal(Double value) {
        if (value == null) {
            return null;
        }
        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        return nf.format(value);
    }

    public static String formatTwoDecimals(Double value) {
        if (value == null) {
            return null;
        }
        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        return nf.format(value);
    }

    /**
     * Format double value as whole number with grouping separators
     *
     * @param number The number to format
     * @return Null if number is null, a string with no decimal places otherwise
     */
    public static String formatWholeNumber(Double number) {
        if (number == null) {
            return null;
        }
        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(0);

        // Rounds half up before formatting: 2.5 gives "3".
        return nf.format(Math.round(number));
    }

    public static String formatWholeNumberWith(Double number, NumberFormat nf) {
        if (number == null) {
            return null;
        }
        // Mutates the caller's format instance.
        nf.setMaximumFractionDigits(0);

        return nf.format(Math.round(number));
    }

    /**
     * Format integer value with grouping separators
     *
     * @param number The number to format
     * @return Null if number is null, a string with no decimal places otherwise
     */
    public static String formatInteger(Integer number) {
        if (number == null) {
            return null;
        }
        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(0);

        return nf.format(number);
    }

    /**
     * Format integer value with grouping separators
     *
     * @param number The number to format
     * @return Null if number is null, a string with no decimal places otherwise
     */
    public static String formatLong(Long number) {
        if (number == null) {
            return null;
        }
        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(0);

        return nf.format(number);
    }

    /**
     * Format integer value with grouping separators
     *
     * @param number The number to format
     * @return Null if number is null, a string with no decimal places otherwise
     */
    public static String formatLongWith(Long number, NumberFormat nf) {
        if (number == null) {
            return null;
        }
        nf.setMaximumFractionDigits(0);
        return nf.format(number);
    }

    /**
     * Format number with at most 2 decimal places
     *
     * @param number The number to format
     * @return Null if number is null, a string with up to 2 decimals. No decimal separator is added if they are not present
     */
    public static String formatUpToTwoDecimals(Double number) {
        if (number == null) {
            return null;
        }

        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(2);

        return nf.format(number);
    }

    /**
     * Format number with at most decimalPlaces decimal places
     *
     * @param number        The number to format
     * @param decimalPlaces Maximum number of decimal places
     * @return Null if number is null, a string with up to as many decimals as specified
     */
    public static String formatWithDecimals(Double number, int decimalPlaces) {
        if (number == null) {
            return null;
        }

        NumberFormat nf = getUsNumberFormat();
        nf.setMaximumFractionDigits(decimalPlaces);

        return nf.format(number);
    }

    public static int parseIntOrZero(String originalString) {
        Integer result = parseInteger(originalString);
        return (result == null) ? 0 : result;
    }

    public static Double minOf(Double a, Double b) {
        if (a == null && b == null) {
            return null;
        }
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }

        return Math.min(a, b);
    }

    public static Double parseDouble(String inputValue) {
        NumberFormat parser;
        Double parsedValue;

        if ((inputValue == null) || (inputValue.isEmpty())) {
            return null;
        }

        parser = getUsNumberFormat();
        // Fraction digit limits do not affect parsing; parse stops at the first invalid character,
        // so "12abc" gives 12.
        parser.setMaximumFractionDigits(2);
        try {
            parsedValue = parser.parse(inputValue).doubleValue();
            return parsedValue;
        } catch (ParseException e) {
            AppLogger.Logger.e(e);
            return null;
        }
    }

    public static Integer parseInteger(String inputValue) {
        NumberFormat parser;

        if ((inputValue == null) || (inputValue.isEmpty()) || (inputValue.trim().equals(""))) {
            return null;
        }
        parser = getUsNumberFormat();
        parser.setMaximumFractionDigits(2);
        try {
            // Fractions are truncated: "3.99" gives 3.
            return parser.parse(inputValue).intValue();
        } catch (ParseException e) {
            AppLogger.Logger.e(e);
            return null;
        }
    }

    public static Long parseLong(String inputValue) {
        NumberFormat parser;

        if ((inputValue == null) || (inputValue.isEmpty()) || (inputValue.trim().equals(""))) {
            return null;
        }
        parser = getUsNumberFormat();
        parser.setMaximumFractionDigits(2);
        try {
            return parser.parse(inputValue).longValue();
        } catch (ParseException e) {
            AppLogger.Logger.e(e);
            return null;
        }
    }

    public static double parsePercent(String percentString) {
        // Throws on null input; "12.5%" gives 12.5.
        double parsedValueAsPercent = parseDoubleOrZero(percentString.replace("%", ""));
        return parsedValueAsPercent;
    }

    public static Number parseFormattedNumber(String x, NumberFormatType type) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.'); //in case of other Locale would be decimal separate a Comma
        symbols.setGroupingSeparator(','); //in case of other Locale would be grouping separate a Dot

        DecimalFormat df = new DecimalFormat(type.getFormat(), symbols);
        df.setGroupingSize(3);

        double value = 0.0;
        try {
            // Grouping commas are stripped first; a parse failure returns 0.0, not null.
            x = x.replace(",", ""); //Let's ensure that Grouping separator was removed
            value = df.parse(x).doubleValue();
        } catch (ParseException e) {
            AppLogger.Logger.e(e);
        }

        return value;
    }

    public static double roundToPlaces(double number, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // places 2 gives factor 100: 1.005 scaled may round either way due to binary
        // representation.
        long factor = (long) Math.pow(10, places);
        number = number * factor;
        long tmp = Math.round(number);
        return (double) tmp / factor;
    }

    public static double ceilToPlaces(double number, int places) {
        // Unlike roundToPlaces there is no check for negative places, and the int factor overflows
        // above 9 places.
        int factor = (int) Math.pow(10, places);
        number = number * factor;
        number = Math.ceil(number);
        return number / factor;
    }

    public static double floorToPlaces(double number, int places) {
        int factor = (int) Math.pow(10, places);
        number = number * factor;
        number = Math.floor(number);
        return number / factor;
    }

    public enum NumberFormatType {
        FLOAT("#,###,##0.00"),
        /**
         * The INTEGER and PRICE patterns have no zero digit, so zero formats as an empty number.
         */
        INTEGER("#,###,##"),
        PRICE("$#,###,##");

        String format;

        private NumberFormatType(String format) {
            this.format = format;
        }

        public String getFormat() {
            return format;
        }
    }
}
