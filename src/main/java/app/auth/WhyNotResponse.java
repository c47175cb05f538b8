package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of api/Authorization/Whynot: why a signed-in user has no permissions (the reason type,
 * e.g. Missing_Agreement_PriceList, Invalid_Device, User_Not_Exist, Removed).
 */
public class WhyNotResponse implements java.io.Serializable {

    @SerializedName("type")
    private final String type;

    @SerializedName("message")
    private final String message;

    public WhyNotResponse(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
