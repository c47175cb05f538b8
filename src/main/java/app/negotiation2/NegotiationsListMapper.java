/*
 * Flattens a list of negotiations into one list of offers. Each negotiation goes through the item
 * mapper to a TradeItemNegotiation. OfferItemsMapper then expands that into NegotiationOffer
 * entries, which are appended in input order.
 */
package app.negotiation2;

import androidx.annotation.NonNull;

import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.filters.NegotiationOffer;

public class NegotiationsListMapper implements Function<List<Negotiation>, ArrayList<NegotiationOffer<Serializable>>> {
    public final Function<Negotiation, TradeItemNegotiation<Serializable>> itemMapper;
    public final OfferItemsMapper offerMapper;

    public NegotiationsListMapper(@NonNull Function<Negotiation, TradeItemNegotiation<Serializable>> itemMapper,
                                  @NonNull OfferItemsMapper offerMapper) {
        this.itemMapper = itemMapper;
        this.offerMapper = offerMapper;
    }

    @Override
    public ArrayList<NegotiationOffer<Serializable>> apply(List<Negotiation> negotiations) throws Exception {
        ArrayList<NegotiationOffer<Serializable>> list = new ArrayList<>();
        // An empty input yields an empty list; a null input throws as soon as it is iterated.
        for (Negotiation item : negotiations) {
            TradeItemNegotiation<Serializable> itemNegotiation = itemMapper.apply(item);
            ArrayList<NegotiationOffer<Serializable>> offers = offerMapper.apply(itemNegotiation);
            // Order is kept, with all offers of the first negotiation before those of the second;
            // two negotiations with 2 and 3 offers give 5 entries.
            list.addAll(offers);
        }
        return list;
    }
}
