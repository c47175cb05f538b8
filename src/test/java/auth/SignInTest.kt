/*
 * Signs in through the login page and LoginAuth0WebViewClient, the way the app does. The form is
 * posted over HTTP, the redirect URL is given to onPageStarted, and the client hands the code to
 * exchangeAuthCode. Errors the client shows and errors the exchange throws both leave signIn as
 * exceptions, which each test reads with runCatching. The tests cover a full sign-in, a wrong
 * password then the right one, an unknown state, a member without the agreement, and a removed
 * member.
 */
package auth

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountHolder
import app.auth2.AuthModule
import app.error.ErrorStateException
import auth.login.ui.LoginAuth0WebViewClient
import com.zenvozo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Sign-in through the web login: the login page redirects with a code, the app exchanges it. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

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

    /** The login WebView's client sees the redirect and hands the code to the sign-in. */
    private fun signIn(email: String, password: String) =
        signIn(submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), email, password))

    private fun signIn(redirect: String) {
        val webView = WebView(context)
        var failure: Throwable? = null
        val client = LoginAuth0WebViewClient(
            context, webView,
            onShowLoginError = { title, _ -> failure = IllegalStateException(context.getString(title)) },
            onProcessAuth0Login = { code -> AuthModule.provideLoginAction(context).exchangeAuthCode(code) },
            onPageLoadingFinished = {},
        )
        client.onPageStarted(webView, redirect, null)
        // Rethrown after onPageStarted returns, since the callback cannot throw through the
        // client.
        failure?.let { throw it }
    }

    @Test
    fun signInExchangesTheCodeStoresTokensAndLoadsTheUser() {
        signIn("member@example.test", "trade123")

        val token = AuthModule.provideAuthDataSource(context).token
        assertNotNull(token)
        assertEquals("Bearer", token.tokenType)
        assertTrue(!token.isExpired)
        val user = AccountHolder.getInstance(context)
        assertEquals("Dana", user.firstName)
        // The phone number and company id come from the user details that sign-in loads.
        assertEquals("+1 212 555 0100", user.phoneNumber)
        assertEquals("1001", user.companyId())
        assertTrue(server.received().contains("GET /api/UserDetailsfull/mobile"))
        assertTrue(server.received().contains("GET /api/Media/SignedCookie"))
        // Sign-in also keeps credentials in the auth data source, besides the token.
        assertNotNull(AuthModule.provideAuthDataSource(context).credentials)
    }

    @Test
    fun aWrongPasswordIsToldOnTheLoginPageAndTheRightOneThenSignsIn() {
        val authorizeUrl = AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl()
        // A wrong password is not redirected: the page answers 200 and shows the error text.
        val refused = postLoginPage(authorizeUrl, loadLoginPage(authorizeUrl), "member@example.test", "trade124")
        assertEquals(200, refused.responseCode)
        val page = refused.inputStream.bufferedReader().readText()
        assertTrue(page.contains("Wrong email or password"))

        // The retry posts the form of the refused page, from its own URL and with its hidden
        // fields.
        val retry = postLoginPage(refused.url.toString(), page, "member@example.test", "trade123")
        signIn(retry.getHeaderField("Location"))

        assertEquals("Dana", AccountHolder.getInstance(context).firstName)
    }

    @Test
    fun aRedirectWithAStateThisAppNeverIssuedSignsNoOneIn() {
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")

        // Everything from "&state=" is cut and replaced, so the state sent back is one this app
        // never issued.
        val error = runCatching { signIn(redirect.substringBefore("&state=") + "&state=notIssued") }.exceptionOrNull()

        // The client shows login_failed, and no token is stored.
        assertEquals(context.getString(R.string.login_failed), error?.message)
        assertNull(AuthModule.provideAuthDataSource(context).token)
    }

    @Test
    fun signInOfAMemberWithoutTheAgreementEndsInTheMissingAgreementReason() {
        val error = runCatching { signIn("new.member@example.test", "trade123") }.exceptionOrNull()

        assertTrue(error is ErrorStateException)
        assertEquals("Missing_Agreement_PriceList", (error as ErrorStateException).error.type)
        // The token is kept for signing the agreement; no user details were loaded.
        assertNotNull(AuthModule.provideAuthDataSource(context).token)
        assertTrue(server.received().none { it.contains("UserDetailsfull") })
    }

    @Test
    fun removedMemberGetsTheRemovedReason() {
        // The account's status is changed on the server before sign-in.
        server.accounts().first { it.email == "member@example.test" }.status = "Removed"

        val error = runCatching { signIn("member@example.test", "trade123") }.exceptionOrNull()

        // The error type repeats the account status set above.
        assertEquals("Removed", (error as ErrorStateException).error.type)
    }
}
