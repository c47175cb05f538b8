/*
 * Checks how analytics events flow from the tracker that StorageFactory.openSession returns. The
 * signed-in user's account and member ids become event properties and the distinct id, and each
 * event name also gets a counter. Logging out flushes pending events, so the next session
 * identifies the new user. signIn stores the account information in two places and then notifies
 * the log-in observers; each test calls it before opening a session.
 */
package fnd.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account.AccountHolder
import app.account.AccountInformation
import app.analytics2.ContactSellerEvent
import app.analytics2.ExpiryChangeEvent
import app.analytics4.FirebaseAnalyticsTracker
import app.sdk.SdkConfig
import app.storage.StorageFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.AnalyticsEvent
import userinfo.UserInfoProvider

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Firebase initializes an app only once per name, and a second initializeApp of the
        // default app throws, so it is only initialized when none exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
            )
        }
    }

    private fun signIn(accountId: Long, memberId: Long) {
        val info = AccountInformation().apply { this.accountId = accountId; this.memberId = memberId; email = "m$memberId@example.com" }
        // The account is written both to the data source and to the current-user holder before the
        // observers are told.
        UserInfoProvider.getDataSource(context).accountInfo = info
        (UserInfoProvider.provideCurrentUserInformation(context) as AccountHolder).setAccountInfo(info)
        // The app tells its log-in observers that a user has signed in.
        SdkConfig.getLogInLogOutManager().asListener().onContextAttached(context)
    }

    @Test
    fun reportedEventReachesTheTrackerWithTheUsersIds() {
        signIn(12, 34)
        val analytics = StorageFactory.openSession(context)

        analytics.reportEvent(AnalyticsEvent("Contact Seller", UserInfoProvider.provideCurrentUserInformation(context)))

        val mixpanel = (analytics as FirebaseAnalyticsTracker).mixpanel
        val event = mixpanel.trackedEvents.last()
        assertEquals("Contact Seller", event.name)
        assertEquals(34L, event.properties.getLong("Member ID"))
        assertEquals(12L, event.properties.getLong("Account ID"))
        // The distinct id joins the account id and the member id with an underscore: account 12
        // and member 34 give 12_34.
        assertEquals("12_34", event.distinctId)
        // One reported event sets its counter to 1.0; the counter's name is Count followed by the
        // event name.
        assertEquals(1.0, mixpanel.people.get("Count Contact Seller"))
    }

    @Test
    fun anExpiryChangeIsNotCountedAsContactingASeller() {
        signIn(12, 34)
        val analytics = StorageFactory.openSession(context) as FirebaseAnalyticsTracker
        val user = UserInfoProvider.provideCurrentUserInformation(context)

        analytics.reportEvent(ContactSellerEvent("Buy Request", 2, user))
        analytics.reportEvent(ExpiryChangeEvent(false, true, user))

        // The contact-seller event is tracked under its type name followed by Contact Seller.
        // Exactly one such event and a count of 1.0 show that the expiry change added to neither.
        assertEquals(1, analytics.mixpanel.trackedEvents.count { it.name == "Buy Request, Contact Seller" })
        assertEquals(1.0, analytics.mixpanel.people.get("Count Buy Request, Contact Seller"))
    }

    @Test
    fun logOutFlushesEventsAndTheNextSessionIdentifiesTheNewUser() {
        signIn(12, 34)
        val first = StorageFactory.openSession(context) as FirebaseAnalyticsTracker
        first.reportEvent(AnalyticsEvent("Search"))

        // Detaching the context is how log-out is signalled here; after it, the Search event must
        // appear among the sent events.
        SdkConfig.getLogInLogOutManager().asListener().onContextDetached(context)

        assertTrue(first.mixpanel.sentEvents.any { it.name == "Search" })
        signIn(56, 78)
        val second = StorageFactory.openSession(context) as FirebaseAnalyticsTracker
        // Another sign-in yields a new tracker object rather than the first one, and its events
        // carry 56_78.
        assertNotSame(first, second)
        second.trackEvent(AnalyticsEvent("Search"))
        assertEquals("56_78", second.mixpanel.trackedEvents.last().distinctId)
    }
}
