package app.jewelry

import app.config.BaseUrlProvider
import app.jewelry4.ImageUpload
import com.google.gson.Gson
import io.reactivex.Completable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.IOException
import java.net.URLConnection

/**
 * PUTs the file's bytes to its pre-signed URL, with the file's content type. The URL carries its
 * own authorisation, so the request goes without the app's session headers.
 */
class JewelryUploadImageServiceImpl(
    private val gson: Gson,
    private val baseUrlProvider: BaseUrlProvider
) : JewelryUploadImageService {

    private val client = OkHttpClient()

    override fun uploadJewelryDocument(imageUpload: ImageUpload): Completable = Completable.fromAction {
        val type = URLConnection.guessContentTypeFromName(imageUpload.file.name) ?: "application/octet-stream"
        val request = Request.Builder()
            .url(imageUpload.url)
            .put(imageUpload.file.asRequestBody(type.toMediaTypeOrNull()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Upload of ${imageUpload.file.name} failed: HTTP ${response.code}")
        }
    }
}
