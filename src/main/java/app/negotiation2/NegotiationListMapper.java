package app.negotiation2;

import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a list of Negotiation one to one into a new ArrayList of TradeItemNegotiation, keeping
 * order, through the element mapper given at construction. An empty input gives an empty list. An
 * exception from the element mapper aborts the whole list.
 */
public class NegotiationListMapper implements Function<List<Negotiation>, ArrayList<TradeItemNegotiation<Serializable>>> {

    public final Function<Negotiation, TradeItemNegotiation<Serializable>> mapper;

    public NegotiationListMapper(Function<Negotiation, TradeItemNegotiation<Serializable>> mapper) {
        this.mapper = mapper;
    }

    @Override
    public ArrayList<TradeItemNegotiation<Serializable>> apply(List<Negotiation> negotiationList) throws Exception {
        ArrayList<TradeItemNegotiation<Serializable>> tradeItemNegotiations = new ArrayList<>();
        for (Negotiation negotiation : negotiationList) {
            tradeItemNegotiations.add(mapper.apply(negotiation));
        }
        return tradeItemNegotiations;
    }
}
