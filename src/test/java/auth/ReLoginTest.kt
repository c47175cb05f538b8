package auth

import android.content.Context
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthToken
import app.auth2.AuthModule
import app.core.startup.TriValueToCompletable
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import io.reactivex.Completable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.io.IOException

/** A 401 refreshes an expired token and repeats the call; a failed refresh logs out to login. */
@RunWith(RobolectricTestRunner::class)
class ReLoginTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private val client by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AuthModule.provideAuthHeaderInterceptor(context))
            .addInterceptor(AuthModule.provideReLoginInterceptor(context))
            .build()
    }

    @Before
    fun setUp() {
        server = startStandIn(context)
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The session ends on the server and the stored token has run out, as after a long pause. */
    private fun expireSession(refreshToken: String? = null) {
        val store = AuthModule.provideAuthDataSource(context)
        val token = store.token
        store.token = AuthToken(token.accessToken, token.token, refreshToken ?: token.refreshToken, System.currentTimeMillis() - 1000, token.tokenType)
        server.closeSessions(server.accounts().first { it.email == "member@example.test" })
    }

    private fun userDetails() = Request.Builder().url(server.baseUrl() + "/api/UserDetailsfull/mobile").build()

    @Test
    fun unauthorizedCallRefreshesTheTokenAndIsRepeated() {
        expireSession()

        val response = client.newCall(userDetails()).execute()

        assertEquals(200, response.code)
        assertTrue(server.received().contains("POST /oauth/token"))
        assertTrue(!AuthModule.provideAuthDataSource(context).token.isExpired)
    }

    @Test
    fun failedRefreshLogsOutAndSendsTheUserToLogin() {
        val loggedOut = mutableListOf<String>()
        SdkConfig.setUserAgentFactory(object : TriValueToCompletable<Context, String, Pair<String, String>> {
            override fun perform(param1: Context, param2: String, param3: Pair<String, String>): Completable =
                Completable.fromAction { loggedOut.add(param2) }
        })
        val routes = mutableListOf<Boolean?>()
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Boolean> {
            override fun getTitle() = "clear_login"
            override fun accept(context: Context, holder: Holder<Boolean>?) {
                routes.add(holder?.value)
            }
        })
        expireSession(refreshToken = "revoked")

        val failure = runCatching { client.newCall(userDetails()).execute() }.exceptionOrNull()

        assertTrue(failure is IOException)
        assertEquals(listOf("Refresh token failed"), loggedOut)
        assertEquals(listOf<Boolean?>(false), routes)
    }
}
