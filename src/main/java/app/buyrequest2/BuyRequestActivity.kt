/*
 * Rebuilds a BuyRequestActivitySpec from the extras that createIntent writes and titles the screen
 * with the request id. It then adds three tabs, and choosing one makes show fill the single
 * content text view. The starting tab is taken from saved state first, then from the spec, then
 * from whether the request has responses. The selected tab is saved on each state save, so a
 * recreated activity reopens the same tab.
 */
package app.buyrequest2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.zenvozo.R
import app.buyrequest2.BuyRequestTabSpec.Companion.BuyRequestTabType

/**
 * One buy request, written from its callers (the route "Buy Request Activity Buyer", opened by a
 * notification with BuyRequestActivitySpec): the request, its matches and its responses as tabs.
 * Nothing in the app loads a request's contents, so each tab shows what its spec holds: the
 * request's number and, for the matches and responses tabs, their BuyRequestTabSpec.
 */
class BuyRequestActivity : AppCompatActivity() {

    lateinit var spec: BuyRequestActivitySpec
    private lateinit var tabs: TabLayout
    private lateinit var content: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_request)
        // Missing extras fall back to id 0 and no responses. The tab index is null only when its
        // extra is absent, because createIntent leaves it out for a spec without one.
        spec = BuyRequestActivitySpec(
            intent.getIntExtra(EXTRA_ID, 0),
            intent.getBooleanExtra(EXTRA_HAS_RESPONSE, false),
            if (intent.hasExtra(EXTRA_TAB)) intent.getIntExtra(EXTRA_TAB, 0) else null
        )
        findViewById<TextView>(R.id.buy_request_title).text = getString(R.string.buy_request_title, spec.buyRequestId)
        findViewById<android.view.View>(R.id.buy_request_back).setOnClickListener { finish() }
        content = findViewById(R.id.buy_request_content)
        tabs = findViewById(R.id.buy_request_tabs)
        // Tabs are added unselected, so no selection fires before the listener is attached; the
        // explicit select below then triggers show for the starting tab.
        listOf(R.string.buy_request_tab_request, R.string.buy_request_tab_matches, R.string.buy_request_tab_responses)
            .forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A null initialTabIndex leaves the choice here: the responses when the request has any.
        val initial = savedInstanceState?.getInt(EXTRA_TAB) ?: spec.initialTabIndex ?: if (spec.hasResponse) RESPONSES_TAB else REQUEST_TAB
        // Example: on a fresh start with hasResponse true and no index, the tab is RESPONSES_TAB,
        // 2. coerceIn clamps an index out of range, so 5 becomes 2 and -1 becomes 0, and getTabAt
        // always finds a tab.
        tabs.getTabAt(initial.coerceIn(REQUEST_TAB, RESPONSES_TAB))?.select()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This uses the same key as the intent extra, and onCreate reads the saved value ahead of
        // the spec.
        outState.putInt(EXTRA_TAB, tabs.selectedTabPosition)
    }

    fun show(position: Int) {
        // Positions 1 and 2 build a BuyRequestTabSpec and show text naming the request's matches
        // or responses. Any other position is treated as the request tab and reports whether the
        // request has responses.
        content.text = when (position) {
            MATCHES_TAB, RESPONSES_TAB -> {
                val tab = BuyRequestTabSpec(spec.buyRequestId, if (position == MATCHES_TAB) BuyRequestTabType.MATCHES else BuyRequestTabType.RESPONSES)
                getString(
                    if (tab.type == BuyRequestTabType.MATCHES) R.string.buy_request_matches_of else R.string.buy_request_responses_of,
                    tab.buyRequestId
                )
            }
            else -> getString(
                if (spec.hasResponse) R.string.buy_request_has_responses else R.string.buy_request_no_responses,
                spec.buyRequestId
            )
        }
    }

    companion object {
        const val REQUEST_TAB = 0
        const val MATCHES_TAB = 1
        const val RESPONSES_TAB = 2
        private const val EXTRA_ID = "buy request id"
        private const val EXTRA_HAS_RESPONSE = "buy request has response"
        private const val EXTRA_TAB = "buy request initial tab"

        /**
         * Writes the extras that onCreate reads. initialTabIndex is put only when non-null, so
         * hasExtra can tell a missing index from tab 0.
         */
        fun createIntent(context: Context, spec: BuyRequestActivitySpec): Intent =
            Intent(context, BuyRequestActivity::class.java)
                .putExtra(EXTRA_ID, spec.buyRequestId)
                .putExtra(EXTRA_HAS_RESPONSE, spec.hasResponse)
                .apply { spec.initialTabIndex?.let { putExtra(EXTRA_TAB, it) } }
    }
}
