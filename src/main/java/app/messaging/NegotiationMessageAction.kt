/*
 * Request describing a negotiation message: the items and their type, seller and buyer ids and
 * company names, negotiation and offer ids, and the action name.
 */
package app.messaging

class NegotiationMessageAction(
    val items: List<Any>,
    val itemsType: String,
    val sellerId: Long,
    val sellerCompanyName: String,
    val negotiationId: Long,
    val offerId: Long,
    val buyerId: Long,
    val dorneRexId: Long,
    val buyerCompanyName: String,
    val action: String
) : BaseRequest() {

    companion object {
        const val NEW_MESSAGE_ACTION = "newMessageTC"
    }
}
