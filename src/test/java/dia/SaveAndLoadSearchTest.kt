package dia

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.savedsearch2.SavedSearchRepository
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import com.zenvozo.diamonds.impl.search.saved.dialog.LoadSavedSearchesDialogFragment
import com.zenvozo.diamonds.impl.search.saved.dialog.save_search.SaveSavedSearchDialogFragment
import com.zenvozo.diamonds.impl.widget.diamond_search_pager.DiamondSearchViewPager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import searchpager.SearchPagerAction
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.SavedSearchApiStandIn
import userinfo.UserInfoProvider

/**
 * Saving the Diamonds tab's search with a name and a notification option (the tab's Save search
 * action and its dialog), and loading a saved search back into the form (Load search).
 */
@RunWith(RobolectricTestRunner::class)
class SaveAndLoadSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Filled by the route registered in setUp: one entry for each time the form opens results,
     * holding the holder's value or null.
     */
    private val results = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
        // Registered under the title the form navigates to for results, so pressing Search lands
        // here and the test can wait on the list growing.
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
            override fun getTitle() = "diamond search results"
            override fun accept(context: Context, holder: Holder<Any>?) {
                results += holder?.value
            }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openTab(search: DiamondSearch): FragmentActivity {
        // The route needs a launching activity; the intent it starts is read back from the shadow
        // and used to build the real form activity. The form therefore receives the search the
        // same way the app passes it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("find diamonds request", from, Holder(search))
        val activity = Robolectric.buildActivity(FindDiamondsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun action(activity: FragmentActivity, action: SearchPagerAction): DialogFragment {
        activity.findViewById<DiamondSearchViewPager>(R.id.tab_layout).onSelectActionListener!!.invoke(action)
        ShadowLooper.idleMainLooper()
        // Each dialog is looked up by its class name as the tag; every action other than save
        // looks up the load dialog's tag.
        val tag = if (action == SearchPagerAction.SAVE_SAVED_SEARCHES) SaveSavedSearchDialogFragment::class.java.name
        else LoadSavedSearchesDialogFragment::class.java.name
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round, so work
     * finishing outside the looper can post its results. It returns quietly on timeout and leaves
     * the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Reads back, through the app's own repository, the names of the saved searches filtered to
     * daily notifications; runBlocking turns the suspend call into a plain value.
     */
    private fun savedDaily(): List<String?> = runBlocking {
        SavedSearchRepository(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
            .listSavedSearches(PagedNotificationRequest(notificationTypeOption = PagedNotificationRequest.NOTIFICATION_TYPE_DAILY))
            .data.diamondSearches.map { it.filter.selectionName }
    }

    @Test
    fun aSearchSavedWithANameAndDailyNotificationsLoadsBackIntoTheForm() {
        val ovals = openTab(search { filter.shape.shapes = listOf("Oval") })
        val save = action(ovals, SearchPagerAction.SAVE_SAVED_SEARCHES).requireView()
        save.findViewById<EditText>(R.id.et_selection_name).setText("Ovals")
        // Choosing daily here is what savedDaily checks later: the name must come back in the
        // daily-filtered list.
        save.findViewById<View>(R.id.ib_daily).performClick()
        save.findViewById<View>(R.id.fl_save).performClick()
        waitFor { server.api(SavedSearchApiStandIn::class.java).names(1001).isNotEmpty() }

        assertEquals(listOf("Ovals"), server.api(SavedSearchApiStandIn::class.java).names(1001))
        assertEquals(listOf("Ovals"), savedDaily())

        val rounds = openTab(search { filter.shape.shapes = listOf("Round") })
        val load = action(rounds, SearchPagerAction.LOAD_SAVED_SEARCHES).requireView()
        val list = load.findViewById<RecyclerView>(R.id.rv_saved_searches)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out by hand at 1080×1920, since without a layout pass
        // there is no view holder at position 0 to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Idling, sleeping and idling again gives the work that follows the load time to fill the
        // form before Search is pressed.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        rounds.findViewById<View>(R.id.cl_search).performClick()
        waitFor { results.isNotEmpty() }

        val sent = server.api(DiamondSearchApiStandIn::class.java).searches().last()
        // The form opened with Round, but the request carries only Oval, so the loaded search
        // replaced the form's shapes instead of merging with them.
        assertEquals("[\"Oval\"]", sent.getAsJsonObject("filter").getAsJsonObject("shape").get("shapes").toString())
        assertEquals(listOf("Oval"), (results.single() as DiamondSearch).filter.shape.shapes)
    }

    @Test
    fun saveWaitsForAThreeLetterNameAndPastTheNotificationAllowanceANewSearchSavesWithoutNotifications() {
        val saved = SavedSearchRepository(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
        runBlocking {
            // Fills the notification allowance up front with daily searches, so the save dialog
            // opens already at the limit.
            repeat(SavedSearchApiStandIn.MAX_NOTIFICATIONS) {
                saved.saveSearch(search {
                    filter.selectionName = "Alert $it"
                    additionalFilter.notification.notificationType = PagedNotificationRequest.NOTIFICATION_TYPE_DAILY
                })
            }
        }
        val tab = openTab(search { filter.shape.shapes = listOf("Pear") })
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        val save = action(tab, SearchPagerAction.SAVE_SAVED_SEARCHES).requireView()
        val name = save.findViewById<EditText>(R.id.et_selection_name)
        val saveButton = save.findViewById<View>(R.id.fl_save)

        // Two letters keep Save disabled and five enable it.
        name.setText("Pe")
        assertEquals(false, saveButton.isEnabled)
        name.setText("Pears")
        assertEquals(true, saveButton.isEnabled)
        // At the limit the dialog preselects no notification, disables the daily and immediate
        // options, and shows the limit message.
        assertEquals(true, save.findViewById<android.widget.RadioButton>(R.id.ib_no_notification).isChecked)
        assertEquals(false, save.findViewById<View>(R.id.ib_daily).isEnabled)
        assertEquals(false, save.findViewById<View>(R.id.ib_immediately).isEnabled)
        assertEquals(View.VISIBLE, save.findViewById<View>(R.id.tv_max_reached_notifications).visibility)

        saveButton.performClick()
        waitFor { "Pears" in server.api(SavedSearchApiStandIn::class.java).names(1001) }
        // The daily list still holds only the seeded alerts, so Pears was stored without a
        // notification; sorting makes the check independent of the order the server returns.
        assertEquals(listOf("Alert 0", "Alert 1", "Alert 2", "Alert 3", "Alert 4"), savedDaily().sortedBy { it })
    }

    @Test
    fun saveSearchTurnsOnWithTheFormsFirstPickAndOpensTheSaveDialog() {
        val tab = openTab(DiamondSearch())
        // Waits until the shape items are laid out, because the test taps one of them below.
        waitFor { (tab.findViewById<RecyclerView>(R.id.view_shapes_select)?.childCount ?: 0) > 0 }
        // Finds the Compose node whose description contains Save search, then climbs its parents
        // to the nearest node with a click action; that node's Disabled semantics are what the
        // test reads.
        fun saveSearch() = shell.composeNodes(tab)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Save search") }
            .let { icon -> generateSequence(icon) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // With no filter picked, Save search carries the Disabled semantics.
        assertNotNull(saveSearch().config.getOrNull(SemanticsProperties.Disabled))

        val shapes = tab.findViewById<RecyclerView>(R.id.view_shapes_select)
        (0 until shapes.childCount).map { shapes.getChildAt(it) }.first { "Round" in shell.textViews(it).map { t -> t.text.toString() } }.performClick()
        idleUntil(tab) { saveSearch().config.getOrNull(SemanticsProperties.Disabled) == null }
        assertNull(saveSearch().config.getOrNull(SemanticsProperties.Disabled))

        // Invokes the node's OnClick action directly rather than simulating a touch.
        saveSearch().config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(tab) { tab.supportFragmentManager.findFragmentByTag(SaveSavedSearchDialogFragment::class.java.name) != null }
        assertNotNull(tab.supportFragmentManager.findFragmentByTag(SaveSavedSearchDialogFragment::class.java.name))
    }
}
