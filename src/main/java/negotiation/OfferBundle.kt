/*
 * Groups an offer, its negotiation and a party role together.
 */
package negotiation

import app.filters.Negotiation
import app.filters.Offer
import app.filters.PartyRole

class OfferBundle(val offerType: PartyRole, val offer: Offer, val negotiation: Negotiation)
