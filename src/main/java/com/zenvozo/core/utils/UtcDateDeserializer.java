/*
 * Gson deserializer that reads a JSON string as a UTC Date. It tries a date-time pattern first and
 * a month-day-year pattern second, logging each failure and returning null if neither matches.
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
import java.util.TimeZone;

public class UtcDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

        // Setting UTC on both formatters makes the parsed instant independent of the device time
        // zone. FallbackDateDeserializer keeps the default zone, so the same text read there can
        // give a different Date.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        fullDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date d = null;
        String jsonDate = json.getAsString();
        try {
            d = fullDateFormat.parse(jsonDate);
        } catch (ParseException pe2) {
            timber.log.Timber.w(pe2, "fullDateFormat");

            try {
                d = simpleDateFormat.parse(jsonDate);
            } catch (ParseException pe) {
                timber.log.Timber.w(pe, "simpleDateFormat");
            }
        }

        return d;
    }

}
