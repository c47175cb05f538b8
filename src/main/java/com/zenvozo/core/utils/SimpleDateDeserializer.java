/*
 * Gson deserializer that parses a day, abbreviated month and year string into a Date. When the
 * text does not match, it logs an error and returns null.
 */
package com.zenvozo.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SimpleDateDeserializer implements JsonDeserializer<Date> {

  @Override
  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // Locale.US fixes English month abbreviations whatever the device language; the time zone
    // stays the device default.
    DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    Date d = null;
    try {
      d = dateFormat.parse(json.getAsJsonPrimitive().getAsString());
    } catch (ParseException ex) {
      timber.log.Timber.e(ex);
    }
    return d;
  }
}
