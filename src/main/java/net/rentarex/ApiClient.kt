/*
 * Sends HTTP requests through OkHttp and turns each response into a Gson JsonObject, reporting
 * failures as SendbirdException. Each verb method builds its request with makeRequestBuilder,
 * which adds identifying headers, an optional session key and the custom headers, and then hands
 * it to execute. execute checks a one-shot cancel flag, runs the call on the current thread,
 * records an ApiResultStat and passes the response to parseResponse. parseResponse maps status
 * 500, unreadable JSON and bodies flagged as errors to exceptions. The canceled flag and
 * currentCall are shared by every call made on one instance.
 */
package net.rentarex

import android.net.TrafficStats
import android.util.Log
import com.sendbird.android.internal.stats.ApiResultStat
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import app.chat4.SdkContext
import stats.StatsCollector
import app.network.ApiRequest
import app.core3.ChatSdk
import app.core3.ConnectionState
import logging.LogLevel
import logging.LogTag
import logging.Logger
import app.core2.UrlEncoder
import exception.SendbirdException
import exception.NetworkException
import app.network.LoggingRequest
import android.os.Build

/**
 * One instance serves one ApiRequest, whose url is the endpoint recorded in every stat and which
 * decides how much of a response body is logged.
 */
internal open class ApiClient(
    private val apiRequest: ApiRequest,
    private val context: SdkContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    private val statCollector: StatsCollector,
) {
    /**
     * Read and cleared by getAndSet at the start of execute, so a cancel set before a call aborts
     * only that call; it is read again after an IOException to pick the cancel code 800240 over
     * NetworkException.
     */
    private val canceled = AtomicBoolean(false)
    /**
     * Holds the in-flight Call from newCall until execute ends, and is set back to null in
     * execute's finally block.
     */
    private val currentCall = AtomicReference<Call?>()
    /**
     * Written just before the blocking call; the latency put into stats comes from a local start
     * time in execute instead.
     */
    private var requestStartTime: Long = 0

    /**
     * Any failure while building the request surfaces as ERR_INVALID_PARAMETER before anything is
     * sent.
     */
    @Throws(SendbirdException::class)
    fun post(path: String, body: RequestBody): JsonObject {
        val request = makeRequestBuilder(path)
            .post(body).build()

        return execute(request)
    }

    /**
     * A GET of [path] with [params] (null values left out) and [collectionParams] (values joined
     * with commas) as its query.
     */
    @Throws(SendbirdException::class)
    fun get(path: String, params: Map<String, String?>, collectionParams: Map<String, Collection<String>>): JsonObject {
        // Example: params {a="x y", b=null} and collectionParams {ids=[1,2]} give "a=" plus the
        // encoded "x y", and "ids=1,2"; the null entry is dropped, and each collection value is
        // encoded one at a time, so the joining commas stay literal.
        val query = params.mapNotNull { (key, value) -> value?.let { "$key=${UrlEncoder.encode(it)}" } } +
            collectionParams.map { (key, values) -> "$key=${values.joinToString(",") { UrlEncoder.encode(it) }}" }
        // For path "/users" this yields "/users?a=...&ids=1,2", and for "/users?x=1" the query is
        // appended after "&"; with no pairs the path is used unchanged, and the call goes on to
        // the single-argument operator get.
        return get(if (query.isEmpty()) path else path + (if ('?' in path) "&" else "?") + query.joinToString("&"))
    }

    /**
     * With a null body, OkHttp sends the DELETE with no request body.
     */
    @Throws(SendbirdException::class)
    fun delete(path: String, body: RequestBody?): JsonObject {
        val request = makeRequestBuilder(path)
            .delete(body).build()

        return execute(request)
    }

    /**
     * As an operator it can also be called as client[path].
     */
    @Throws(SendbirdException::class)
    operator fun get(path: String): JsonObject {
        val request = makeRequestBuilder(path)
            .get()
            .build()

        return execute(request)
    }

    /**
     * The logged URL includes the full query string built by the other get overload.
     */
    private fun logRequest(request: Request) {
        val method = request.method
        val url = request.url
        Logger.debug(LogTag.API, "API request [$method $url]")
    }

    /**
     * A LoggingRequest only logs when the minimum level is DEBUG or lower, and then the body is
     * attached only to the INTERNAL message. Other requests log at DEBUG when shouldLogBody is
     * true, and otherwise at DEV with apiRequest.url added.
     */
    private fun logResponse(method: String, url: HttpUrl, code: Int, response: Response, body: Any?) {
        // Null when the response has no TLS handshake, and then printed as "null".
        val tlsVersion = response.handshake?.tlsVersion?.javaName
        if (apiRequest is LoggingRequest) {
            val logger = Logger
            if (logger.minLevel.order <= LogLevel.DEBUG.order) {
                logger.logLowest(
                    LogTag.API,
                    LogLevel.DEBUG to "API response $tlsVersion [$method $url] - $code { BODY SKIPPED }",
                    LogLevel.INTERNAL to "API response $tlsVersion [$method $url] - $code $body")
            }
        } else {
            if (apiRequest.shouldLogBody()) {
                if (Logger.isEnabled(LogLevel.DEBUG)) {
                    Logger.debug(LogTag.API, "API response $tlsVersion [$method $url] - $code $body")
                }
            } else {
                if (Logger.isEnabled(LogLevel.DEV)) {
                    Logger.devf(LogTag.API,
                        "API response ${apiRequest.url} $tlsVersion [$method $url] - $code $body")
                }
            }
        }
    }

    /**
     * Open, so a subclass can change how requests are addressed or which headers they carry.
     */
    @Throws(SendbirdException::class)
    open fun makeRequestBuilder(path: String): Request.Builder {

        Logger.debug("++ hasSessionKey : ${sessionKey != null}")

        val sbSdkUserAgent = StringBuilder()
        // The SendBird header reads "Android,<model>,<sdkVersion>,<appId>", and ",<encoded
        // userId>" is added only when the encoded id is non-null and not blank.
        sbSdkUserAgent.append("Android,${Build.MODEL},${context.sdkVersion},${context.appId}")

        val userId = context.baseMember?.userId
        if (userId != null) {
            val encodedUserId = UrlEncoder.encode(userId)
            if (encodedUserId != null && !encodedUserId.isBlank()) {
                sbSdkUserAgent.append(",$encodedUserId")
            }
        }
        try {
            // Request.Builder.header replaces any earlier value of the same name, so the custom
            // headers added last win over these defaults. The timestamp is taken when the request
            // is built, not when it is sent.
            val request = Request.Builder()
                .header("Accept", "application/json")
                .header("User-Agent", "Jand/" + context.sdkVersion)
                .header("SB-User-Agent", context.buildUserAgent())
                .header("SB-SDK-User-Agent", context.sdkUserAgent.asString())
                .header("SendBird", sbSdkUserAgent.toString())
                .header("Connection", "keep-alive")
                .header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                .url(baseUrl + path)

            // Session-Key is sent only when it is required and a key exists; a required but null
            // key just leaves the header off.
            if (isSessionKeyRequired) {
                if (sessionKey != null) {
                    request.header("Session-Key", sessionKey)
                }
            }

            for (entry in customHeader.entries) {
                request.header(entry.key, entry.value)
            }

            return request
        } catch (t: Exception) {
            Logger.debug("makeRequestBuilder exception: " + t.message)
            throw SendbirdException(t, SendbirdException.ERR_INVALID_PARAMETER)
        }
    }

    /**
     * Builds an exception from the body's "message" and "code" fields. For example,
     * {"message":"Bad","code":400105} gives SendbirdException("Bad", 400105), while a code of
     * "abc" fails asInt and falls back to 0.
     */
    private fun toApiException(json: JsonElement): SendbirdException {
        var jsonObject: JsonObject? = null
        try {
            jsonObject = json.asJsonObject
        } catch (ignored: Exception) {
            if (json !is JsonNull) {
                Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + json)
            }
        }
        var message: String? = null
        if (jsonObject != null) {
            if (jsonObject.has("message")) {
                try {
                    message = when (jsonObject.get("message")) {
                        is JsonPrimitive -> {
                            val value = jsonObject.get("message")
                            try {
                                value.asString
                            } catch (ignored: Exception) {
                                if (value !is JsonNull) {
                                    Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject, is JsonArray -> jsonObject.get("message") as String
                        else -> null
                    }
                } catch (ignored2: Exception) {
                    Logger.debug(ignored2)
                }
            }
        }

        // A missing or unreadable message becomes an empty string, never null.
        message = message ?: ""

        // The JSON object is read again for the error code.
        var codeObject: JsonObject? = null
        try {
            codeObject = json.asJsonObject
        } catch (ignored: Exception) {
            if (json !is JsonNull) {
                Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + json)
            }
        }
        // The code stays 0 when the field is absent, null or not convertible to Int.
        var code = 0
        if (codeObject != null) {
            if (codeObject.has("code")) {
                try {
                    code = when (codeObject.get("code")) {
                        is JsonPrimitive -> {
                            val value = codeObject.get("code")
                            try {
                                value.asInt
                            } catch (ignored: Exception) {
                                if (value !is JsonNull) {
                                    Logger.dev("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject, is JsonArray -> codeObject.get("code") as Int
                        else -> null
                    } ?: 0
                } catch (ignored2: Exception) {
                    Logger.debug(ignored2)
                }
            }
        }

        return SendbirdException(message, code)
    }

    @Throws(SendbirdException::class)
    fun put(path: String, body: RequestBody): JsonObject {
        val request = makeRequestBuilder(path)
            .put(body).build()

        return execute(request)
    }

    /**
     * Every JSON outcome closes the body stream in the finally block; a 500 closes the body before
     * throwing.
     */
    @Throws(SendbirdException::class)
    private fun parseResponse(response: Response): JsonObject {
        val request: Request = response.request
        val method = request.method
        val url = request.url
        val code = response.code

        // Only exactly 500 is short-circuited. Other 5xx statuses go through JSON parsing like any
        // other response.
        if (500 == code) {
            val errorMessage = response.message
            Logger.debug(LogTag.API, "API response [$method $url] - $code $errorMessage")
            response.body?.close()
            throw SendbirdException(errorMessage, 500901)
        }
        // A missing body returns an empty object whatever the status code.
        val responseBody = response.body
            ?: run {
                logResponse(method, url, code, response, "Body null")
                return JsonObject()
            }

        val stream = responseBody.byteStream()
        val jsonObject: JsonObject? = try {
            // asJsonObject throws for an array or primitive top level, which the generic catch
            // turns into ERR_MALFORMED_DATA.
            val jsonReader = JsonParser.parseReader(InputStreamReader(stream))
            logResponse(method, url, code, response, jsonReader)
            jsonReader.asJsonObject
        } catch (e: JsonParseException) {
            logResponse(method, url, code, response, "Invalid json")
            throw SendbirdException(e, SendbirdException.ERR_MALFORMED_DATA)
        } catch (e: Exception) {
            logResponse(method, url, code, response, "Unknown exception")
            throw SendbirdException(e, SendbirdException.ERR_MALFORMED_DATA)
        } finally {
            try {
                stream.close()
            } catch (ignored: IOException) {
                Logger.debug("Failed to close response body")
            }
        }
        if (jsonObject == null) {
            throw SendbirdException("Invalid response", SendbirdException.ERR_MALFORMED_DATA)
        }

        // A non-2xx body without "error": true is returned as if it had succeeded. For example, a
        // 404 with {"error":true,"code":400201} throws, but a 404 with {} returns {}. A string
        // "true" also counts, because asBoolean parses strings.
        if (!response.isSuccessful) {
            // Only a body with "error": true is turned into an API exception.
            var isError = false
            var errorObject: JsonObject? = null
            try {
                errorObject = jsonObject.asJsonObject
            } catch (ignored: Exception) {
                if ((jsonObject as JsonElement) !is JsonNull) {
                    Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + jsonObject)
                }
            }
            if (errorObject != null) {
                var error: Boolean? = null
                if (errorObject.has("error")) {
                    try {
                        error = when (errorObject.get("error")) {
                            is JsonPrimitive -> {
                                val value = errorObject.get("error")
                                try {
                                    value.asBoolean
                                } catch (ignored: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + value)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> errorObject.get("error") as Boolean
                            else -> null
                        }
                    } catch (ignored2: Exception) {
                        Logger.debug(ignored2)
                    }
                }
                // A missing, null or unreadable "error" field leaves error null, so the check is
                // false.
                isError = error == true
            }
            if (isError) {
                throw toApiException(jsonObject)
            }
        }
        return jsonObject
    }

    @Throws(SendbirdException::class)
    fun patch(path: String, body: RequestBody): JsonObject {
        val request = makeRequestBuilder(path)
            .patch(body).build()

        return execute(request)
    }

    /**
     * Both catch blocks record a failed stat, log the exception and rethrow it.
     */
    @Throws(SendbirdException::class)
    fun execute(request: Request): JsonObject {
        val startTimeMilli = System.currentTimeMillis()

        try {
            // getAndSet clears the flag, so the next request proceeds normally.
            if (canceled.getAndSet(false)) {
                Logger.devf(LogTag.API, "The request already canceled")
                // This exception lands in the Throwable handler below, which records a failed stat
                // and rethrows it unchanged.
                throw SendbirdException("Canceled", 800240)
            }

            logRequest(request)
            val call: Call = client.newCall(request)
            currentCall.set(call)
            requestStartTime = System.currentTimeMillis()
            // Tags this thread's socket traffic for Android's per-tag network statistics; the tag
            // is not cleared afterwards.
            TrafficStats.setThreadStatsTag(24)
            val response: Response = call.execute()
            // Recorded as succeeded as soon as a response arrives, before parsing. If
            // parseResponse then throws, a handler below appends a second, failed stat for the
            // same request.
            appendApiResultStat(apiRequest.url, request.method.uppercase(), true, System.currentTimeMillis() - startTimeMilli)
            return parseResponse(response)
        } catch (e: IOException) {
            Logger.error(LogTag.API, e)
            val latency = System.currentTimeMillis() - startTimeMilli
            var errorDesc =
                "Request(${request.method} ${request.url}) failed."
            // Because the flag was cleared at the start, it is true here only if a cancel was set
            // while the call was running.
            if (canceled.get()) {
                // The parts are appended without separators, e.g. "Request(GET url) failed.Request
                // canceled.IOException: msg.".
                errorDesc += "Request canceled."
            } else {
                if (ChatSdk.currentUser == null) {
                    errorDesc += "User disconnected (logged out)."
                }
                if (!context.networkMonitor.isNetworkAvailable()) {
                    errorDesc += "Network offline."
                }
                if (ChatSdk.getState() !== ConnectionState.OPEN) {
                    errorDesc += "Connection closed. Current state: ${ChatSdk.getState()}."
                }
            }
            errorDesc += "IOException: ${e.message}."
            val sbException = if (canceled.get()) {
                SendbirdException(errorDesc, e, 800240)
            } else {
                NetworkException(errorDesc, e)
            }

            appendApiResultStat(apiRequest.url, request.method.uppercase(), false, latency,
                sbException.code, sbException.message)
            Logger.error(LogTag.API, sbException)
            throw sbException
        } catch (t: Throwable) {
            Logger.error(LogTag.API, t)
            val latency = System.currentTimeMillis() - startTimeMilli
            val message = """
                Request(${request.method} ${request.url}) failed. 
                ${Log.getStackTraceString(t)}
            """.trimIndent()
            // An existing SendbirdException, such as one from parseResponse or the cancel check,
            // is passed on as it is. Anything else is wrapped with its stack trace and
            // ERR_REQUEST_FAILED.
            val sbException = if (t is SendbirdException) t else SendbirdException(message,
                SendbirdException.ERR_REQUEST_FAILED)

            appendApiResultStat(apiRequest.url, request.method.uppercase(), false, latency,
                sbException.code, sbException.message)

            Logger.error(LogTag.API, sbException)
            throw sbException
        } finally {
            // Runs on every exit, so currentCall never keeps a finished call.
            currentCall.set(null)
        }
    }

    /**
     * The endpoint is apiRequest.url, not the full request URL. On success the error code and
     * description stay null.
     */
    private fun appendApiResultStat(
        endpoint: String,
        httpMethod: String,
        isSucceeded: Boolean,
        latency: Long,
        errorCode: Int? = null,
        errorDescription: String? = null,
    ) {
        val stat = ApiResultStat(endpoint, httpMethod, isSucceeded, latency, errorCode,
            errorDescription)
        statCollector.append(stat)
    }
}
