/*
 * Gson model for one image entry, mapping the JSON keys diamondID and mediaItemID to camel-case
 * properties.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageItem(
    @SerializedName("diamondID") val diamondId: Long?,
    val fileName: String,
    @SerializedName("mediaItemID") val mediaItemId: String
) : Serializable
