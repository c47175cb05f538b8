package json;

import org.json.JSONArray;
import org.json.JSONException;

import payload.Country;
import payload.PayloadException;

/**
 * A JSON array of objects read from a message's data (the list messages' "items").
 */
public class RowReader {

    private final JSONArray array;

    public RowReader() {
        this(new JSONArray());
    }

    public RowReader(JSONArray array) {
        this.array = array;
    }

    public int length() {
        return array.length();
    }

    public Country getObject(int index) throws PayloadException {
        try {
            return new Country(array.getJSONObject(index).toString());
        } catch (JSONException e) {
            throw new PayloadException(e.getMessage());
        }
    }
}
