/*
 * Names one tab of a buy request by its id and whether it shows matches or responses.
 */
package app.buyrequest2

class BuyRequestTabSpec(
    val buyRequestId: Int,
    val type: BuyRequestTabType
) {
    companion object {
        enum class BuyRequestTabType { MATCHES, RESPONSES }
    }
}
