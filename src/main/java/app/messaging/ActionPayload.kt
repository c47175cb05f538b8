/*
 * Request body pairing an action with its type, which Gson writes as action_type.
 */
package app.messaging

import com.google.gson.annotations.SerializedName

class ActionPayload(
    @SerializedName("action_type")
    val actionType: String,
    val action: String
) : BaseRequest()
