/*
 * Serializable feedback list that Gson fills from the JSON key recievedFeedbacks or its alternate
 * receivedFeedbacks.
 */
package com.zenvozo.people.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceivedFeedbacks(
    @field:SerializedName(value = "recievedFeedbacks", alternate = ["receivedFeedbacks"]) val receivedFeedbacks: List<Feedback>
) : Serializable
