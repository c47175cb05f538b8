package com.zenvozo.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Utility helpers for date formatting and date differences.
 */
public final class DateFormatUtils {

  /**
   * Returns a formatter with the default date pattern for the current locale.
   */
  public static SimpleDateFormat getDefaultFormat() {
    return createFormat("MMM dd, yyyy");
  }

  /**
   * Creates a SimpleDateFormat using the provided pattern and current locale.
   */
  public static SimpleDateFormat createFormat(String pattern) {
    return new SimpleDateFormat(pattern, Locale.getDefault());
  }

  /**
   * Calculates whole days between two dates using Joda-Time.
   */
  public static int daysBetween(Date start, Date end) {
    // Converts to local dates in the default zone, so 23:00 to 01:00 the next day counts as 1 day.
    DateTime first = new DateTime(start);
    DateTime second = new DateTime(end);
    return org.joda.time.Days.daysBetween(first.toLocalDate(), second.toLocalDate()).getDays();
  }

  /**
   * Computes the day difference; with {@code absDiff} set, uses the absolute elapsed time.
   */
  public static int daysBetweenMode(Date start, Date end, boolean absDiff) {
    if (absDiff) {
      // Absolute mode counts elapsed 24-hour blocks, so 23:00 to 01:00 gives 0. The cast to int
      // can overflow for spans beyond about 5.8 million years.
      long diff = start.getTime() > end.getTime()
          ? start.getTime() - end.getTime()
          : end.getTime() - start.getTime();
      return (int) java.util.concurrent.TimeUnit.MILLISECONDS.toDays(diff);
    }
    return daysBetween(start, end);
  }

  @NonNull
  public static String formatDate(@Nullable Date date, @NonNull String pattern) {
    if (date == null) {
      return "";
    }
    return createFormat(pattern).format(date);
  }

  /** Returns whole hours between two dates, truncating minutes and seconds. */
  public static long hoursBetween(Date start, Date end) {
    long diffMillis = end.getTime() - start.getTime();
    // Truncates toward zero. A negative difference gives negative hours, so -90 minutes gives -1.
    return TimeUnit.HOURS.convert(diffMillis, TimeUnit.MILLISECONDS);
  }
}
