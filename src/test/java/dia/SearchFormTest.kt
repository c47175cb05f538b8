package dia

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.base.presentation.widget.SectionDividerView
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * The Diamonds tab's search form (FindDiamondsFragment's sections), opened by its route: the
 * member picks a shape, a colour range, a size and a lab; the section's count shows the pick, and Search
 * sends those filters to the back end and opens the results with them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFormTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Each search the form hands to the results route, in order; a test expects exactly one entry
     * after pressing Search.
     */
    private val reached = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = startSignedIn(context)
        resetSearchProviders()
        SdkConfig.getAppConfig().registerActivityRoute(object : ContextConsumer<Any> {
            override fun getTitle() = "diamond search results"
            override fun accept(context: Context, holder: Holder<Any>?) {
                reached += holder?.value
            }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openForm(search: DiamondSearch): FragmentActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigating from a throwaway activity yields the intent the route starts, which is then
        // used to build the form itself.
        SdkConfig.getAppConfig().navigateWithSpec("FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR", from, Holder(search))
        val activity = Robolectric.buildActivity(
            com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity::class.java, shadowOf(from).nextStartedActivity
        ).setup().get()
        // Returns once the shape list has children, the point at which the form's sections can be
        // tapped.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.view_shapes_select)?.childCount ?: 0) > 0 }
        return activity
    }

    /** Taps the item of a section's list that shows this text. */
    private fun tap(activity: Activity, listId: Int, text: String) {
        // Only children currently attached to the list are searched, so the item must be laid out;
        // first throws if no child shows the text.
        val list = activity.findViewById<ViewGroup>(listId)
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, text) }.performClick()
    }

    /**
     * Walks the view tree depth first; a match needs a TextView whose text equals the string
     * exactly.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    private fun pressSearch(activity: Activity): com.google.gson.JsonObject {
        activity.findViewById<View>(R.id.cl_search).performClick()
        idleUntil { reached.isNotEmpty() }
        return server.api(DiamondSearchApiStandIn::class.java).searches().last().getAsJsonObject("filter")
    }

    @Test
    fun theShapeColourAndSizePickedOnTheFormAreSearchedAndOpenTheResults() {
        val activity = openForm(DiamondSearch())

        tap(activity, R.id.view_shapes_select, "Round")
        tap(activity, R.id.view_white_color_select, "D")
        // Tapping D and then G sets a range: D becomes colorFrom and G becomes colorTo, both in
        // the request and in the opened search.
        tap(activity, R.id.view_white_color_select, "G")
        activity.findViewById<EditText>(R.id.et_size_from).setText("1")
        activity.findViewById<EditText>(R.id.et_size_to).setText("2")
        tap(activity, R.id.view_labs_select, "GIA")

        assertEquals("1", activity.findViewById<TextView>(R.id.tv_shape_selected_count).text.toString())
        // The lab section counts its one pick, GIA, just as the shape section counts Round.
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_grading_report_selected_count).text.toString())
        val sent = pressSearch(activity)
        assertEquals("[\"Round\"]", sent.getAsJsonObject("shape").get("shapes").toString())
        assertEquals("D", sent.getAsJsonObject("color").get("colorFrom").asString)
        assertEquals("G", sent.getAsJsonObject("color").get("colorTo").asString)
        // Only sizeFrom is checked in the request; sizeTo, 2, is checked on the search handed to
        // the results.
        assertEquals(1.0, sent.getAsJsonObject("size").get("sizeFrom").asDouble, 0.0)
        assertEquals("[\"GIA\"]", sent.get("labs").toString())
        val opened = (reached.single() as DiamondSearch).filter
        assertEquals(listOf("Round"), opened.shape.shapes)
        assertEquals("D" to "G", opened.color.colorFrom to opened.color.colorTo)
        assertEquals(2.0, opened.size.sizeTo!!, 0.0)
    }

    @Test
    fun switchingTheColourToFancyDropsTheWhiteColourRange() {
        val activity = openForm(search {
            filter.shape.shapes = listOf("Round")
            filter.color.colorFrom = "D"
            filter.color.colorTo = "G"
        })

        // The form starts with a D to G white range, and switching to fancy must clear that range
        // from the request.
        tap(activity, R.id.toggle_color_type, activity.getString(R.string.fancy))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group_fancy_color).visibility)
        val sent = pressSearch(activity).getAsJsonObject("color")
        assertNull(sent.get("colorFrom"))
        // Either field name may carry the white-colour flag; when both are absent, the fallback of
        // true makes the check fail.
        assertFalse(sent.get("whiteColor")?.asBoolean ?: sent.get("isWhiteColor")?.asBoolean ?: true)
    }

    @Test
    fun theFirstTapOnASectionHeaderGivenAnExpandListenerExpandsIt() {
        val activity = openForm(DiamondSearch())
        // Scrolling to position 2 lets the recycler bind the inclusions header, so findViewById
        // can reach it.
        activity.findViewById<RecyclerView>(R.id.rv_form_values).scrollToPosition(2)
        idleUntil { activity.findViewById<View>(R.id.divider_inclusions) != null }
        val header = activity.findViewById<SectionDividerView>(R.id.divider_inclusions)
        val changes = mutableListOf<Boolean>()
        // Starting collapsed, a single click should report exactly one change, to expanded.
        header.setExpandedWithListener(false) { changes += it }

        header.performClick()

        assertEquals(listOf(true), changes)
    }
}
