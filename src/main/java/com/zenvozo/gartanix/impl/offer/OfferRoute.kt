package com.zenvozo.gartanix.impl.offer

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import negotiation.TradeOfferSpec

/** Opens one offer on its first section ("OFFER_WITH_INITIAL_TAB_ROUTE", from the notifications). */
class OfferRoute : ContextConsumer<TradeOfferSpec> {
    override fun accept(context: Context, holder: Holder<TradeOfferSpec>?) =
        context.startActivity(OfferActivity.createIntent(context, holder!!.value))

    override fun getTitle(): String = "OFFER_WITH_INITIAL_TAB_ROUTE"
}
