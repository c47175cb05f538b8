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

    @Override
    public Country put(String name, Object value) throws PayloadException {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
        return this;
    }

    @Override
    public Country put(String name, boolean value) throws PayloadException {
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
        if (value == null) {
            return put(name, (Object) null);
        }
        try {
            return put(name, (Object) Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            throw new PayloadException("Not a number for " + name + ": " + value);
        }
    }
}
