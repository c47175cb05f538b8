/*
 * Builds comma-separated summary text from labels, numeric or string ranges, lists and yes flags.
 * Several fragment builders end their output with ", " and return an empty string when there is
 * nothing to show, so callers can concatenate fragments. The join helpers instead strip their
 * final separator. A non-empty label is written as "label: " before the value.
 */
package com.zenvozo.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class FormatStrings {

  /**
   * Delegates with an empty label, so the result carries no label prefix.
   */
  @NonNull
  public static String formatRange(Double from, Double to) {
    return formatLabeledRange("", from, to);
  }

  @NonNull
  public static String formatLabeledRange(String label, Double from, Double to) {
    StringBuilder builder = new StringBuilder();
    String fromText = NumberUtils.formatTwoDecimals(from);

    // Equal bounds print one value: bare when there is no label, otherwise "label: value," with a
    // comma and no trailing space. Double.equals treats two NaN values as equal, so a NaN pair
    // returns here instead of being dropped below.
    if (from != null && from.equals(to)) {
      return TextUtils.isEmpty(label)
          ? fromText
          : String.format(Locale.getDefault(), "%s: %s,", label, fromText);
    }
    String val = "";
    var rangeString = "";
    if (from != null && !from.isNaN()) {
      rangeString += fromText;
    }
    var toText = NumberUtils.formatTwoDecimals(to);

    // Each bound is kept only if it is non-null and not NaN, and the dash is added only when both
    // are kept. With label "Price" the result is "Price: from-to, ". A lone bound prints without a
    // dash.
    if (to != null && !to.isNaN()) {
      if (!rangeString.isEmpty()) {
        toText = "-" + toText;
      }
      rangeString += toText;
    }

    if (!rangeString.isEmpty()) {
      builder
          .append(label.isEmpty() ? val : label + ": ")
          .append(rangeString)
          .append(", ");
    }
    return builder.toString();
  }

  @NonNull
  public static String joinNonEmpty(@Nullable List<String> list) {
    if (list == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (var item : list) {
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      builder.append(item)
              .append(", ");
    }
    // indexOf finds ", " only once an item was appended; the two deletions then strip the trailing
    // separator. For example ["a", "", "b"] builds "a, b, " and returns "a, b".
    if (builder.indexOf(", ") != -1) {
      builder.deleteCharAt(builder.length() - 1);
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  /**
   * Skips null or empty items and trims the same way as joinNonEmpty, over an array.
   */
  @NonNull
  public static String joinNonEmptyVarargs(@Nullable String... objects) {
    if (objects == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (var item : objects) {
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      builder.append(item)
          .append(", ");
    }
    if (builder.indexOf(", ") != -1) {
      builder.deleteCharAt(builder.length() - 1);
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  @NonNull
  public static String joinWithSeparator(String separator, @Nullable List<String> list) {
    if (list == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (var item : list) {
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      builder.append(item)
              .append(separator);
    }
    // Only the last separator is removed. With an empty separator indexOf returns 0 and the delete
    // removes nothing.
    if (builder.indexOf(separator) != -1) {
      builder.delete(builder.length() - separator.length(), builder.length());
    }
    return builder.toString();
  }

  /**
   * Array form of joinWithSeparator.
   */
  @NonNull
  public static String joinWithSeparatorVarargs(String separator, @Nullable String... list) {
    if (list == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (var item : list) {
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      builder.append(item)
          .append(separator);
    }
    if (builder.indexOf(separator) != -1) {
      builder.delete(builder.length() - separator.length(), builder.length());
    }
    return builder.toString();
  }

  /**
   * Only Boolean.TRUE yields "label: Yes, "; null and false give an empty string.
   */
  @NonNull
  public static String yesLabel(String label, Boolean isYes) {
    return isYes != null && isYes ? label + ": Yes, " : "";
  }

  @NonNull
  public static String formatDoubleRange(String label, @Nullable Double from, @Nullable  Double to) {
    StringBuilder builder = new StringBuilder();
    // Unlike formatLabeledRange, values print with String.valueOf, except that a labeled equal
    // pair uses %.1f. With from = to = 2.25 the result is "2.25" bare, but "W: 2.3," with label W
    // in an English locale. A range from 1.0 to 2.5 gives "1.0-2.5, ".
    if (from != null && from.equals(to)) {
      return TextUtils.isEmpty(label)
          ? String.valueOf(from)
          : String.format(Locale.getDefault(), "%s: %.1f,", label, from);
    }
    String val = "";
    var rangeString = "";
    if (from != null && !from.isNaN()) {
      rangeString += from;
    }
    if (to != null && !to.isNaN()) {
      String toText = String.valueOf(to);
      if (!rangeString.isEmpty()) {
        toText = "-" + toText;
      }
      rangeString += toText;
    }

    if (!rangeString.isEmpty()) {
      builder
          .append(label.isEmpty() ? val : label + ": ")
          .append(rangeString)
          .append(", ");
    }
    return builder.toString();
  }

  @NonNull
  public static String formatStringRange(String label, String from, String to) {
    StringBuilder builder = new StringBuilder();
    // Equal strings print "from, " without a label and "label: from," with one. Otherwise empty
    // bounds are skipped, and to gets a leading dash when from was kept, so "S" and "L" give "S-L,
    // ".
    if (from != null && from.equals(to)) {
      return TextUtils.isEmpty(label)
          ? String.format(Locale.getDefault(), "%s, ", from)
          : String.format(Locale.getDefault(), "%s: %s,", label, from);
    }
    String val = "";
    var rangeString = "";
    if (from != null && !from.isEmpty()) {
      rangeString += from;
    }
    if (to != null && !to.isEmpty()) {
      if (!rangeString.isEmpty()) {
        to = "-" + to;
      }
      rangeString += to;
    }

    if (!rangeString.isEmpty()) {
      String labelAppend = label.isEmpty() ? val : label + ": ";
      builder
          .append(labelAppend)
          .append(rangeString)
          .append(", ");
    }
    return builder.toString();
  }

  @NonNull
  public static String formatLongs(String label, @Nullable List<Long> source) {
    if (source == null || source.isEmpty()) {
      return "";
    }
    String val = "";
    StringBuilder builder = new StringBuilder();
    // Every element is appended, a null one as the text "null". The trailing ", " is then trimmed,
    // so [3, 4] with label "Ids" gives "Ids: 3, 4" with no end separator.
    for (Long item : source) {
      builder.append(item).append(", ");
    }
    if (builder.indexOf(", ") != -1) {
      builder.deleteCharAt(builder.length() - 1);
      builder.deleteCharAt(builder.length() - 1);
    }
    return (label.isEmpty() ? val : label + ": ") + builder;
  }

  @NonNull
  public static String ifTrue(final String value, final Boolean condition) {
    // Unboxing condition means a null Boolean throws NullPointerException.
    return !condition ? "" : value;
  }

  @NonNull
  public static String formatLabeled(final String label, final String value) {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    if (TextUtils.isEmpty(label)) {
      return value + ", ";
    } else {
      return label + ": " + value + ", ";
    }
  }

  /**
   * Also treats the literal "null" as empty, matched case-sensitively.
   */
  public static boolean isNullOrEmpty(final String value) {
    return TextUtils.isEmpty(value) || "null".equals(value);
  }

  public static String formatStrings(String label, @Nullable List<String> source) {
    if (source == null || source.isEmpty()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    // Empty items are skipped, but a null item throws at isEmpty. The trailing ", " is kept, so
    // ["a", ""] gives "a, ", and all-empty input gives an empty string.
    for (String item : source) {
      if (!item.isEmpty()) {
        builder.append(item).append(", ");
      }
    }
    var exitValue = builder.toString();

    if (exitValue.isEmpty()) {
      return "";
    }
    String val = "";
    return (label.isEmpty() ? val : label + ": ") + exitValue;
  }

  @NonNull
  public static String formatIntegers(final String label, @Nullable final List<Integer> source, boolean showAll) {
    if (source == null || source.isEmpty()) {
      return "";
    }
    String val = "";
    StringBuilder builder = new StringBuilder();
    // No trimming here: label "N" with [1, 2] gives "N: 1, 2, ", and null elements print as
    // "null".
    for (Integer item: source) {
      builder.append(item).append(", ");
    }
    return (label.isEmpty() ? val : label + ": ") + builder;
  }

  @NonNull
  public static String formatIntegerSet(final String label, @Nullable final Set<Integer> source, boolean showAll) {
    if (source == null || source.isEmpty()) {
      return "";
    }
    String val = "";
    StringBuilder builder = new StringBuilder();
    // Output order follows the set's iteration order.
    for (Integer item: source) {
      builder.append(item).append(", ");
    }
    return (label.isEmpty() ? val : label + ": ") + builder;
  }
}
