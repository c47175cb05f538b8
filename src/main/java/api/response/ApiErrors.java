package api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "errors" block of the back end's answers: an error code (0 or absent when none) and its
 * message.
 */
public class ApiErrors implements Serializable {
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorMessage")
    private String errorMessage;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
