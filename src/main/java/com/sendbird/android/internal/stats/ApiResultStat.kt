package com.sendbird.android.internal.stats

import com.google.gson.annotations.SerializedName
import stats.StatType

/** One call to the chat server's HTTP API: where it went, whether it worked and how long it took. */
class ApiResultStat(
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("method")
    val httpMethod: String,
    @SerializedName("success")
    val isSucceeded: Boolean,
    /** Milliseconds the call took. */
    @SerializedName("latency")
    val latency: Long,
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null,
) : DefaultStat(StatType.API_RESULT)
