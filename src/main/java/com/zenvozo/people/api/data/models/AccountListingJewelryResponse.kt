/*
 * Serializable Gson response that pairs a seller info ID with its published lot count, both
 * nullable.
 */
package com.zenvozo.people.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountListingJewelryResponse (
    @SerializedName("sellerInfoId")
    val sellerInfoId: Int? = null,

    @SerializedName("lotPublishedCount")
    val lotPublishedCount: Int? = null,
):Serializable
