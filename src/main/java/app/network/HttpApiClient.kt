/*
 * Sends API requests through one of three OkHttp clients, chosen by the request's okHttpType. The
 * HTTP call itself is handed to a per-request executor built with the current base URL and session
 * key. send2 first rejects requests that need a current user but lack one, then dispatches by
 * request subclass to post, put, delete or get. cancelAll and evictAllConnections act on all three
 * clients, and setBaseUrl changes the URL that later requests use.
 */
package app.network

import app.chat4.SdkContext
import com.google.gson.JsonObject
import exception.ConnectionException
import exception.SendbirdException
import logging.LogTag
import logging.Logger
import net.rentarex.ApiClient as RequestExecutor
import okhttp3.OkHttpClient
import stats.StatsCollector
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit

class HttpApiClient(
    private val context: SdkContext,
    private var baseUrl: String,
    private val statCollector: StatsCollector
) : ApiClient {
    /**
     * Wraps the system default proxy selector and falls back to a direct connection when no
     * default is set or select throws.
     */
    private class ProxySelectorDelegate : ProxySelector() {
        override fun select(uri: URI?): List<Proxy> {
            return try {
                ProxySelector.getDefault()?.select(uri) ?: listOf(Proxy.NO_PROXY)
            } catch (e: Exception) {
                listOf(Proxy.NO_PROXY)
            }
        }

        override fun connectFailed(uri: URI?, socketAddress: SocketAddress?, e: IOException?) {
            ProxySelector.getDefault()?.connectFailed(uri, socketAddress, e)
        }
    }

    private val defaultClient = OkHttpClient.Builder()
        .proxySelector(ProxySelectorDelegate())
        .build()

    /**
     * This client is built from defaultClient with newBuilder, so it shares that client's
     * connection pool and dispatcher. Only the read and write timeouts are raised to 60 s.
     */
    private val longTimeoutClient = defaultClient.newBuilder()
        .readTimeout(60000, TimeUnit.MILLISECONDS)
        .writeTimeout(60000, TimeUnit.MILLISECONDS)
        .build()

    /**
     * It has the same settings as defaultClient but is a separate instance, mapped under
     * BACK_SYNC.
     */
    private val backSyncClient = defaultClient.newBuilder().build()

    private val okHttpTypeToClientMap = mapOf(
        HttpMethod.DEFAULT.value to defaultClient,
        HttpMethod.LONG.value to longTimeoutClient,
        HttpMethod.BACK_SYNC.value to backSyncClient
    )

    override fun cancelAll() {
        Logger.dev("Cancel all API calls.")
        // Cancels both queued and running calls on each client's dispatcher.
        okHttpTypeToClientMap.values.forEach { client ->
            client.dispatcher.cancelAll()
        }
    }

    override fun evictAllConnections() {
        Logger.dev("Evict all connections.")
        try {
            // Eviction runs on a new thread so the caller is not blocked. The catch only covers a
            // failure to start the thread, not errors inside evictAll.
            Thread(Runnable {
                okHttpTypeToClientMap.values.forEach { client ->
                    client.connectionPool.evictAll()
                }
            }).start()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * baseUrl is read when each executor is built in send2, so a change affects only requests sent
     * afterwards.
     */
    override fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    private fun describeRequest(request: ApiRequest): String {
        return "${request.javaClass.simpleName}={" +
                "url=" + request.url + ", " +
                "isCurrentUserRequired=" + request.isCurrentUserRequired + ", " +
                "currentUser=" + request.currentUser + ", " +
                "customHeader=" + request.customHeader + ", " +
                "okHttpType=" + request.okHttpType + ", " +
                "isSessionKeyRequired=" + request.isSessionKeyRequired + "}"

    }

    @Throws(SendbirdException::class)
    override fun send2(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.debug(
            LogTag.API,
            "send(request: ${describeRequest(request)})"
        )
        Logger.debug(
            LogTag.API,
            "hasSessionKey: ${sessionKey != null}"
        )

        // This check runs before any executor is built, so no network call is made; the exception
        // is logged as a warning and rethrown.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            val e = ConnectionException(
                "currentUser is not set when trying to send a request. (" + request.url + ")"
            )
            Logger.warn(e.message)
            throw e
        }

        // An okHttpType value missing from the map falls back to defaultClient.
        val client = okHttpTypeToClientMap[request.okHttpType.value] ?: defaultClient

        val requestExecutor = RequestExecutor(
            request,
            context,
            client,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statCollector
        )

        // Only these four request subclasses are supported. A GET sends params and collection
        // params instead of a body, and any other ApiRequest type throws ERR_INVALID_PARAMETER.
        return when (request) {
            is PostRequest -> requestExecutor.post(request.url, request.getRequestBody())
            is PutRequest -> requestExecutor.put(request.url, request.getRequestBody())
            is DeleteRequest -> requestExecutor.delete(request.url, request.getRequestBody())
            is GetRequest -> requestExecutor.get(request.url, request.getParams(), request.getCollectionParams())
            else -> throw SendbirdException("Unknown request type: ${request.javaClass.simpleName}", SendbirdException.ERR_INVALID_PARAMETER)
        }
    }
}
