/*
 * Holds an access token and its channel name, issue time and expiry, filled by Gson from the JSON
 * keys named in the annotations. It has getters only, so its values come only from
 * deserialization.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AccessToken implements Serializable {
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("expires")
    private Date expires;
    @SerializedName("issued")
    private Date issued;
    @SerializedName("token")
    private String token;

    public String getChannelName() {
        return channelName;
    }

    public Date getExpires() {
        return expires;
    }

    public Date getIssued() {
        return issued;
    }

    public String getToken() {
        return token;
    }
}
