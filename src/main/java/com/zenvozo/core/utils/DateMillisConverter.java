/*
 * Room type converters mapping a Date to epoch milliseconds and back.
 */
package com.zenvozo.core.utils;

import androidx.room.TypeConverter;

import java.util.Date;

public final class DateMillisConverter {

  @TypeConverter
  public long toMillis(Date date) {
    return date.getTime();
  }

  @TypeConverter
  public Date fromMillis(long millis) {
    return new Date(millis);
  }
}
