/*
 * Checks under Robolectric that a new push token is stored both on the back end and locally. It
 * also checks that logging out unregisters the token, reports a "Log Out" analytics event and ends
 * the session. setUp clears the registrar singleton, starts the back end, logs in through the
 * login page and the code exchange, and then attaches the log-in/log-out manager to the context.
 * The last test relies on that final step, because a refused refresh is turned into a log-out
 * through that manager. Each test then reads the server's recorded devices or requests to see what
 * the app sent.
 */
package fnd.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics4.FirebaseAnalyticsTracker
import app.auth.AuthToken
import app.auth2.AuthModule
import app.core.FcmRegistrar
import api.agreement.AgreementApiClient
import app.data.filters.DataSourceLoader
import userinfo.UserInfoProvider
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.storage.StorageFactory
import auth.startStandIn
import auth.submitLoginPage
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
import stubs.backend.DeviceRegistrationApiStandIn

/** The push token registered with the back end, and the session log-out that the start sets up. */
@RunWith(RobolectricTestRunner::class)
class SessionLogOutTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * lateinit because the server only exists once setUp has started it; tearDown stops it again
     * after every test.
     */
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value, so it always reads from the server of the current test.
     */
    private val devices get() = server.api(DeviceRegistrationApiStandIn::class.java)
    private val accountId get() = server.accounts().first { it.email == "member@example.test" }.accountId

    @Before
    fun setUp() {
        // The registrar is kept in a static INSTANCE field; resetting it keeps an instance built
        // in an earlier test from being reused here.
        FcmRegistrar.INSTANCE = null
        server = startStandIn(context)
        // Logs in the way a browser would: the authorize URL is submitted with the test
        // credentials, and the returned redirect carries the authorization code.
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        // The code is the text between "code=" and the next "&", so a redirect ending in
        // "?code=abc&state=x" yields "abc"; exchanging it stores the token that later tests read
        // back.
        AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
        // Attaching the listener is what lets a failed refresh in the last test end up as a
        // log-out.
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** What the FCM service does with a new token (FireBaseMessagingService.syncTokenWithServer). */
    private fun registerToken(token: String) {
        // blockingAwait holds the test until the subscription completes, so the assertions that
        // follow already see the registered device.
        FcmRegistrar.getInstance(
            SettingsProvider.getSettingsDataSource(context),
            SettingsProvider.getLanguageStore(context),
            SdkConfig.getAndroidId(context)
        ).subscribeToken(token).blockingAwait()
    }

    @Test
    fun newPushTokenIsRegisteredWithTheBackEndAndKept() {
        registerToken("fcm-token-1")

        val device = devices.devices(accountId).single()
        assertEquals("fcm-token-1", device.pushToken)
        // Expected to match the id that SdkConfig.getAndroidId passed to getInstance.
        assertEquals("a1b2c3d4e5f60718", device.deviceId)
        assertEquals("android", device.platform)
        assertEquals("fcm-token-1", SettingsProvider.getLanguageStore(context).getPushToken())
    }

    @Test
    fun logOutUnregistersThePushTokenAndReportsTheEvent() {
        registerToken("fcm-token-2")
        // The tracker is taken before logging out so that the events recorded during log-out can
        // be read afterwards.
        val analytics = StorageFactory.openSession(context) as FirebaseAnalyticsTracker

        // As the settings screen logs out (SettingsViewModel.logout).
        SdkConfig.getUserAgentFactory().perform(context, "Settings button", null).blockingAwait()

        assertTrue(devices.devices(accountId).isEmpty())
        assertNull(SettingsProvider.getLanguageStore(context).getPushToken())
        // last picks the most recent "Log Out" event, so any earlier one in the run cannot satisfy
        // the check.
        val event = analytics.mixpanel.trackedEvents.last { it.name == "Log Out" }
        assertEquals("Settings button", event.properties.getString("Source"))
        assertEquals(accountId.toString(), event.properties.get("Account ID").toString())
        assertFalse(AuthModule.provideAuthDataSource(context).isLoggedIn)
    }

    @Test
    fun logOutWithoutAPushTokenStillEndsTheSession() {
        // No token was registered here, so log-out has nothing to unregister but must still clear
        // the login.
        SdkConfig.getUserAgentFactory().perform(context, "Settings button", null).blockingAwait()

        // Any request path starting with "POST /api/PushNotifications" would mean an unregister
        // call was sent anyway.
        assertTrue(server.received().none { it.startsWith("POST /api/PushNotifications") })
        assertFalse(AuthModule.provideAuthDataSource(context).isLoggedIn)
    }

    @Test
    fun failedReLoginLogsOutThroughTheFactorySetAtTheStart() {
        registerToken("fcm-token-3")
        val analytics = StorageFactory.openSession(context) as FirebaseAnalyticsTracker
        val store = AuthModule.provideAuthDataSource(context)
        val token = store.token
        // Rebuilds the stored token with its expiry one second in the past and "revoked" in its
        // third field, keeping the other fields.
        store.token = AuthToken(token.accessToken, token.token, "revoked", System.currentTimeMillis() - 1000, token.tokenType)
        // Closing the account's sessions on the server makes the next authorized call answer 401
        // and the refresh be refused.
        server.accounts().first { it.email == "member@example.test" }.let { server.closeSessions(it) }

        // Any call on the authorized client: its 401 and the refused refresh log the session out.
        val failure = runCatching {
            // Any call through the authorized Retrofit would do; the agreements loader is just a
            // convenient one to trigger the 401.
            DataSourceLoader(AgreementApiClient.create(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context)))
                .execute().blockingGet()
        }.exceptionOrNull()

        // The failure of the original request still reaches the caller after the log-out.
        assertTrue(failure != null)
        val event = analytics.mixpanel.trackedEvents.last { it.name == "Log Out" }
        assertEquals("Refresh token failed", event.properties.getString("Source"))
        // takeLast(3) pins the order: the rejected GET, then the refused refresh, then the
        // unregister that the log-out sends.
        assertEquals(listOf("GET /api/Agreements", "POST /oauth/token", "POST /api/PushNotifications/Devices/Unregister"),
            server.received().takeLast(3))
    }
}
