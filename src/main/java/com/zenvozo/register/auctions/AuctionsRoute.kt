package com.zenvozo.register.auctions

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import market.TradingMode

/**
 * Routes "OBDEVO_AUCTIONS_ROUTE" and "BUY_AND_SELL_AUCTIONS_ROUTE" (the More menu's auction
 * entries): open the auction programme's page of that trading mode.
 */
class AuctionsRoute(private val mode: TradingMode) : ContextConsumer<Any> {

    override fun getTitle() = "${mode.name}_AUCTIONS_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(AuctionsActivity.createIntent(context, mode))
    }
}
