/*
 * Expands one TradeItemNegotiation into a list of NegotiationOffer, one per offer it holds. Each
 * offer is passed with the whole negotiation to the injected BiFunction, so every result is built
 * from its offer plus the shared parent.
 */
package app.negotiation2;

import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferItemsMapper implements Function<TradeItemNegotiation<Serializable>, List<NegotiationOffer<Serializable>>> {
    public final BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> offerMapper;

    public OfferItemsMapper(BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> offerMapper) {
        this.offerMapper = offerMapper;
    }

    @Override
    public ArrayList<NegotiationOffer<Serializable>> apply(TradeItemNegotiation<Serializable> tradeItemNegotiation) throws Exception {
        List<Offer> offers = tradeItemNegotiation.getOffers();
        ArrayList<NegotiationOffer<Serializable>> result = new ArrayList<>();
        // Results keep the offers' order; an empty offer list gives an empty result, and a null
        // one throws.
        for (Offer offer : offers) {
            NegotiationOffer<Serializable> negotiationOffer = offerMapper.apply(offer, tradeItemNegotiation);
            result.add(negotiationOffer);
        }
        return result;
    }
}
