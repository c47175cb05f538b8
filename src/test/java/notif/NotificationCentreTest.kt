package notif

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.di.NetworkModule
import app.sdk.SdkConfig
import auth.startStandIn
import com.zenvozo.R
import com.zenvozo.StartActivity
import com.zenvozo.dashboard.DashboardActivity
import com.zenvozo.news.presentation.NewsActivity
import com.zenvozo.notifications.impl.presentation.NotificationsActivity
import com.zenvozo.people.member_directory.IxdeTixActivity
import com.zenvozo.people.member_directory.endorsements.add_endorsements.AddEndorsementsFragment
import com.zenvozo.people.member_directory.feedback.add.AddFeedbackFragment
import com.zenvozo.price.impl.PriceActivity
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

/** The notification centre, opened by its route or a push tap: list, read and unread, delete, opening an item. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * A getter, not an initialized property: an initializer would read the lateinit server when
     * the test object is built, before setUp has assigned it.
     */
    private val stand get() = server.api(NotificationsApiStandIn::class.java)
    private var accountId = 0L

    @Before
    fun setUp() {
        server = startStandIn(context)
        forgetNotificationsService()
        accountId = signInMember(context, server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun seed() {
        // Three notifications with rising timestamps; the last, though newest, is marked read
        // through the returned object, which leaves two unread. The news item's URL ends in
        // "article-1002", the slug a tap on it passes on.
        stand.addNotification(accountId, 1_000_000_000_000, "Price List", "The price list was updated", null, "{}")
        stand.addNotification(accountId, 1_100_000_000_000, "News", "Market report is out", "https://news.example.test/article-1002/", "{\"action\":\"open\",\"postId\":\"1002\"}")
        stand.addNotification(accountId, 1_200_000_000_000, "Member", "Gem Co. asks you for a rating",
            null, "{\"action_type\":\"requesting rating\",\"fromAccountId\":55,\"fromCompany\":\"Gem Co.\"}").read = true
    }

    /** Opens the centre the way the app does: the route TO_NOTIFICATIONS_ROUTE. */
    private fun open(loaded: (Activity) -> Boolean = { rows(it).isNotEmpty() }): Activity {
        // A bare activity only hosts the navigation; the centre's intent is taken from what it
        // started.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("TO_NOTIFICATIONS_ROUTE", from)
        return show(shadowOf(from).nextStartedActivity, loaded)
    }

    /** Opens the centre as a push tap does: the launcher with the push's extras, the dashboard, the centre over it. */
    private fun openFromPush(): Activity {
        // The launcher intent carries the push's extras; StartActivity starts the dashboard, which
        // starts the centre, each caught from the previous activity's started intents.
        val tap = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("notification_name", "Member").putExtra("additional_data", "{}")
        val start = Robolectric.buildActivity(StartActivity::class.java, tap).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        return show(shadowOf(dashboard).nextStartedActivity) { rows(it).isNotEmpty() }
    }

    private fun show(intent: Intent, loaded: (Activity) -> Boolean): Activity {
        // Fails early if the route or push led anywhere but the centre.
        assertEquals(NotificationsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        waitFor("the list") { loaded(activity) }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_notifications)

    private fun rows(activity: Activity): List<View> {
        val list = list(activity)
        // Measuring and laying out at a fixed 1080 by 4000 px makes the RecyclerView attach its
        // rows so they can be read as children; rows beyond that height would not be seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The list's footer (the wait row) has no message.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_message) != null }
    }

    private fun messages(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.tv_message).text.toString() }

    /**
     * first() fails the test when no row shows the message.
     */
    private fun row(activity: Activity, message: String) = rows(activity).first { it.findViewById<TextView>(R.id.tv_message).text == message }

    /** An unread row shows the unread dot. */
    private fun isUnread(row: View) = row.findViewById<View>(R.id.iv_unread).visibility == View.VISIBLE

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    private fun confirmDialog() {
        // Idles the main looper first so the dialog the click asked for is showing before the
        // latest dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun routeOpensTheCentreWithUnreadFirstThenNewestMarked() {
        seed()
        val activity = open()

        // Unread rows come first, newest first among them (news above price list by timestamp),
        // and the read rating request, though newest of all, comes last.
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

        // A long click starts selection: the cancel control shows and the button's label becomes
        // the single-item form.
        row(activity, "Market report is out").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_cancel).visibility)
        assertEquals(context.getString(R.string.mark_as_read), activity.findViewById<TextView>(R.id.btn_mark_as_read).text)
        click(activity, R.id.btn_mark_as_read)

        waitFor("one read") { !isUnread(row(activity, "Market report is out")) }
        // Member is left out, and sorting by type puts News before Price List, so only the news
        // item is read.
        assertEquals(listOf(true, false), stand.notifications(accountId).filter { it.type != "Member" }
            .sortedBy { it.type }.map { it.read })
        // After marking, the label is the mark-all form again.
        assertEquals(context.getString(R.string.mark_all_as_read), activity.findViewById<TextView>(R.id.btn_mark_as_read).text)

        row(activity, "The price list was updated").performLongClick()
        // The first back press only clears the selection; the second one finishes the screen.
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
        // The long click selects the first row and the plain click then adds the second to the
        // selection.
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

        // With no selection, confirmed delete removes every notification.
        click(activity, R.id.btn_delete)
        confirmDialog()

        waitFor("empty") { stand.notifications(accountId).isEmpty() && rows(activity).isEmpty() }
    }

    @Test
    fun tappingANotificationOpensWhatItRefersTo() {
        seed()
        // Opened through the push-tap chain; each row tap is then checked by the activity it
        // starts.
        val activity = openFromPush()

        row(activity, "The price list was updated").performClick()
        assertEquals(PriceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row(activity, "Market report is out").performClick()
        // The slug equals the last path segment of the item's URL.
        val news = shadowOf(activity).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, news.component!!.className)
        assertEquals("article-1002", news.getStringExtra("article_slug_key"))
    }

    @Test
    fun tappingARatingOrEndorsementRequestOpensItsAnswer() {
        seed()
        // A second, newer request from the same sender, asking for an endorsement instead of a
        // rating.
        stand.addNotification(accountId, 1_300_000_000_000, "Member", "Gem Co. asks you for an endorsement",
            null, "{\"action_type\":\"requesting endorsement\",\"fromAccountId\":55,\"fromCompany\":\"Gem Co.\"}")
        val activity = openFromPush()

        row(activity, "Gem Co. asks you for a rating").performClick()
        assertTrue(answer(activity) is AddFeedbackFragment)
        row(activity, "Gem Co. asks you for an endorsement").performClick()
        assertTrue(answer(activity) is AddEndorsementsFragment)
    }

    /** The member-directory screen the tap started, and the answer it shows. */
    private fun answer(activity: Activity): Fragment? {
        // nextStartedActivity takes the intent off the queue, so each call sees only the latest
        // tap's; null when the tap started nothing.
        val started = shadowOf(activity).nextStartedActivity ?: return null
        // Builds the member-directory screen from that intent and returns the fragment in its
        // container.
        val screen = Robolectric.buildActivity(IxdeTixActivity::class.java, started).setup().get()
        return screen.supportFragmentManager.findFragmentById(R.id.member_directory_fragment)
    }

    @Test
    fun notificationOfAnUnknownKindTellsItCannotBeOpened() {
        // A type the centre does not handle; only this row exists, so the default loaded check is
        // enough.
        stand.addNotification(accountId, 1_000_000_000_000, "Holiday greetings", "Happy holidays", null, "{}")
        val activity = open()

        // Tapping it shows a dialog with the not-supported message instead of opening a screen.
        row(activity, "Happy holidays").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(context.getString(R.string.system_notification_not_supported_message), message)
    }

    @Test
    fun badgeCountsTheUnreadNotifications() {
        seed()

        // The counts come from the API repository, not the centre's screen: seed gives 2 unread of
        // 3, the third being marked read.
        val counts = NetworkModule.provideApiRepository(context).execute().blockingGet().data.notificationsCounts

        assertEquals(2, counts.unreadNotifications)
        assertEquals(3, counts.totalNotifications)
    }

    @Test
    fun listThatCannotLoadShowsTheError() {
        seed()
        server.stop()

        // With no rows to come, the wait is on a toast instead.
        open { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
    }
}
