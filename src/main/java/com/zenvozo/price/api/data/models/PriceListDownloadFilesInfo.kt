/*
 * Data class of download-file strings for each price-list kind, each defaulting to empty.
 */
package com.zenvozo.price.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PriceListDownloadFilesInfo(
    val all: String = "",
    val parcels: String = "",
    val pear: String = "",
    @SerializedName("pear Rupee")
    val pearRupee: String = "",
    val round: String = "",
    @SerializedName("round Rupee")
    val roundRupee: String = ""
) : Serializable
