package app.auth

import java.io.Serializable

/**
 * Answer of api/Authorization/Whynot: the reason a token carries no permissions, such as
 * "Invalid_Device", "Inactive_Subscription" or "Missing_Agreement_PriceList".
 */
class WhyNotResponse(
    val type: String?,
) : Serializable
