/*
 * A JSONObject whose reads and writes throw PayloadException instead of a bare JSONException, so
 * payload code handles a single exception type. It can be built empty, or from JSON text that is
 * parsed and then copied key by key into the new object. Nested objects read through optObject
 * come back as Country too, so the same wrapping holds further down the tree. Every typed put
 * funnels into put(String, Object), which returns this so calls can be chained.
 */
package payload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON properties sent with an analytics event.
 */
public class Country extends JSONObject {

    public Country() {
        super();
    }

    /** The JSON object written in [json] (a message's or channel's data). */
    public Country(String json) throws PayloadException {
        this(parse(json));
    }

    private Country(JSONObject source) {
        super();
        // Copies each top-level key of the parsed object into this one, with the value exactly as
        // opt returns it.
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                super.put(key, source.opt(key));
            } catch (JSONException ignored) {
                // A key read from a JSON object is always valid.
            }
        }
    }

    private static JSONObject parse(String json) throws PayloadException {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // The parse error's message becomes the PayloadException's message.
            throw new PayloadException(e.getMessage());
        }
    }

    /** The object under [name], or null. */
    public Country optObject(String name) {
        JSONObject value = optJSONObject(name);
        // The nested object is copied into a new Country, so keys put on the result do not reach
        // the nested object held here.
        return value == null ? null : new Country(value);
    }

    /** The array under [name], or null. */
    public json.RowReader optArray(String name) {
        org.json.JSONArray value = optJSONArray(name);
        return value == null ? null : new json.RowReader(value);
    }

    public Country getObject(String name) throws PayloadException {
        Country value = optObject(name);
        // Null covers both a missing key and a value that is not an object; both fail with the
        // same message.
        if (value == null) {
            throw new PayloadException("No object for " + name);
        }
        return value;
    }

    public Number getNumber(String name) throws PayloadException {
        // A missing key already fails here, inside the wrapped get.
        Object value = get(name);
        // A stored Number is returned as it is. Anything else is parsed from its text: "12.5"
        // gives 12.5 and "7" gives 7.0 as a Double, while "abc" fails with the name and value in
        // the message.
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new PayloadException("Not a number for " + name + ": " + value);
        }
    }

    /**
     * PayloadException extends JSONException, so these overrides can declare it while still
     * matching the throws clause of the methods they override.
     */
    @Override
    public String getString(String name) throws PayloadException {
        try {
            return super.getString(name);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
    }

    @Override
    public long getLong(String name) throws PayloadException {
        try {
            return super.getLong(name);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
    }

    @Override
    public boolean getBoolean(String name) throws PayloadException {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
    }

    @Override
    public Country put(String name, Object value) throws PayloadException {
        try {
            // Any rejection from JSONObject.put surfaces as a PayloadException carrying the same
            // message.
            super.put(name, value);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
        return this;
    }

    @Override
    public Country put(String name, boolean value) throws PayloadException {
        // Each primitive put boxes its value and calls put(String, Object), so the exception
        // wrapping happens in one place.
        return put(name, (Object) value);
    }

    @Override
    public Country put(String name, int value) throws PayloadException {
        return put(name, (Object) value);
    }

    @Override
    public Country put(String name, long value) throws PayloadException {
        return put(name, (Object) value);
    }

    @Override
    public Country put(String name, double value) throws PayloadException {
        return put(name, (Object) value);
    }

    @Override
    public Object get(String name) throws PayloadException {
        try {
            return super.get(name);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
    }

    public Country putString(String name, String value) throws PayloadException {
        return put(name, (Object) value);
    }

    public Country putLong(String name, Long value) throws PayloadException {
        return put(name, (Object) value);
    }

    /**
     * Ids held as text are sent as numbers; text that is no number fails the payload.
     */
    public Country putLong(String name, String value) throws PayloadException {
        // A null id is stored as null without any parsing.
        if (value == null) {
            return put(name, (Object) null);
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " stores 42L, while "4.2" or an empty
            // string fails.
            return put(name, (Object) Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            throw new PayloadException("Not a number for " + name + ": " + value);
        }
    }
}
