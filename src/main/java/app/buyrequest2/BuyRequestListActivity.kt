package app.buyrequest2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.R
import app.buyrequest2.BuyRequestListSpec.Companion.BuyRequestListType

/**
 * The list of buy requests, written from its callers (the route "BUY_REQUESTS": a notification
 * opens the active requests, the More menu the list with no spec). Nothing in the app loads the
 * requests, so the screen shows what its BuyRequestListSpec holds: which list, and the chat
 * channel for a list opened from one.
 */
class BuyRequestListActivity : AppCompatActivity() {

    lateinit var spec: BuyRequestListSpec

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_request_list)
        spec = BuyRequestListSpec(
            BuyRequestListType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: BuyRequestListType.BASIC.name),
            intent.getStringExtra(EXTRA_CHANNEL_URL)
        )
        findViewById<TextView>(R.id.buy_request_list_title).setText(
            when (spec.type) {
                BuyRequestListType.ACTIVE_REQUESTS -> R.string.buy_requests_active
                BuyRequestListType.MY_BUY_REQUESTS -> R.string.buy_requests_mine
                else -> R.string.buy_requests_title
            }
        )
        findViewById<View>(R.id.buy_request_list_back).setOnClickListener { finish() }
        val channel = findViewById<TextView>(R.id.buy_request_list_channel)
        // channelUrl means something only for a list opened from a chat channel.
        if (spec.type == BuyRequestListType.WITH_CHANNEL_URL && spec.channelUrl != null) {
            channel.text = getString(R.string.buy_requests_of_channel, spec.channelUrl)
            channel.visibility = View.VISIBLE
        } else {
            channel.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_TYPE = "buy request list type"
        private const val EXTRA_CHANNEL_URL = "buy request list channel url"

        fun createIntent(context: Context, spec: BuyRequestListSpec): Intent =
            Intent(context, BuyRequestListActivity::class.java)
                .putExtra(EXTRA_TYPE, spec.type.name)
                .putExtra(EXTRA_CHANNEL_URL, spec.channelUrl)
    }
}
