/*
 * Static helpers that turn Dates into display strings and parse strings back. Each call builds a
 * fresh SimpleDateFormat, so no formatter instance is shared between calls. Patterns come from the
 * DateFormatType enum or are written inline; most use the default locale, and some force Locale.US
 * for English month and weekday names. The relative formatters compare the date with the current
 * time through daysBetween and choose from the day count. Null input yields null from the parse
 * helpers and from formatDate, and an empty string from the other formatters.
 */
package app.util;

import logging.AppLogger;
import static com.zenvozo.core.utils.DateFormatUtils.daysBetween;

import android.content.Context;

import com.zenvozo.base.presentation.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /*
    * Date Parsing
    * */

    public static Date parseDate(String dateString) {
        // Null or empty input returns null without logging; only text that fails to parse is
        // logged.
        if(dateString == null || dateString.isEmpty()) {
            return null;
        }
        // Expects text such as "2024-03-07". parse(String) reads from the start of the text and
        // may ignore trailing characters, so "2024-03-07T10:00" still yields 7 March.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;

        try {
            date = sdf.parse(dateString);
        } catch (ParseException error) {
            // A parse failure is logged and falls through to return null, so callers must handle a
            // null Date.
            AppLogger.Logger.e(error);
        }

        return date;
    }


    /*
    * Date Formatting
    * */

    public enum DateFormatType {
        /**
         * Each constant wraps a SimpleDateFormat pattern that formatDateByType, parseDateByType
         * and parseDateWithType read through the type field.
         */
        MONTH_YEAR("MMMM yyyy"),
        MONTH("MMM"),
        FULL_MONTH("MMMM"),
        DAY("dd"),
        YEAR("yyyy"),
        HOURS("hh:mm aa"),
        MONTH_DAY("MMM dd"),
        MONTH_DAYS_SLASHED("MM/dd"),
        BIG_MONTH_DAY("MMMM dd"),
        MONTH_DAY_YEAR_HOURS("MMM dd, yyyy hh:mm aa"),
        MONTH_DAY_YEAR("MMM dd, yyyy"),
        FULL_MONTH_DAY_YEAR("MMMM dd, yyyy"),
        MONTH_DAY_YEAR_SLASHED("MM/dd/yyyy"),
        MONTH_DAY_YEAR_DOTTED("MM.dd.yyy"),
        MONTH_DAY_YEAR_HOURS_SLASHED("MM/dd/yy hh:mm aa"),
        MONTH_DAY_YEAR_HOURS_DOTTED("MM.dd.yyy, hh:mm aa"),
        /**
         * XXX writes the zone offset in ISO form, such as +02:00, or Z for UTC, and HH is the
         * 24-hour clock.
         */
        YEAR_MONTH_DAY_HOURS_MINUTES("yyyy-MM-dd HH:mm:ssXXX");

        private final String type;

        DateFormatType(String type) {
            this.type = type;
        }

        public String type() {
            return type;
        }
    }

    public static String formatDate(Date date) {
        if (date == null) return null;

        String formattedDate = null;
        // Uses MM/dd/yyyy with zero padding, so 7 March 2024 becomes "03/07/2024".
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatType.MONTH_DAY_YEAR_SLASHED.type, Locale.getDefault());
        try {
            formattedDate = sdf.format(date);
        } catch (IllegalArgumentException e) {
            AppLogger.Logger.e(e);
        }

        return formattedDate;
    }

    /** Month, day and year ("MMM dd, yyyy"); the news items show an article's posted date so. */
    public static String getMonthDayYearString(Date date) {
        return formatDateByType(DateFormatType.MONTH_DAY_YEAR, date);
    }

    /** Parses text written in the given format (as formatDateByType writes it); null when it does not parse. */
    public static Date parseDateWithType(DateFormatType format, String text) {
        // Unlike parseDateByType, a parse failure here returns null without logging.
        if (text == null || text.isEmpty() || format == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format.type, Locale.getDefault()).parse(text);
        } catch (ParseException error) {
            return null;
        }
    }

    public static String formatDateByType(DateFormatType format, Date date) {
        if (date == null || format == null) {
            // A missing date or format gives an empty string, not the null that formatDate
            // returns.
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format.type, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm\u00A0aa", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String formatRelativeDay(Context context, Date date) {
        if (date == null) {
            return "";
        }

        Date currentDate = new Date();
        // A count of 0 gives the localized "today" string, 1 gives "yesterday", and any other
        // count falls back to the system short date.
        int daysBetweenDates = daysBetween(date, currentDate);

        if (daysBetweenDates == 0) {
            return context.getString(R.string.today);
        } else if (daysBetweenDates == 1) {
            return context.getString(R.string.yesterday);
        } else {
            return formatLocalizedDate(date, context);
        }
    }

    public static String formatDateWithDay(Date date, Context context) {
        if (date == null) {
            return "";
        }

        Date currentDate = new Date();
        int daysBetweenDates = daysBetween(date, currentDate);

        if (daysBetweenDates == 0) {
            // The date_time_with_placeholder resource receives the day word and the hh:mm aa time
            // as its two arguments.
            return String.format(Locale.getDefault(), context.getString(R.string.date_time_with_placeholder), context.getString(R.string.today), formatTime(date));
        } else if (daysBetweenDates == 1) {
            return String.format(Locale.getDefault(), context.getString(R.string.date_time_with_placeholder), context.getString(R.string.yesterday), formatTime(date));
        } else if (daysBetweenDates < 7) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.US);
            return String.format(Locale.getDefault(), "%s %s", sdf.format(date), formatTime(date));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            return String.format(Locale.getDefault(), "%s %s", sdf.format(date), formatTime(date));
        }
    }

    public static String formatLocalizedDate(Date date, Context context) {
        if (date == null) {
            return "";
        }
        // Uses the short date format that the system derives from the device locale and settings.
        return android.text.format.DateFormat.getDateFormat(context.getApplicationContext()).format(date);
    }

    public static String formatFullDateTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatShortDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return sdf.format(date);
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatLocalTime(Date date, Context context) {
        if (date == null) {
            return "";
        }
        // Follows the device's 12- or 24-hour setting, unlike formatTime, which always uses hh:mm
        // aa.
        return android.text.format.DateFormat.getTimeFormat(context.getApplicationContext()).format(date);
    }

    public static String formatChatDate(Date date) {
        if (date == null) {
            return "";
        }

        Date currentDate = new Date();
        int daysBetweenDates = daysBetween(date, currentDate);

        // Same-day dates show only the time; any other count uses MM/dd/yy hh:mm aa, e.g.
        // "03/05/24 09:05 PM".
        if (daysBetweenDates == 0) {
            return formatDateByType(DateFormatType.HOURS, date);
        } else {
            return formatDateByType(DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED, date);
        }
    }

    public static String formatTimeOrDate(Context context, Date date) {
        if (date == null) {
            return "";
        }

        Date currentDate = new Date();
        int daysBetweenDates = daysBetween(date, currentDate);

        if (daysBetweenDates == 0) {
            return formatLocalTime(date, context);
        } else if (daysBetweenDates == 1) {
            return context.getString(R.string.yesterday);
        } else {
            return formatLocalizedDate(date, context);
        }
    }

    /**
     * Behaves like parseDateWithType, except that a parse failure is logged before null is
     * returned.
     */
    public static Date parseDateByType(DateFormatType format, String dateString) {
        if (dateString == null || dateString.isEmpty() || format == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format.type, Locale.getDefault());
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            AppLogger.Logger.e(e);
            return null;
        }
    }
}
