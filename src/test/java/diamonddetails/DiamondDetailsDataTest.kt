/*
 * Tests of the diamond data calls without a screen. Each test builds a DiamondService over the
 * retrofit and URL config read after a fresh signed-in server has started, and reads details
 * through its blocking getDiamond. Note requests go through a RequestPresenter whose view is
 * Calls, which records each callback. Because the presenter answers asynchronously, each request
 * is awaited by callback count before the next one is sent. Tracking uses the service's blocking
 * calls directly.
 */
package diamonddetails

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import app.savedsearch2.SavedSearchRepository
import category.RequestPresenter
import category.ResultView
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.api.network.request.PageRequest
import dia.startSignedIn
import diamonds.service.DiamondService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn
import userinfo.UserInfoProvider

/**
 * The diamond details data (DiamondApi through the app's DiamondService): a diamond's details,
 * its personal note through the note presenter (save, edit, delete, error), and tracking.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondDetailsDataTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Shares one retrofit and one URL config with the upload client and the saved-search
     * repository it is built with.
     */
    private lateinit var service: DiamondService
    private var diamondId = 0

    /**
     * Records each ResultView callback by name in the order it arrives, so a test checks the whole
     * sequence at once.
     */
    private class Calls : ResultView {
        val seen = mutableListOf<String>()
        override fun showError() { seen += "error" }
        override fun showResult() { seen += "result" }
        override fun showSuccess() { seen += "success" }
    }

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val retrofit = UserInfoProvider.getRetrofit(context)
        val urls = SdkConfig.getConfigAccess(context)
        service = DiamondService(retrofit, urls, MediaUploadClient(retrofit, urls), SavedSearchRepository(retrofit, urls))
        diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Fetches the details again on each call and blocks for the result, so every read sees the
     * server's current state.
     */
    private fun details() = service.getDiamond(diamondId, null).blockingGet().data

    /**
     * Waits until at least count callbacks have been seen, for up to 10 seconds. Unlike awaitUntil
     * it does no final idle, and a timeout passes silently so that the assertions report it.
     */
    private fun awaitCall(calls: Calls, count: Int) {
        val until = System.currentTimeMillis() + 10_000
        while (calls.seen.size < count && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds a note request whose id defaults to the test's diamond and is widened to Long for the
     * note's field.
     */
    private fun note(text: String, category: String, id: Int = diamondId) = DiamondNote().apply {
        diamondId = id.toLong()
        noteText = text
        noteCategory = category
    }

    @Test
    fun aPersonalNoteIsSavedEditedAndDeletedOnTheDiamondsDetails() {
        val calls = Calls()
        val presenter = RequestPresenter(calls, service)
        assertEquals("STK$diamondId", details().vendorStocknumber)
        assertNull(details().note)

        // Two saves for the same diamond: the second replaces the first, so the server holds one
        // note with the later text and category.
        presenter.handleRequest(note("Ask for a better price", "Red Category"))
        awaitCall(calls, 1)
        presenter.handleRequest(note("Ask for a video", "Blue Category"))
        awaitCall(calls, 2)
        val shown = details()
        assertEquals("Ask for a video", shown.note)
        assertEquals("Blue Category", shown.noteTypeTitle)
        assertEquals(1, server.api(DiamondApiStandIn::class.java).notes().size)

        // loadById with the note's id removes the note. It reports showResult, while each save
        // reported showSuccess.
        presenter.loadById(shown.noteId!!)
        awaitCall(calls, 3)
        assertEquals(listOf("success", "success", "result"), calls.seen)
        assertNull(details().note)
    }

    @Test
    fun aNoteThatTheBackEndRefusesShowsTheError() {
        val calls = Calls()
        val presenter = RequestPresenter(calls, service)
        // A note of blank text is refused, and so is loadById on id 999. Each reports showError.
        presenter.handleRequest(note("  ", "Red Category"))
        awaitCall(calls, 1)
        presenter.loadById(999)
        awaitCall(calls, 2)
        assertEquals(listOf("error", "error"), calls.seen)
    }

    @Test
    fun trackedDiamondsAreListedInGroupsAndUntracked() {
        // Before the calls the diamond is untracked. deleteDiamonds then makes tracking true, and
        // archiveDiamonds makes it false again.
        assertFalse(details().tracking!!)
        service.deleteDiamonds(listOf(diamondId)).blockingGet()
        assertTrue(details().tracking!!)
        // Tracked diamonds come back as groups, and the single group's filter lists exactly this
        // id.
        val groups = service.getTrackDiamond(PageRequest()).blockingGet().data.trackedDiamonds
        assertEquals(listOf(diamondId), groups.single().filter.diamondIDs)

        service.archiveDiamonds(listOf(diamondId)).blockingGet()
        assertFalse(details().tracking!!)
    }
}
