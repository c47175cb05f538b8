/*
 * BaseRequest payload; Gson maps actionType to the JSON key "action_type".
 */
package app.messaging

import com.google.gson.annotations.SerializedName

class FromCompanyPayload(
    @SerializedName(value = "action_type")
    val actionType: String,
    val fromAccountId: Long,
    val fromCompany: String,
) : BaseRequest()
