/*
 * Holds a negotiation, an optional common offer and an optional actor, with equals, hashCode and
 * toString each built from all three fields.
 */
package negotiation

import app.filters.NegotiationOffer
import app.filters.TradeItemNegotiation

import java.io.Serializable

class TradeItemDetailsActivitySpec(
    val negotiation: TradeItemNegotiation<Serializable>,
    val commonOffer: NegotiationOffer<Serializable>?,
    val actor: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeItemDetailsActivitySpec) return false
        if (negotiation != other.negotiation) return false
        if (commonOffer != other.commonOffer) return false
        if (actor != other.actor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = negotiation.hashCode()
        // Combines the fields with multiplier 31, and a null field adds 0, so specs that are equal
        // always hash alike.
        result = 31 * result + (commonOffer?.hashCode() ?: 0)
        result = 31 * result + (actor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TradeItemDetailsActivitySpec(negotiation=$negotiation, commonOffer=$commonOffer, actor=$actor)"
    }
}
