/*
 * Checks what happens when a view model on BaseMvvmActivity reports a request that ends the
 * session. The user must be logged out, the login route must be called with true, and the screen
 * must finish. setUp signs in through the login page and the auth-code exchange. The test captures
 * the login route by registering its own route under the clear_login title.
 */
package fnd.core

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthModule
import app.base.mvvm.BaseMvvmActivity
import app.core.FcmRegistrar
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import auth.startStandIn
import auth.submitLoginPage
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** A screen on BaseMvvmActivity whose view model ends the session is sent to login and closes. */
@RunWith(RobolectricTestRunner::class)
class MvvmSessionErrorTest {

    class SessionScreen : BaseMvvmActivity<ErrorHandlingViewModel>() {
        /**
         * The screen supplies only a plain ErrorHandlingViewModel, so all session handling under
         * test comes from the base classes.
         */
        override fun createViewModel(savedInstanceState: Bundle?) = ErrorHandlingViewModel()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        FcmRegistrar.INSTANCE = null // the registrar keeps the API of the first test that built it
        server = startStandIn(context)
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        // The code is cut from the redirect between code= and the next &; for example,
        // code=xyz&state=1 gives xyz.
        AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun endedSessionLogsOutAndOpensLoginCleared() {
        val routes = mutableListOf<Boolean?>()
        // The route records the held value instead of opening a screen, so the test can see what
        // navigation asked for.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Boolean> {
            override fun getTitle() = "clear_login"
            override fun accept(context: Context, holder: Holder<Boolean>?) {
                routes.add(holder?.value)
            }
        })
        // A push token is stored first, and the test later expects the device unregister request
        // to reach the server.
        SettingsProvider.getLanguageStore(context).setPushToken("fcm-token-5")
        val screen = Robolectric.buildActivity(SessionScreen::class.java).setup().get()

        // The request type of a session that must be cleared (a device-limit error).
        screen.viewModel.submitRequest(screen, 2, "Device limit")
        // The route is called asynchronously, so the main looper is drained every 20 ms for at
        // most 10 seconds until it has been called.
        val deadline = System.currentTimeMillis() + 10_000
        while (routes.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // Exactly one call with true shows the route was taken once and asked for a cleared login.
        assertEquals(listOf<Boolean?>(true), routes)
        assertTrue(screen.isFinishing)
        assertTrue("POST /api/PushNotifications/Devices/Unregister" in server.received())
    }
}
