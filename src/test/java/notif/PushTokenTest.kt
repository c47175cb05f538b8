package notif

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.FcmRegistrar
import chat.ChatSession
import com.zenvozo.FireBaseMessagingService
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.user.DeviceData
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.DeviceRegistrationApiStandIn

/**
 * A new push token (FireBaseMessagingService.onNewToken) for a signed-in member: the service reads
 * the token from Firebase Messaging and hands it to the chat engine, the back end (FcmRegistrar)
 * and Intercom.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var session: ChatSession

    @Before
    fun setUp() {
        FcmRegistrar.INSTANCE = null
        session = ChatSession(context)
    }

    @After
    fun tearDown() {
        session.close()
    }

    @Test
    fun aNewTokenReachesTheChatEngineTheBackEndAndIntercom() {
        // The first screen's start logs the member in to Intercom.
        Robolectric.buildActivity(DashboardMoreMenuActivity::class.java, DashboardMoreMenuActivity.Launcher.createIntent(context)).setup()
        waitFor("the Intercom log-in") { Injector.get().userIdentity.userId != null }
        deviceHoldsFcmToken("fcm-token-9")

        Robolectric.buildService(FireBaseMessagingService::class.java).create().get().onNewToken("fcm-token-9")

        val accountId = session.backend.accounts().first { it.email == "member@example.test" }.accountId
        val devices = session.backend.api(DeviceRegistrationApiStandIn::class.java)
        waitFor("the token at the back end") { devices.devices(accountId).any { it.pushToken == "fcm-token-9" } }
        waitFor("the token at the chat server") { session.chat.users[session.me]!!.pushTokens.contains("fcm-token-9") }
        waitFor("the token at Intercom") { DeviceData.getDeviceToken(context) == "fcm-token-9" }
    }

    /**
     * The token Play services gave the device earlier, as Firebase Messaging keeps it (its store,
     * the default app's sender "1"): with it no fetch from Play services, which Robolectric lacks,
     * is needed.
     */
    private fun deviceHoldsFcmToken(token: String) {
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|1|*", JSONObject().put("token", token).put("appVersion", versionCode.toString())
                .put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }
}
