/*
 * Serializable request body for an upload action, pairing an action type with a single boxed Long
 * id. The Gson annotations fix the JSON keys, so renaming the Java fields keeps the wire format
 * the same.
 */
package app.messaging;

import com.google.gson.annotations.SerializedName;

public class UploadActionRequest extends BaseRequest{

    /**
     * Serialised as "action_type", while the id below uses a different key style, "UploadIds";
     * both keys must stay exactly as written.
     */
    @SerializedName("action_type")
    private String actionType;

    @SerializedName("UploadIds")
    private Long uploadIds;

    public UploadActionRequest(String actionType, Long uploadIds) {
        this.actionType = actionType;
        this.uploadIds = uploadIds;
    }

    public String getActionType() {
        return actionType;
    }

    public Long getUploadIds() {
        return uploadIds;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setUploadIds(Long uploadIds) {
        this.uploadIds = uploadIds;
    }
}
