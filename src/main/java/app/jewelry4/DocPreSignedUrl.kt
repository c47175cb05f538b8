/*
 * Holds an uploaded document's signed put and get URLs; Gson reads the JSON field "key" into
 * mediaItemId.
 */
package app.jewelry4

import com.google.gson.annotations.SerializedName

data class DocPreSignedUrl(
    @SerializedName(value = "key")
    val mediaItemId: String?,
    val fileName: String?,
    val putUrl: String?,
    val getUrl: String?
)
