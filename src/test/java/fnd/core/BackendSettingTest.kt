/*
 * Checks that an authorized service, built the way the app's clients are, sends its calls to the
 * configured base URL with the stored bearer token. Once registered as an environment observer, it
 * also switches to a new base URL. Each call to server starts a small local HTTP server with a
 * fixed ping reply, so the reply body shows which server answered.
 */
package fnd.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api2.BaseRetrofitService
import app.auth.AuthToken
import app.config.BaseUrlProvider
import app.sdk.SdkConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import userinfo.UserInfoProvider

@RunWith(RobolectricTestRunner::class)
class BackendSettingTest {

    interface PingApi {
        @GET("api/ping")
        fun ping(): Call<ResponseBody>
    }

    /** A service written the way the app's clients are. */
    class PingService(retrofit: Retrofit, config: BaseUrlProvider) : BaseRetrofitService<PingApi>(retrofit, config) {
        /**
         * Tells the base class which Retrofit interface to create; the test reaches it through the
         * service property.
         */
        override fun getServiceClass() = PingApi::class.java
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val servers = mutableListOf<HttpServer>()
    private val seenAuth = mutableListOf<String?>()

    private fun server(answer: String): String {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        // The returned URL ends in a slash, as Retrofit base URLs must.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records each request's Authorization header, or null when there is none, so the test can
        // check what the client sent.
        server.createContext("/api/ping") { exchange ->
            seenAuth.add(exchange.requestHeaders.getFirst("Authorization"))
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        servers.add(server)
        return "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() = servers.forEach { it.stop(0) }

    @Test
    fun authorizedServicesCallTheConfiguredBackEndAndFollowItsChanges() {
        val settings = SdkConfig.createSessionManager(context)
        settings.setBaseUrl(server("one"))
        // The token expires an hour from now, so it is still valid. With type Bearer and value
        // abc, the header sent is Bearer abc.
        UserInfoProvider.getDataSource(context).token =
            AuthToken("abc", null, null, System.currentTimeMillis() + 3_600_000, "Bearer")

        val service = PingService(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context))
        // Registering the service lets the later setBaseUrl call reach it, which the second ping
        // relies on.
        SdkConfig.registerEnvironmentObserver(context, service)
        assertEquals("one", service.service.ping().execute().body()!!.string())
        assertEquals("Bearer abc", seenAuth.last())

        settings.setBaseUrl(server("two"))
        assertEquals("two", service.service.ping().execute().body()!!.string())
    }
}
