/*
 * Starts a BackendServer before each test and stops it after, then drives the app's own Retrofit
 * clients against it over real HTTP. signIn posts the web login form with redirects turned off,
 * takes the one-time code from the redirect's Location header, trades it for a token, and stores
 * the token in UserInfoProvider's data source, the same provider whose Retrofit builds the
 * agreement client. whyNot asks the authorization endpoint for a token's missing step, which is
 * null once nothing is missing. baseUrl is re-read from SdkConfig on each use, so every URL
 * follows the server the current test started.
 */
package stubs.backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.agreement.AgreementApiClient
import api.response.ErrorResponse
import app.auth.AuthToken
import app.auth.DeviceRequest
import app.auth2.AuthApi
import app.release.AppVersionResponse
import app.sdk.SdkConfig
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import userinfo.UserInfoProvider

/**
 * The sign-in and agreement services of the app, built the way the app builds them, against the
 * back-end stand-in that the app's base-URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRoundTripTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value: field initializers run before start(), so a captured
     * value would predate the server that BackendSetting.start sets up.
     */
    private val baseUrl get() = SdkConfig.getConfigAccess(context).baseUrl

    @Before
    fun start() {
        // A new server is started for each test and passed to auth.payPlans before any request is
        // made.
        server = BackendSetting.start(context).also { auth.payPlans(it) }
    }

    @After
    fun stop() {
        // @After runs even when a test fails, so the server from start() is always stopped.
        server.stop()
    }

    @Test
    fun signedAgreementsAreReadBackAsSignedAndTheRefreshedTokenHasNoMissingReason() {
        // Right after sign-in, the token's missing step is the price-list agreement.
        val token = signIn("new.member@example.test")
        assertEquals("Missing_Agreement_PriceList", whyNot(token))

        // The agreements come one at a time. Accepting the first makes the next fetch return a
        // different one. Accepting that one leaves a null agreement, meaning nothing is left to
        // sign.
        val agreements = AgreementApiClient.create(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
        val first = agreements.fetchAgreements().blockingGet().data.agreement
        agreements.acceptAgreement(first.agreementID).blockingAwait()
        val second = agreements.fetchAgreements().blockingGet().data.agreement
        assertNotEquals(first.agreementID, second.agreementID)
        agreements.acceptAgreement(second.agreementID).blockingAwait()
        assertNull(agreements.fetchAgreements().blockingGet().data.agreement)

        // The refresh_token grant goes to the absolute token URL with the same DEVICE client id.
        // The refreshed token must have no missing step, and its user details must no longer ask
        // for an agreement.
        val refreshed = authApi().refreshToken("$baseUrl/oauth/token", "refresh_token", DEVICE, token.refreshToken).blockingGet()
        assertNull(whyNot(refreshed))
        assertFalse(authApi().getUserDetails("Bearer " + refreshed.accessToken).blockingGet().data.userDetails.needAgreement)
    }

    @Test
    fun unknownAgreementAnswersAnErrorResponseTheAppReads() {
        signIn("member@example.test")
        val agreements = AgreementApiClient.create(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))

        // Agreement 99 is not one the server offers, so blockingAwait rethrows the Retrofit
        // HttpException carrying the 404 response.
        val error = assertThrows(HttpException::class.java) { agreements.acceptAgreement(99).blockingAwait() }

        assertEquals(404, error.code())
        // The error body is read as a character stream and parsed with the app's shared Gson. The
        // body repeats the status as errorCode, next to a message naming the id.
        val body = GsonProvider.get().fromJson(error.response()!!.errorBody()!!.charStream(), ErrorResponse::class.java)
        assertEquals(404, body.errorCode)
        assertEquals("Agreement 99 does not exist.", body.errorMessage)
    }

    @Test
    fun versionFileComesBackAsJsonTextTheVersionCheckParses() {
        val agreements = AgreementApiClient.create(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))

        // uploadFile is a suspend function, so runBlocking waits for its text. No sign-in happens
        // in this test.
        val text = runBlocking { agreements.uploadFile("RN_App_Force_Update.json") }

        // first throws NoSuchElementException if the served JSON has no android platform entry.
        val android = GsonProvider.get().fromJson(text, AppVersionResponse::class.java).platforms.first { it.platform == "android" }
        assertFalse(android.isMinVersion("1.0"))
    }

    /** The member fills in the web login page; it hands a one-time code to the redirect URI. */
    private fun signIn(email: String): AuthToken {
        // Every member signs in with the fixed password "trade123" and DEVICE as client id.
        val form = FormBody.Builder().add("email", email).add("password", "trade123")
            .add("client_id", DEVICE).add("redirect_uri", "$baseUrl/mobile?").build()
        // Redirects are off, so the response's Location header stays readable instead of being
        // followed. A missing header or code fails through !!, and use closes the response.
        val code = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("$baseUrl/authorize").post(form).build()).execute()
            .use { it.header("Location")!!.toHttpUrl().queryParameter("code")!! }
        // The code is exchanged with the authorization_code grant. The token is saved to the data
        // source before it is returned, so later agreement calls run after sign-in.
        val token = authApi().exchangeAuthCode("$baseUrl/oauth/token", "authorization_code", DEVICE, code, "$baseUrl/mobile").blockingGet()
        UserInfoProvider.getDataSource(context).setToken(token)
        return token
    }

    /**
     * The response's type names the missing step, for example "Missing_Agreement_PriceList" for a
     * new member.
     */
    private fun whyNot(token: AuthToken): String? =
        authApi().submitAuthorization("Bearer " + token.accessToken, DeviceRequest(DEVICE)).blockingGet().data.type

    /**
     * Builds a new AuthApi from GsonProvider's Retrofit on each call.
     */
    private fun authApi(): AuthApi = GsonProvider.provideRetrofit(context).create(AuthApi::class.java)

    private companion object {
        // The same client id is used in the login form, in the token exchanges and in the device
        // request.
        const val DEVICE = "robolectric-device"
    }
}
