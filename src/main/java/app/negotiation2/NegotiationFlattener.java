/*
 * Flattens a BuyerGroupsResponse into one list. For each DorneRex group, in order, it appends
 * whatever NegotiationsListMapper produces from that group's negotiations. A new list is built on
 * every call, and an exception from the mapper aborts the whole call.
 */
package app.negotiation2;

import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.NegotiationOffer;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;

public class NegotiationFlattener implements Function<BuyerGroupsResponse, ArrayList<NegotiationOffer<Serializable>>> {

    public final NegotiationsListMapper negotiationMapper;

    public NegotiationFlattener(NegotiationsListMapper negotiationMapper) {
        this.negotiationMapper = negotiationMapper;
    }

    @Override
    public ArrayList<NegotiationOffer<Serializable>> apply(BuyerGroupsResponse filterNegotiationsResponse) throws Exception {
        ArrayList<NegotiationOffer<Serializable>> list = new ArrayList<>();
        for (DorneRex group : filterNegotiationsResponse.getBuyerGroups()) {
            list.addAll(negotiationMapper.apply(group.getNegotiations()));
        }
        return list;
    }
}
