/*
 * Drives the parcel side of the diamond search form: it opens the form through its route, switches
 * to the Parcels tab, types a minimum total size and taps Search. If the search finds parcels,
 * ParcelsActivity starts and the request the server receives is checked. If it finds none, an
 * alert says so. setUp clears the process-wide parcel repository, search service, sort store and
 * database, so each test builds them again over its own server. The last test checks that a
 * successful search clears the earlier empty result, so rebuilding the form after that success
 * shows no alert.
 */
package diamonddetails

import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.diamonds.repository.DefaultParcelRepository
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.impl.parcels.ParcelsActivity
import com.zenvozo.diamonds.impl.parcels.search.FindParcelsFragment
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import dia.idleUntil
import dia.resetSearchProviders
import dia.startSignedIn
import dia.tap
import diamonds.service.SearchRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import savedsearch.SavedSearchStoreImpl
import stubs.backend.BackendServer
import stubs.backend.ParcelApiStandIn

/** The Diamonds tab's parcel search form (its Parcels tab): Search opens the found parcels, none say so. */
@RunWith(RobolectricTestRunner::class)
class ParcelSearchFormTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        // the parcel repository, its service and the sort store are one per process
        SearchRepository::class.java.getDeclaredField("currentInstance").apply { isAccessible = true }.set(null, null)
        DefaultParcelRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SavedSearchStoreImpl.instance = null
        SavedSearchesDatabase.instance = null
    }

    @After
    fun tearDown() = server.stop()

    /** The parcels tab of the search form, its choices loaded, with the total size typed in. */
    private fun searchFrom(totalSizeFrom: String): FindDiamondsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The route only records its intent on the host; that intent is used to build the search
        // activity.
        SdkConfig.getAppConfig().navigate("FIND_DIAMONDS_EMPTY", host)
        val activity = Robolectric.buildActivity(FindDiamondsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the tab is its icon (described "Parcels") over its label
        fun tab() = shell.composeNodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Parcels")
        }
        idleUntil(activity) { tab() != null }
        // The !! is safe only because the wait above ends once the tab exists.
        tap(tab()!!)
        // the diamonds form has views of the same ids: the parcels form's own
        val form = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FindParcelsFragment>().single().requireView()
        // The shape list gets its adapter once the form's choices have loaded, so the code waits
        // for that before typing and searching.
        val shapes = form.findViewById<RecyclerView>(R.id.view_shape_select)
        idleUntil(activity) { shapes.adapter != null }
        form.findViewById<EditText>(R.id.et_total_size_from).setText(totalSizeFrom)
        // cl_search is the Search button; the search itself runs later on the looper, so callers
        // wait for its result.
        form.findViewById<View>(R.id.cl_search).performClick()
        return activity
    }

    @Test
    fun searchOpensTheParcelsOfTheTypedTotalSize() {
        // A total size of 3 matches parcels on the server; the next test's 100 matches none.
        val activity = searchFrom("3")
        var started: android.content.Intent? = null
        // nextStartedActivity hands each intent out only once, so the intent is saved on the call
        // that first returns it.
        idleUntil(activity) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertEquals(ParcelsActivity::class.java.name, started!!.component!!.className)
        val sent = server.api(ParcelApiStandIn::class.java).searches().single()
        // The typed "3" reaches the server as the number 3.0 under filter.totalSize.totalSizeFrom,
        // and exactly one search was sent.
        assertEquals(3.0, sent.getAsJsonObject("filter").getAsJsonObject("totalSize").get("totalSizeFrom").asDouble, 0.0)
    }

    @Test
    fun aSearchWithoutParcelsSaysSo() {
        val activity = searchFrom("100")
        idleUntil(activity) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        assertEquals("No parcels found", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString())
        // An empty result shows only the dialog and starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSearchWithParcelsAfterOneWithoutIsNotSaidEmptyAgain() {
        val activity = searchFrom("100")
        idleUntil(activity) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The empty result's dialog is dismissed before the second search.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // The form is looked up again with the same search as in searchFrom, because the diamonds
        // form has views with the same ids.
        val form = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FindParcelsFragment>().single().requireView()
        form.findViewById<EditText>(R.id.et_total_size_from).setText("3")
        // past the button's 700 ms guard against double taps
        Thread.sleep(800)
        // Moves the main looper's clock forward one second and runs what falls due, so the guard
        // has passed on both the wall clock and the looper's clock.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        form.findViewById<View>(R.id.cl_search).performClick()
        var started: android.content.Intent? = null
        idleUntil(activity) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(ParcelsActivity::class.java.name, started!!.component!!.className)
        // Clearing the recorded dialogs means the null check below sees only a dialog shown after
        // recreation.
        ShadowAlertDialog.reset()

        // turning the device rebuilds the form, which reads the last search's outcome again
        activity.recreate()
        // Runs the recreation and the form's rebuild, which happen on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No dialog here shows that the form now reads the successful search as the last outcome,
        // not the earlier empty one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
