/*
 * Logs the seeded member in before each test, then ends the session on the server and backdates
 * the stored token. It then calls the agreements service through the authorized Retrofit. In the
 * first test the refresh succeeds, and the recorded requests show the call, the token refresh, the
 * user details and signed-cookie reloads, and the repeated call. In the second the refresh token
 * is replaced, so the refresh fails, and hooks set on SdkConfig record the logout reason and the
 * route taken.
 */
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
import api.agreement.AgreementApiClient
import app.data.filters.DataSourceLoader
import userinfo.UserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    /** The agreements service as the app builds it, on the authorized Retrofit. */
    private val agreements by lazy {
        // Lazy, so it is built only after setUp has logged in.
        DataSourceLoader(AgreementApiClient.create(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context)))
    }

    @Before
    fun setUp() {
        server = startStandIn(context)
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        // Stores the token that expireSession later backdates.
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
        // Copies every field of the token but the expiry, which is set one second in the past, and
        // optionally the refresh token.
        store.token = AuthToken(token.accessToken, token.token, refreshToken ?: token.refreshToken, System.currentTimeMillis() - 1000, token.tokenType)
        // Closing the member's sessions makes the server refuse the old access token, which starts
        // the refresh.
        server.closeSessions(server.accounts().first { it.email == "member@example.test" })
    }

    @Test
    fun unauthorizedCallRefreshesTheTokenAndIsRepeated() {
        expireSession()

        // blockingGet waits for the whole round of refusal, refresh and repeat.
        val answer = agreements.execute().blockingGet()

        assertNull(answer.agreement)
        // dropWhile discards the requests made during login before the first agreements call, and
        // the filter removes authorize requests; the order of the rest is asserted.
        assertEquals(listOf("GET /api/Agreements", "POST /oauth/token", "GET /api/UserDetailsfull/mobile",
            "GET /api/Media/SignedCookie", "GET /api/Agreements"),
            server.received().dropWhile { it != "GET /api/Agreements" }.filter { !it.startsWith("GET /authorize") })
        assertTrue(!AuthModule.provideAuthDataSource(context).token.isExpired)
    }

    @Test
    fun failedRefreshLogsOutAndSendsTheUserToLogin() {
        val loggedOut = mutableListOf<String>()
        // The factory's perform receives the logout reason as its second argument; recording it
        // shows the logout happened and why.
        SdkConfig.setUserAgentFactory(object : TriValueToCompletable<Context, String, Pair<String, String>> {
            override fun perform(param1: Context, param2: String, param3: Pair<String, String>): Completable =
                Completable.fromAction { loggedOut.add(param2) }
        })
        val routes = mutableListOf<Boolean?>()
        // Records the holder value each time the clear_login route is taken; one false is
        // expected.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Boolean> {
            override fun getTitle() = "clear_login"
            override fun accept(context: Context, holder: Holder<Boolean>?) {
                routes.add(holder?.value)
            }
        })
        // A refresh token the server does not know, so the refresh is refused.
        expireSession(refreshToken = "revoked")

        val failure = runCatching { agreements.execute().blockingGet() }.exceptionOrNull()

        // The IOException may arrive bare or as the cause of the thrown error.
        assertTrue(failure?.cause is IOException || failure is IOException)
        assertEquals(listOf("Refresh token failed"), loggedOut)
        assertEquals(listOf<Boolean?>(false), routes)
    }
}
