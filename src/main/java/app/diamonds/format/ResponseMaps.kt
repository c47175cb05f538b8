/*
 * Parses a JSON object body, from an OkHttp response or a Retrofit HTTP error, into a string map.
 * An empty body gives an empty map.
 */
package app.diamonds.format

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.Response
import retrofit2.HttpException

@Throws(IOException::class)
fun parseBodyMap(response: Response): Map<String, String> {
    // peekBody copies up to the whole body without consuming it, so the response stays readable by
    // later code.
    val source = response.peekBody(Long.MAX_VALUE)
    val responseBody = source.string()
    if (responseBody.isEmpty()) return emptyMap()

    val type = object : TypeToken<Map<String?, String?>?>() {}.type
    return try {
        Gson().fromJson(responseBody, type)
    } catch (e: Exception) {
        emptyMap()
    }
}

fun parseErrorBody(httpException: HttpException): Map<String, String> {
    val response: retrofit2.Response<*>? = httpException.response()
    val responseBody = response?.errorBody()?.string() ?: ""
    if (responseBody.isEmpty()) return emptyMap()
    val type = object : TypeToken<Map<String?, String?>?>() {}.type
    return Gson().fromJson(responseBody, type)
}
