/*
 * Tests collections for null or empty and joins their items into delimited strings.
 * joinSkippingNull accepts a null collection and drops null items and items whose text is empty or
 * "null" in any case. join and joinWithDelimiter require a non-null collection and call toString
 * on every item, so a null item throws.
 */
package com.zenvozo.core.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;

public final class CollectionUtils {

  public static <T> boolean isNullOrEmpty(Collection<T> data) {
    return data == null || data.isEmpty();
  }

  public static <T> String joinSkippingNull(Collection<T> data, String delimiter) {
    if (data == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (T item : data) {
      if (item == null) {
        continue;
      }
      String stringItem = item.toString();
      if (TextUtils.isEmpty(stringItem) || "null".equalsIgnoreCase(stringItem)) {
        continue;
      }
      builder.append(stringItem).append(delimiter);
    }
    // Cuts the final delimiter; Math.max keeps the end at 0 when nothing was appended.
    return builder.substring(0, Math.max(builder.length() - delimiter.length(), 0));
  }

  public static <T> String join(Collection<T> data) {
    return joinWithDelimiter(data, ",");
  }

  public static <T> String joinWithDelimiter(Collection<T> data, String delimiter) {
    Objects.requireNonNull(data);
    StringBuilder builder = new StringBuilder();
    for (T item : data) {
      builder.append(item.toString());
      builder.append(delimiter);
    }
    return builder.substring(0, Math.max(builder.length() - delimiter.length(), 0));
  }
}
