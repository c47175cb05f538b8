package com.zenvozo.gartanix.impl.item

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import negotiation.TradeItemDetailsActivitySpec

/** Opens a multi-item negotiation's items ("trade item details activity", TradeItemNavigator's multi-item case). */
class TradeItemsDetailsRoute : ContextConsumer<TradeItemDetailsActivitySpec> {
    override fun accept(context: Context, holder: Holder<TradeItemDetailsActivitySpec>?) {
        val spec = holder!!.value
        context.startActivity(TradeItemsDetailsActivity.createIntent(context, spec.negotiation, spec.commonOffer, spec.actor))
    }

    override fun getTitle(): String = "trade item details activity"
}
