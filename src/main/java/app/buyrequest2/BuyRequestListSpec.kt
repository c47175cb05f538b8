/*
 * Pairs a buy request list type with an optional channel URL; only the WITH_CHANNEL_URL type
 * suggests that the URL is used.
 */
package app.buyrequest2

class BuyRequestListSpec(
    val type: BuyRequestListType,
    val channelUrl: String? = null
) {
    companion object {
        enum class BuyRequestListType {
            BASIC,
            ACTIVE_REQUESTS,
            MY_BUY_REQUESTS,
            WITH_CHANNEL_URL
        }
    }
}
