package app.deeplink;

import android.net.Uri;
import android.os.Bundle;

/**
 * What a deep link or a launch intent carried (its data URI and extras), handed on to the screen a
 * route opens. Either part may be null.
 */
public class DeeplinkSpec {

    private final Uri data;
    private final Bundle extras;

    public DeeplinkSpec(Uri data, Bundle extras) {
        this.data = data;
        this.extras = extras;
    }

    public Uri getData() {
        return data;
    }

    public Bundle getExtras() {
        return extras;
    }
}
