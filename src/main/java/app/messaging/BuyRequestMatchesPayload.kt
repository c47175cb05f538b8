/*
 * BaseRequest payload covering several buy request ids with a single matches count.
 */
package app.messaging

class BuyRequestMatchesPayload(
    val action: String,
    val buyRequestIds: List<Int>,
    val ownerAccountId: Int,
    val matchesCount: Int,
) : BaseRequest()
