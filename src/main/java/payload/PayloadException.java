package payload;

import org.json.JSONException;

/**
 * An analytics payload could not be built (a value JSON cannot hold, an id that is no number).
 */
public class PayloadException extends JSONException {

    public PayloadException(String message) {
        super(message);
    }
}
