/*
 * Attaches a given offer list to a negotiation and expands it into NegotiationOffer entries
 * through OfferItemsMapper.
 */
package app.negotiation2;

import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import io.reactivex.functions.BiFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OffersAttacher implements BiFunction<List<Offer>, TradeItemNegotiation<Serializable>, ArrayList<NegotiationOffer<Serializable>>> {
    public final OfferItemsMapper offerMapper;

    public OffersAttacher(OfferItemsMapper offerMapper) {
        this.offerMapper = offerMapper;
    }

    @Override
    public ArrayList<NegotiationOffer<Serializable>> apply(List<Offer> offers, TradeItemNegotiation<Serializable> negotiation) throws Exception {
        // The negotiation is changed in place before mapping, so any previous offers are replaced
        // and the caller's object keeps the new ones afterwards.
        negotiation.setOffers(offers);
        ArrayList<NegotiationOffer<Serializable>> apply = offerMapper.apply(negotiation);
        return apply;
    }
}
