/*
 * Gson deserializer that reads a JSON string as a Date by trying three patterns in turn: date-time
 * with a literal T, month-day-year, then day, abbreviated month and year. Each failure is logged
 * as a warning before the next pattern is tried. If all three fail the result is null rather than
 * an exception.
 */
package com.zenvozo.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FallbackDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Formatters are created on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between calls. They use the device locale and time zone, so the parsed instant
        // depends on the device zone.
        DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        DateFormat dayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

        Date d = null;
        String jsonDate = json.getAsString();
        try {
            d = fullDateFormat.parse(jsonDate);
        } catch (ParseException pe) {
            timber.log.Timber.w(pe, "fullDateFormat");

            try {
                d = simpleDateFormat.parse(jsonDate);
            } catch (ParseException pe2) {
                timber.log.Timber.w(pe2, "simpleDateFormat");

                try {
                    d = dayDateFormat.parse(jsonDate);
                } catch (ParseException pe3) {
                    timber.log.Timber.w(pe3, "dayDateFormat");
                }
            }
        }

        return d;
    }

}
