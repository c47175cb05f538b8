/*
 * Request body whose only field serializes to JSON under the key "deviceID".
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class DeviceRequest {

    @SerializedName("deviceID")
    private final String deviceId;

    public DeviceRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
