/*
 * Gson model for a list of images with warnings; hasWarnings is read from the JSON key
 * hasWornings, spelled exactly that way.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ImageList(
    val imagesList: ArrayList<ImageItem>,
    @SerializedName("hasWornings") val hasWarnings: Boolean,
    val warnings: ArrayList<Any>
) : Serializable
