package app.network

import okhttp3.OkHttpClient as x_2
import app.network.g_2
import vy.h_2
import vy.i_2
import vy.l_2
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class HttpApiClient(
    private val context: ry.m_2,
    private var baseUrl: String,
    private val statCollector: uz.j_2
) : ApiClient {
    /**
     * Falls back to no proxy when no default selector exists or it throws, so connections never
     * fail on proxy lookup.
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

    private val defaultClient = x_2.a_2()
        .a(n00.a_2.a)
        .J(ProxySelectorDelegate())
        .b()

    /**
     * Shares the default client's setup, with both timeouts raised to 60 seconds.
     */
    private val longTimeoutClient = defaultClient.y()
        .L(60000, TimeUnit.MILLISECONDS)
        .K(60000, TimeUnit.MILLISECONDS)
        .b()

    /**
     * A separate client built from the same settings, so it can be cancelled or evicted alongside
     * the others.
     */
    private val backSyncClient = defaultClient.y().b()

    private val okHttpTypeToClientMap = mapOf(
        g_2.DEFAULT.value to defaultClient,
        g_2.LONG.value to longTimeoutClient,
        g_2.BACK_SYNC.value to backSyncClient
    )

    private val activeCalls = ConcurrentHashMap<String, wy.b_2>()

    override fun cancelAll() {
        qy.d_2.f("Cancel all API calls.")
        // Applies to every client type, so calls on all three are cancelled.
        okHttpTypeToClientMap.values.forEach { client ->
            ty.d_2.e(client).a()
        }
    }

    override fun evictAllConnections() {
        qy.d_2.f("Evict all connections.")
        try {
            // Eviction runs on a new thread so the caller is not blocked; any failure to start it
            // is ignored.
            Thread(Runnable {
                okHttpTypeToClientMap.values.forEach { client ->
                    ty.d_2.d(client).a()
                }
            }).start()
        } catch (ignore: Throwable) {
        }
    }

    override fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    private fun describeRequest(request: vy.a_2): String {
        return "${request.javaClass.simpleName}={" +
                "url=" + request.url + ", " +
                "isCurrentUserRequired=" + request.j() + ", " +
                "currentUser=" + request.g() + ", " +
                "customHeader=" + request.e() + ", " +
                "okHttpType=" + request.f() + ", " +
                "isSessionKeyRequired=" + request.h()

    }

    @Throws(fy.e_2::class)
    override fun send2(request: vy.a_2, sessionKey: String?): d00.n_2 {
        qy.d_2.j(
            qy.e_2.API,
            "send(request: ${describeRequest(request)})"
        )
        qy.d_2.j(
            qy.e_2.API,
            "hasSessionKey: ${sessionKey != null}"
        )

        // A request that needs a current user fails before any network work if none is set.
        if (request.j() && request.g() == null) {
            val e = fy.d_2(
                "currentUser is not set when trying to send a request. (" + request.url + ")"
            )
            qy.d_2.S(e.message)
            throw e
        }

        // Unknown client types fall back to the default client.
        val client = okHttpTypeToClientMap[request.f().value] ?: defaultClient

        val requestExecutor = wy.b_2(
            request,
            context,
            client,
            baseUrl,
            request.e(),
            request.h(),
            sessionKey,
            statCollector
        )

        return when (request) {
            is i_2 -> {
                val body = vy.m_2.b(request)
                requestExecutor.d(body)
            }

            is l_2 -> {
                requestExecutor.k(
                    request.url,
                    request.a()
                )
            }

            is vy.k_2 -> {
                // Only h_2 requests are tracked in activeCalls, keyed by d(), and only while the
                // call runs.
                val scoped = request is h_2
                if (scoped) {
                    activeCalls[(request as h_2).d()] = requestExecutor
                }

                requestExecutor.i(
                    request.url,
                    request.a()
                ).also {
                    if (scoped) {
                        activeCalls.remove((request as h_2).d())
                    }
                }
            }

            is vy.g_2 -> {
                val body = vy.m_2.a(request)
                requestExecutor.c(body, request.a())
            }
        }
    }
}
