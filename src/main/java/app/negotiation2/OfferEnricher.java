package app.negotiation2;

import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts each Negotiation to a TradeItemNegotiation with the first mapper. It then replaces the
 * item's offers with those OfferItemsMapper derives from the converted item. Order is kept, and
 * one output entry is produced per input.
 */
public class OfferEnricher implements Function<List<Negotiation>, List<TradeItemNegotiation<Serializable>>> {

    public final Function<Negotiation, TradeItemNegotiation<Serializable>> mapper;
    public final OfferItemsMapper offerMapper;

    public OfferEnricher(Function<Negotiation, TradeItemNegotiation<Serializable>> mapper,
                         OfferItemsMapper offerMapper) {
        this.mapper = mapper;
        this.offerMapper = offerMapper;
    }

    @Override
    public List<TradeItemNegotiation<Serializable>> apply(List<Negotiation> negotiationList) throws Exception {
        List<TradeItemNegotiation<Serializable>> tradeItemNegotiations = new ArrayList<>();
        for (Negotiation negotiation : negotiationList) {
            TradeItemNegotiation<Serializable> itemNegotiation = mapper.apply(negotiation);

            List<NegotiationOffer<Serializable>> offers = new ArrayList<>(
                    offerMapper.apply(itemNegotiation));

            // The count is overwritten only when at least one offer was produced; three offers set
            // it to 3. With zero offers, the count set by the first mapper is kept.
            if (!offers.isEmpty()) {
                itemNegotiation.setOffersCount(offers.size());
            }

            // The item receives its own fresh ArrayList, separate from the list built above.
            itemNegotiation.setOffers(new ArrayList<>(offers));
            tradeItemNegotiations.add(itemNegotiation);
        }
        return tradeItemNegotiations;
    }
}
