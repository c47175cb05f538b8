package app.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds the three CloudFront signed-cookie values; Gson fills them by the serialized names, so
 * renaming a property keeps the mapping.
 */
class CloudFrontCookies(
    // Cloudfront signature cookie value
    @field:SerializedName("cloudFront-Signature")
    val signature: String,
    // Cloudfront key pair id cookie value
    @field:SerializedName("cloudFront-Key-Pair-Id")
    val keyPairId: String,
    // Cloudfront policy cookie value
    @field:SerializedName("cloudFront-Policy")
    val policy: String,
) : Serializable
