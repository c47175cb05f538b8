// Stand-in for the HubSpot forms service (api.hsforms.com, which cannot be had here): the Retrofit
// builder the app's HubSpot client is made from (app.network.provideRetrofitBuilder, called only by
// app.hubspot.HubSpotProvider). Its OkHttp client answers the form submission endpoint
// (POST submissions/v3/integration/submit/{portalId}/{formGuid}) in the process, without opening a
// socket, and keeps every submission (portal, form, fields, legal consent) for tests to read.
// A request to any other address fails as an unreachable host would.
package app.network

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import json.GsonProvider
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

fun provideRetrofitBuilder(context: Context): Retrofit.Builder =
    GsonProvider.provideRetrofitBuilder(OkHttpClient.Builder().addInterceptor(HubSpotFormsStandIn).build())

object HubSpotFormsStandIn : Interceptor {

    /** One form the app submitted. */
    class Submission(val portalId: String, val formGuid: String, val body: JsonObject) {
        /** The submitted value of a field, or null when the form has no such field. */
        fun field(name: String): String? = body.getAsJsonArray("fields")
            ?.map { it.asJsonObject }
            ?.firstOrNull { it.get("name")?.asString == name }
            ?.get("value")?.asString
    }

    val submissions: MutableList<Submission> = CopyOnWriteArrayList()

    @Volatile
    private var refusal: Int? = null

    /** How many submit requests arrived, refused ones included. */
    @Volatile
    var requests = 0
        private set

    /** The next submission is answered with this HTTP error code (and not kept). */
    fun refuseNext(code: Int) {
        refusal = code
    }

    fun reset() {
        submissions.clear()
        refusal = null
        requests = 0
    }

    private val submitPath = Regex("^/submissions/v3/integration/submit/([^/]+)/([^/]+)$")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val match = submitPath.find(request.url.encodedPath)
        if (request.url.host != "api.hsforms.com" || match == null) {
            throw IOException("Unable to resolve host \"${request.url.host}\"")
        }
        requests++
        if (request.method != "POST") return answer(chain, 405, """{"status":"error","message":"Method not allowed"}""")
        refusal?.let { code ->
            refusal = null
            return answer(chain, code, """{"status":"error","message":"Refused"}""")
        }
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val body = runCatching { JsonParser.parseString(buffer.readUtf8()).asJsonObject }.getOrNull()
        if (body == null || body.getAsJsonArray("fields") == null) {
            return answer(chain, 400, """{"status":"error","message":"The request is not valid","errors":[{"errorType":"INVALID_JSON"}]}""")
        }
        submissions.add(Submission(match.groupValues[1], match.groupValues[2], body))
        return answer(chain, 200, """{"inlineMessage":"Thanks for submitting the form."}""")
    }

    private fun answer(chain: Interceptor.Chain, code: Int, json: String): Response =
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(if (code == 200) "OK" else "Error")
            .body(json.toResponseBody("application/json".toMediaType()))
            .build()
}
