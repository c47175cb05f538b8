/*
 * Holds one saved search with the same notification count and limit as the list model.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import java.io.Serializable

/**
 * Gson maps the JSON key saveSearch, not the property name, onto savedSearch.
 */
class SavedSearchSummary(
    @SerializedName("saveSearch")
    val savedSearch: DiamondSearch,
    val notificationsOnCount: Int,
    val maxNotificationsAllowed: Int
) : Serializable
