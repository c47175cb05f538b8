package dia

import adapter.SimpleListAdapter
import android.app.Activity
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.quicksearch.QuickSearchPopup
import app.quicksearch.SearchMode
import com.zenvozo.dashboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.DiamondSearchApiStandIn

/**
 * The quick search popup (nothing in the app opens it, so the test shows it over a screen): a lab
 * number with no listing of the member's says so; the lab number of one of the member's listings
 * hands the term on to show its results and is kept in the popup's history.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSearchPopupTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aFoundLabNumberIsHandedOnAndKeptInTheHistory() {
        val server = startSignedIn(context)
        try {
            resetSearchProviders()
            val stock = server.api(DiamondSearchApiStandIn::class.java)
            val id = stock.ids()[0]
            // One of the stand-in's diamonds is the signed-in member's (account 1001) own listing.
            stock.listing(id).getAsJsonObject("seller").addProperty("accountID", 1001)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            var opened: Pair<SearchMode, String>? = null
            val popup = QuickSearchPopup(activity, { mode, term -> opened = mode to term }, {}, {})
            popup.showAsDropDown(activity.window.decorView)
            val field = popup.contentView.findViewById<EditText>(R.id.et_search_query)

            field.setText("9999999999")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil(activity) { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No items match this query", ShadowToast.getTextOfLatestToast())

            val lab = (2200000000L + id).toString()
            field.setText(lab)
            popup.contentView.findViewById<android.view.View>(R.id.btn_search).performClick()
            idleUntil(activity) { opened != null }
            assertEquals(SearchMode.DIAMONDS to lab, opened)
            assertEquals(listOf(lab), stock.searches().last().getAsJsonObject("filter").getAsJsonArray("labReportNumbers").map { it.asString })

            popup.dismiss()
            popup.showAsDropDown(activity.window.decorView)
            @Suppress("UNCHECKED_CAST")
            val history = popup.contentView.findViewById<RecyclerView>(R.id.rv_last_searches).adapter as SimpleListAdapter<String>
            idleUntil(activity) { history.items.isNotEmpty() }
            assertEquals(listOf(lab), history.items)
        } finally {
            server.stop()
        }
    }
}
