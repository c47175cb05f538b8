/*
 * Drives FireBaseMessagingService directly with built RemoteMessages and checks what the
 * NotificationManager shadow has recorded: chat payloads, data addressed to Intercom, the app's
 * own title-and-body pushes, messages with a notification part, and a new token sent to the back
 * end. Each message goes to a freshly created service, so no service state carries over between
 * messages. The BackendServer from setUp, the SdkConfig routes and the shared preferences are what
 * the tests share. A tap is checked by taking the Intent saved in the notification's PendingIntent
 * and, where needed, starting StartActivity with it.
 */
package notif

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthModule
import app.core.FcmRegistrar
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import auth.startStandIn
import auth.submitLoginPage
import com.google.firebase.messaging.RemoteMessage
import com.zenvozo.FireBaseMessagingService
import com.zenvozo.StartActivity
import deeplink.DeeplinkNavigationSpec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DeviceRegistrationApiStandIn

/** Pushes reaching the FCM service: chat, Intercom and the app's own, and the new push token. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each use asks the context for the manager again.
     */
    private val manager get() = context.getSystemService(NotificationManager::class.java)
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds and creates a new service for each call and hands it a data-only message; the address
     * given to the builder is not checked by any assertion.
     */
    private fun receive(data: Map<String, String>) {
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())
    }

    /**
     * Every notification the shadow manager has recorded so far in this test.
     */
    private fun posted() = shadowOf(manager).allNotifications

    /**
     * The chat payload is one JSON string under the "sendbird" key; per the tests below,
     * custom_type "Group" is posted and "buy_request" is dropped.
     */
    private fun chatPush(customType: String) = mapOf("sendbird" to JSONObject()
        .put("push_alert", "Dealer: Is the 1.01 still available?")
        .put("channel", JSONObject().put("channel_url", "group_1").put("custom_type", customType))
        .toString())

    @Test
    fun chatPushOfAGroupChatBecomesANotificationCarryingThePayload() {
        receive(chatPush("Group"))

        val notification = posted().single()
        assertEquals("Dealer: Is the 1.01 still available?", shadowOf(notification).contentTitle)
        // The saved Intent is what a tap would start; its additional_data extra carries the whole
        // chat JSON, so the channel URL is read back out of it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
        assertEquals("group_1", JSONObject(tap.getStringExtra("additional_data")!!).getJSONObject("channel").getString("channel_url"))
    }

    @Test
    fun chatPushOfAChannelTypeNotEnabledIsDropped() {
        receive(chatPush("buy_request"))

        assertTrue(posted().isEmpty())
    }

    @Test
    fun intercomPushGoesToIntercomNotToTheAppsNotifications() {
        receive(mapOf("receiver" to "intercom_sdk", "conversation_id" to "77", "message" to "We replied"))

        // Passes both when nothing was posted and when other notifications exist, as long as none
        // has this title or this channel id.
        assertTrue(posted().none { shadowOf(it).contentTitle == "We replied" || it.channelId == "CHANNEL_ID" })
    }

    @Test
    fun appPushTapOpensTheStartWhichTakesTheSignedInUserToTheDashboardWithThePayload() {
        val reached = mutableListOf<DeeplinkNavigationSpec?>()
        // A route titled "dashboard" that records the holder's value, so the test can see where
        // StartActivity sends the user and with which extras.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<DeeplinkNavigationSpec> {
            override fun getTitle() = "dashboard"
            override fun accept(context: Context, holder: Holder<DeeplinkNavigationSpec>?) {
                reached += holder?.value
            }
        })
        // commit writes synchronously, so the signed-in flag is already stored when StartActivity
        // reads it after the tap.
        SdkConfig.getSharedPreferences(context).edit().putBoolean("auth_0_logged_in", true).commit()

        receive(mapOf("title" to "New offer", "body" to "You have a new offer", "additional_data" to "{\"offerId\":12}"))

        val notification = posted().single()
        assertEquals("New offer", shadowOf(notification).contentTitle)
        assertEquals("You have a new offer", shadowOf(notification).contentText)
        val tap: Intent = shadowOf(notification.contentIntent).savedIntent
        // setup runs create, start and resume, during which StartActivity routes; reached must
        // then hold exactly one spec.
        Robolectric.buildActivity(StartActivity::class.java, tap).setup()
        val extras = reached.single()!!.extras!!
        assertEquals("{\"offerId\":12}", extras.getString("additional_data"))
        assertEquals("New offer", extras.getString("notification_name"))
    }

    @Test
    fun pushWithANotificationPartShowsItsTitleAsTitleAndItsBodyAsText() {
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        // Built from a Bundle of gcm.n keys instead of the data builder, so the message carries a
        // notification part rather than only data.
        service.onMessageReceived(RemoteMessage(android.os.Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Price drop")
            putString("gcm.n.body", "A saved diamond is now cheaper")
        }))

        val notification = posted().single()
        assertEquals("Price drop", shadowOf(notification).contentTitle)
        assertEquals("A saved diamond is now cheaper", shadowOf(notification).contentText)
    }

    @Test
    fun pushWithoutTitleOrBodyShowsNothing() {
        // The first message has a title but no body, and the second has neither; both must post
        // nothing.
        receive(mapOf("title" to "New offer", "additional_data" to "{\"offerId\":12}"))
        receive(mapOf("kind" to "silent"))

        assertTrue(posted().isEmpty())
    }

    @Test
    fun newTokenIsRegisteredWithTheBackEnd() {
        // INSTANCE is a static field that outlives a single test in the same JVM; setting it to
        // null drops any registrar left by an earlier test.
        FcmRegistrar.INSTANCE = null
        // The code is cut out of the redirect, so "...?code=abc&state=x" gives "abc", and is
        // exchanged to sign the member in.
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "member@example.test", "trade123")
        AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
        val accountId = server.accounts().first { it.email == "member@example.test" }.accountId
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()

        service.syncTokenWithServer("fcm-token-7")

        val devices = server.api(DeviceRegistrationApiStandIn::class.java)
        // Registration runs asynchronously, so the device list is polled every 20 ms for up to
        // 5000 ms; single() then also fails if more than one device was registered.
        val deadline = System.currentTimeMillis() + 5000
        while (devices.devices(accountId).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("fcm-token-7", devices.devices(accountId).single().pushToken)
    }
}
