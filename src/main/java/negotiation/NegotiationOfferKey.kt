/*
 * Pairs negotiation and offer ids, and equality is by reference.
 */
package negotiation

class NegotiationOfferKey(val negotiationId: Long, val offerId: Long)
