/*
 * Defines the stat categories and the wire string for each, which Gson also uses when serializing
 * them. fromValue finds a category by that string, ignoring case, and returns null when none
 * matches.
 */
package stats

import com.google.gson.annotations.SerializedName

enum class StatType(
    val value: String,
    val isExternal: Boolean = false
) {
    @SerializedName("api:result")
    API_RESULT("api:result"),

    @SerializedName("ws:connect")
    WS_CONNECT("ws:connect"),

    @SerializedName("feature:local_cache")
    FEATURE_LOCAL_CACHE("feature:local_cache"),

    @SerializedName("noti:stats")
    NOTIFICATION_STATS("noti:stats", true);

    companion object {
        fun fromValue(value: String): StatType? =
            values().find { it.value.equals(value, ignoreCase = true) }
    }
}
