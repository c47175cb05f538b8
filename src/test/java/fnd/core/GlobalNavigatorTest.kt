/*
 * Checks the app navigator's route table. A route registered under its title is found by that name
 * and handed the held value. A locked feature diverts navigation to the configured handler.
 * navigateWithSpec called from an activity reaches the same routes. Each test configures
 * permissions before registering, and the lock test restores an unlocked configuration before it
 * ends.
 */
package fnd.core

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.core.permissions.LockedFeature
import com.zenvozo.core.permissions.ZenvoZoPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalNavigatorTest {

    /** A route as the feature modules write them: opens a screen for the held id. */
    private class DetailsRoute : ContextConsumer<Long> {
        /**
         * The title is the name navigate looks the route up by, and the description is the feature
         * key that the lock in the second test matches.
         */
        override fun getTitle() = "diamond details"
        override fun getDescription() = "feature_diamondsearch"
        /**
         * The holder must not be null. NEW_TASK is added because the first test starts the screen
         * from the application context, which has no task of its own.
         */
        override fun accept(context: Context, holder: Holder<Long>?) {
            context.startActivity(
                Intent().setClassName(context, "com.zenvozo.DetailsActivity")
                    .putExtra("id", holder!!.value)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun registeredRouteStartsItsScreenByName() {
        val navigator = SdkConfig.getAppConfig()
        navigator.configure(ZenvoZoPermissions(), null)
        navigator.registerActivityRoute(DetailsRoute())

        navigator.navigate("diamond details", context, Holder(42L))

        // Starts made from the application context are recorded on the application's shadow, where
        // the intent is read back.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("com.zenvozo.DetailsActivity", started.component!!.className)
        assertEquals(42L, started.getLongExtra("id", 0))
    }

    @Test
    fun lockedFeatureGoesToTheHandlerInsteadOfTheScreen() {
        val navigator = SdkConfig.getAppConfig()
        var shown: Pair<String, String>? = null
        // The handler receives the lock's message as its title and the route's feature key as its
        // description; the third argument is ignored.
        navigator.configure(
            ZenvoZoPermissions(setOf(LockedFeature(7, "feature_diamondsearch", "Upgrade to search"))),
        ) { title, description, _ -> shown = title to description }
        navigator.registerActivityRoute(DetailsRoute())

        navigator.navigate("diamond details", context, Holder(42L))

        assertEquals("Upgrade to search" to "feature_diamondsearch", shown)
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        // Unlocks again, so the lock set here does not stay on the navigator.
        navigator.configure(ZenvoZoPermissions(), null)
    }

    @Test
    fun navigateWithSpecFromAnActivityUsesTheActivityRoutes() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = SdkConfig.getAppConfig()
        navigator.configure(ZenvoZoPermissions(), null)
        navigator.registerActivityRoute(DetailsRoute())

        navigator.navigateWithSpec("diamond details", activity, Holder(7L))

        // Here the intent is recorded on the activity's shadow, which shows the activity itself
        // was used as the context.
        assertEquals("com.zenvozo.DetailsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
