/*
 * Wraps the list of tracked diamond searches read from a JSON response.
 */
package com.zenvozo.diamonds.api.network.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackedDiamondsResponse implements Serializable {
    /**
     * The JSON key "trackDiamondsList" differs from the field name. The field is null when the key
     * is absent.
     */
    @SerializedName("trackDiamondsList") private List<DiamondSearch> trackedDiamonds;

    public List<DiamondSearch> getTrackedDiamonds() {
        return trackedDiamonds;
    }
}
