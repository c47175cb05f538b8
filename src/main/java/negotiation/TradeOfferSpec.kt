/*
 * Carries ids, a seller flag and the starting tab, with reference equality.
 */
package negotiation

import app.negotiation2.NegotiationSection

class TradeOfferSpec(
    val negotiationId: Long,
    val offerId: Long,
    val isSellerOffer: Boolean,
    val initialTab: NegotiationSection
)
