/*
 * Hosts the auctions screen. A TradingMode arrives as its enum ordinal in an intent extra, is
 * turned back into the enum in onCreate, and is handed to a newly added AuctionsFragment.
 */
package com.zenvozo.register.auctions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.core.utils.addFragmentNoAnimation
import market.TradingMode
import com.zenvozo.register.R
import com.zenvozo.register.auctions.auctions_screen.AuctionsFragment

class AuctionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auctions)
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra reads as 0, which gives the first TradingMode constant.
            val auctionType = TradingMode.values()[intent.getIntExtra(EXTRA_KEY_AUCTION_TYPE, 0)]
            addFragmentNoAnimation(AuctionsFragment.newInstance(auctionType), this, R.id.fragment_container)
        }
    }

    companion object {
        private const val EXTRA_KEY_AUCTION_TYPE = "auction_type_extra_key"

        fun createIntent(context: Context, type: TradingMode) =
            Intent(context, AuctionsActivity::class.java)
                .putExtra(EXTRA_KEY_AUCTION_TYPE, type.ordinal)
    }
}
