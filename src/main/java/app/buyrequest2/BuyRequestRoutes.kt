package app.buyrequest2

import android.content.Context
import app.buyrequest2.BuyRequestListSpec.Companion.BuyRequestListType
import app.result.ContextConsumer
import app.result.Holder

/** Opens one buy request ("Buy Request Activity Buyer"); a null holder throws, as the callers always give one. */
class BuyRequestRoute : ContextConsumer<BuyRequestActivitySpec> {
    override fun accept(context: Context, holder: Holder<BuyRequestActivitySpec>?) =
        context.startActivity(BuyRequestActivity.createIntent(context, holder!!.value))

    override fun getTitle(): String = "Buy Request Activity Buyer"
}

/** Opens the buy request list ("BUY_REQUESTS"); without a spec (the More menu) the basic list. */
class BuyRequestsRoute : ContextConsumer<BuyRequestListSpec> {
    override fun accept(context: Context, holder: Holder<BuyRequestListSpec>?) =
        context.startActivity(
            BuyRequestListActivity.createIntent(context, holder?.value ?: BuyRequestListSpec(BuyRequestListType.BASIC))
        )

    override fun getTitle(): String = "BUY_REQUESTS"
}
