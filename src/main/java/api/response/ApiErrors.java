package api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "errors" object of a back-end response: a numeric code and a message for the user.
 */
public class ApiErrors implements Serializable {
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorMessage")
    private String errorMessage;

    public ApiErrors() {
    }

    public ApiErrors(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
