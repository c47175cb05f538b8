package com.zenvozo.core.utils;

import androidx.annotation.NonNull;

import java.util.Date;

import org.joda.time.LocalDate;

/**
 * Utility methods for week-based date calculations.
 */
public final class WeekDateUtils {

  /**
   * Returns the next occurrence of the provided weekday strictly after the supplied date.
   *
   * @param relative date used as anchor
   * @param desiredDay ISO weekday value (1=Monday...7=Sunday)
   */
  public static LocalDate nearestWeekday(LocalDate relative, int desiredDay) {
    // withDayOfWeek stays in the same Monday-to-Sunday week. The next steps first pull the
    // candidate to within 3 days of relative.
    LocalDate candidate = relative.withDayOfWeek(desiredDay);
    if (candidate.isBefore(relative.minusDays(3))) {
      candidate = candidate.plusWeeks(1);
    } else if (candidate.isAfter(relative.plusDays(3))) {
      candidate = candidate.minusWeeks(1);
    }
    // Forces the result strictly after relative. For a Wednesday relative and desiredDay 3, the
    // result is the following Wednesday.
    if (candidate.isEqual(relative) || candidate.isBefore(relative)) {
      candidate = candidate.plusWeeks(1);
    }
    return candidate;
  }

  /**
   * Returns true when {@code date} occurs on or before {@code reference}.
   */
  public static boolean isOnOrBefore(LocalDate reference, LocalDate date) {
    return date.isBefore(reference) || date.isEqual(reference);
  }

  /**
   * Returns the latter date between {@code first} and {@code second}.
   */
  @NonNull
  public static Date laterDate(@NonNull Date first, @NonNull Date second) {
    // On equal dates, second is returned.
    return first.after(second) ? first : second;
  }
}
