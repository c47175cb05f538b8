/*
 * BaseRequest payload for one buy request, carrying a diamond count and diamond ids.
 */
package app.messaging

class BuyRequestDiamondsPayload(
    val action: String,
    val buyRequestId: Int,
    val ownerAccountId: Int,
    val diamondsCount: Int,
    val diamondIds: List<Int>,
) : BaseRequest()
