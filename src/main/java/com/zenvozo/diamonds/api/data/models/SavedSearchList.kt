/*
 * Holds the saved searches with the count that have notifications on and the maximum allowed.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import java.io.Serializable

/**
 * Gson reads the list from the JSON key savedSearchList, so renaming the property leaves the wire
 * format unchanged.
 */
class SavedSearchList(
    @SerializedName("savedSearchList")
    val diamondSearches: List<DiamondSearch>,
    val notificationsOnCount: Int,
    val maxNotificationsAllowed: Int
) : Serializable
