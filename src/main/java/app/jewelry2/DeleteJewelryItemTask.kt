/*
 * Pairs a DeleteJewelryItem event with seller event properties built from the Android context, and
 * hands both to DelegatingAnalyticEvent through its constructor.
 */
package app.jewelry2

import analytics.events.SellerEventProperties
import android.content.Context
import app.analytics4.DelegatingAnalyticEvent

class DeleteJewelryItemTask(
    itemId: Long?,
    itemType: String?,
    price: Long?,
    context: Context,
) : DelegatingAnalyticEvent(
    analyticEvent = DeleteJewelryItem(itemId, itemType, price),
    eventContainerReceiver = SellerEventProperties(context),
)
