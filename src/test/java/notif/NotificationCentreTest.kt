package notif

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.di.NetworkModule
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import auth.startStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zenvozo.R
import com.zenvozo.notifications.impl.presentation.NotificationsActivity
import feedback3.AccountFeedback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.NotificationsApiStandIn

/** The notification centre, opened by its route: list, read and unread, delete, opening an item. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private val stand get() = server.api(NotificationsApiStandIn::class.java)
    private var accountId = 0L
    private val reached = mutableListOf<Pair<String, Any?>>()

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build())
        }
        server = startStandIn(context)
        forgetNotificationsService()
        accountId = signInMember(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun seed() {
        stand.addNotification(accountId, 1_000_000_000_000, "Price List", "The price list was updated", null, "{}")
        stand.addNotification(accountId, 1_100_000_000_000, "News", "Market report is out", "https://news.example.test/post/9", "{\"action\":\"open\",\"postId\":\"9\"}")
        stand.addNotification(accountId, 1_200_000_000_000, "Member", "Gem Co. asks you for a rating",
            null, "{\"action_type\":\"requesting rating\",\"fromAccountId\":55,\"fromCompany\":\"Gem Co.\"}").read = true
    }

    private fun capture(route: String) = SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
        override fun getTitle() = route
        override fun accept(context: Context, holder: Holder<Any>?) {
            reached += route to holder?.value
        }
    })

    /** Opens the centre the way the app does: the route TO_NOTIFICATIONS_ROUTE. */
    private fun open(loaded: (Activity) -> Boolean = { rows(it).isNotEmpty() }): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("TO_NOTIFICATIONS_ROUTE", from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(NotificationsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        waitFor("the list") { loaded(activity) }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_notifications)

    private fun rows(activity: Activity): List<View> {
        val list = list(activity)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The list's footer (the wait row) has no message.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_message) != null }
    }

    private fun messages(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.tv_message).text.toString() }

    private fun row(activity: Activity, message: String) = rows(activity).first { it.findViewById<TextView>(R.id.tv_message).text == message }

    /** An unread row shows the unread dot. */
    private fun isUnread(row: View) = row.findViewById<View>(R.id.iv_unread).visibility == View.VISIBLE

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    private fun confirmDialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun routeOpensTheCentreWithUnreadFirstThenNewestMarked() {
        seed()
        val activity = open()

        assertEquals(listOf("Market report is out", "The price list was updated", "Gem Co. asks you for a rating"), messages(activity))
        assertTrue(isUnread(row(activity, "Market report is out")))
        assertFalse(isUnread(row(activity, "Gem Co. asks you for a rating")))
    }

    @Test
    fun markAllAsReadThenAllAsUnread() {
        seed()
        val activity = open()

        click(activity, R.id.btn_mark_as_read)
        waitFor("all read") { rows(activity).none { isUnread(it) } }
        assertTrue(stand.notifications(accountId).all { it.read })

        click(activity, R.id.btn_mark_as_unread)
        waitFor("all unread") { rows(activity).all { isUnread(it) } }
        assertTrue(stand.notifications(accountId).none { it.read })
    }

    @Test
    fun selectedNotificationIsMarkedReadAloneAndBackLeavesSelectionFirst() {
        seed()
        val activity = open()

        row(activity, "Market report is out").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_cancel).visibility)
        assertEquals(context.getString(R.string.mark_as_read), activity.findViewById<TextView>(R.id.btn_mark_as_read).text)
        click(activity, R.id.btn_mark_as_read)

        waitFor("one read") { !isUnread(row(activity, "Market report is out")) }
        assertEquals(listOf(true, false), stand.notifications(accountId).filter { it.type != "Member" }
            .sortedBy { it.type }.map { it.read })
        assertEquals(context.getString(R.string.mark_all_as_read), activity.findViewById<TextView>(R.id.btn_mark_as_read).text)

        row(activity, "The price list was updated").performLongClick()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_cancel).visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectedNotificationsAreDeletedOnlyAfterConfirmation() {
        seed()
        val activity = open()
        row(activity, "Market report is out").performLongClick()
        row(activity, "The price list was updated").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        click(activity, R.id.btn_delete)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, stand.notifications(accountId).size)

        click(activity, R.id.btn_delete)
        confirmDialog()
        waitFor("two deleted") { messages(activity) == listOf("Gem Co. asks you for a rating") }
        assertEquals(listOf("Member"), stand.notifications(accountId).map { it.type })
    }

    @Test
    fun deleteAllEmptiesTheCentre() {
        seed()
        val activity = open()

        click(activity, R.id.btn_delete)
        confirmDialog()

        waitFor("empty") { stand.notifications(accountId).isEmpty() && rows(activity).isEmpty() }
    }

    @Test
    fun tappingANotificationOpensWhatItRefersTo() {
        capture("PRICE_LIST_ROUTE")
        capture("to_news_route")
        capture("DEEP_LINK_ROUTE")
        seed()
        val activity = open()

        row(activity, "The price list was updated").performClick()
        row(activity, "Market report is out").performClick()
        row(activity, "Gem Co. asks you for a rating").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf("PRICE_LIST_ROUTE", "to_news_route", "DEEP_LINK_ROUTE"), reached.map { it.first })
        assertEquals("https://news.example.test/post/9", reached[1].second)
        val feedback = reached[2].second as AccountFeedback
        assertEquals("55", feedback.accountId)
    }

    @Test
    fun notificationOfAnUnknownKindTellsItCannotBeOpened() {
        stand.addNotification(accountId, 1_000_000_000_000, "Holiday greetings", "Happy holidays", null, "{}")
        val activity = open()

        row(activity, "Happy holidays").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(context.getString(R.string.system_notification_not_supported_message), message)
    }

    @Test
    fun badgeCountsTheUnreadNotifications() {
        seed()

        val counts = NetworkModule.provideApiRepository(context).execute().blockingGet().data.notificationsCounts

        assertEquals(2, counts.unreadNotifications)
        assertEquals(3, counts.totalNotifications)
    }

    @Test
    fun listThatCannotLoadShowsTheError() {
        seed()
        server.stop()

        open { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
    }
}
