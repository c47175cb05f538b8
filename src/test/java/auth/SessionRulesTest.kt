/*
 * Checks single session rules against a fresh back end. These are the margin before a token counts
 * as expired, the check for the permissions claim in an access token, and how the login WebView
 * client treats a redirect whose code parameter has no value. The last is that the blocking
 * re-login handler sends nothing while the token is valid.
 */
package auth

import account.permissions.PermissionsSessionFlow
import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthToken
import app.auth2.AuthModule
import auth.login.ui.LoginAuth0WebViewClient
import com.zenvozo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun tokenCountsAsExpiredOneMinuteEarly() {
        val now = System.currentTimeMillis()
        // With 50 seconds left the token already counts as expired, and with 90 it does not; the
        // test name puts the margin at one minute, between the two.
        assertTrue(AuthToken("a", "i", "r", now + TimeUnit.SECONDS.toMillis(50), "Bearer").isExpired)
        assertFalse(AuthToken("a", "i", "r", now + TimeUnit.SECONDS.toMillis(90), "Bearer").isExpired)
    }

    @Test
    fun accessTokenWithoutThePermissionsClaimIsRejected() {
        // The payload holds only exp, with no permissions claim.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"exp\":4102444800}".toByteArray())
        val flow = AuthModule.provideSessionFlow(context)

        // A missing claim makes hasPermissionsClaim throw IllegalStateException instead of
        // returning false.
        val error = runCatching { flow.hasPermissionsClaim("e30.$payload.sig") }.exceptionOrNull()

        assertTrue(error is IllegalStateException)
        // exp is in seconds: 4102444800 × 1000 gives 4102444800000 ms, and parsing works although
        // the claim is missing.
        assertEquals(4102444800000L, flow.parseExpiration("e30.$payload.sig"))
    }

    @Test
    fun redirectWithoutAValueForItsParameterShowsLoginFailed() {
        val webView = WebView(context)
        var shown: Int? = null
        var code: String? = null
        // The callbacks record the error title shown and any code handed on.
        val client = LoginAuth0WebViewClient(context, webView, { title, _ -> shown = title }, { code = it }, {})
        val redirectUri = AuthModule.provideLoginUriProvider(context).buildBaseUrl()

        // The redirect URI followed by a bare "code", with no "=" and no value.
        client.onPageStarted(webView, redirectUri + "code", null)

        assertEquals(R.string.login_failed, shown)
        assertNull(code)
    }

    @Test
    fun reLoginIsSkippedWhileTheTokenIsValid() {
        val store = AuthModule.provideAuthDataSource(context)
        // Valid for an hour, well outside the expiry margin.
        store.token = AuthToken("a", "i", "r", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1), "Bearer")

        val error = account.permissions.BlockingReLoginErrorHandler.getInstance(
            AuthModule.provideRefreshAuthAction(context), store,
        ).execute()

        assertNull(error)
        // No token request reached the server, so the handler did not refresh.
        assertTrue(server.received().none { it.contains("oauth/token") })
    }
}
