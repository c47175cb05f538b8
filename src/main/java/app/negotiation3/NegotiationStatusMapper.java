/*
 * Combines an Offer with a trade item built by NegotiationItemMapper to produce an offer view. It
 * splits the term sheet into known terms and extra fees, works out from the status whether the
 * negotiation is still open, and chooses the wrapper class from the trade item's runtime class.
 */
package app.negotiation3;

import android.util.Pair;

import app.filters.Offer;
import app.filters.NegotiationStatus;
import app.filters.TermSheetEntry;
import app.filters.TermType;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import io.reactivex.functions.BiFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.trade.items.DiamondsTradeItem;
import app.trade.items.AttributedTradeItem;
import app.trade.items.JewelryTradeItem;
import app.trade.items.DetailedTradeItem;
import app.trade.items.ParcelTradeItem;
import app.trade.items.FlaggedTradeItem;

public class NegotiationStatusMapper implements BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> {

    @Override
    public NegotiationOffer<Serializable> apply(Offer offer, TradeItemNegotiation<Serializable> detailedTradeItem) {
        Pair<Map<String, TermSheetEntry>, List<TermSheetEntry>> pair = partitionTermSheet(offer.getTermSheet());
        Map<String, TermSheetEntry> terms = pair.first;
        List<TermSheetEntry> extraFees = pair.second;

        String status = offer.getStatus();
        // The negotiation counts as active unless the status matches one of four closing statuses,
        // ignoring case. For example, "expired" gives false, while any other status, including an
        // unrecognised one, gives true.
        boolean activeNegotiation = !(status.equalsIgnoreCase(NegotiationStatus.DECLINED.status()) || status.equalsIgnoreCase(NegotiationStatus.WITHDRAWN.status()) ||
                status.equalsIgnoreCase(NegotiationStatus.EXPIRED.status()) || status.equalsIgnoreCase(NegotiationStatus.COMPLETED.status()));

        // Dispatches on the concrete item class: diamonds and auctions go to AttributedTradeItem,
        // jewelry to DetailedTradeItem, and parcels to FlaggedTradeItem.
        if (detailedTradeItem instanceof DiamondsTradeItem) {
            return new AttributedTradeItem<>(offer, terms, extraFees, detailedTradeItem, activeNegotiation);
        } else if (detailedTradeItem instanceof JewelryTradeItem) {
            return new DetailedTradeItem<>(offer, terms, extraFees, detailedTradeItem, activeNegotiation);
        } else if (detailedTradeItem instanceof ParcelTradeItem) {
            return new FlaggedTradeItem<>(offer, terms, extraFees, detailedTradeItem, activeNegotiation);
        }
        throw new IllegalArgumentException("Detected unknown negotiation type");
    }

    /**
     * Entries whose term TermType.fromString recognises go into the map, keyed by the raw term
     * string, and a later duplicate overwrites an earlier one. Entries it returns null for are
     * kept in order as extra fees.
     */
    public final Pair<Map<String, TermSheetEntry>, List<TermSheetEntry>> partitionTermSheet(List<TermSheetEntry> termSheet) {
        Map<String, TermSheetEntry> terms = new HashMap<>();
        List<TermSheetEntry> extraFees = new ArrayList<>();
        for (TermSheetEntry entry : termSheet) {
            TermType term = TermType.fromString(entry.getTerm());
            if (term == null) {
                extraFees.add(entry);
            } else {
                terms.put(entry.getTerm(), entry);
            }
        }
        // The android Pair holds the terms map as first and the extra-fee list as second.
        return Pair.create(terms, extraFees);
    }
}
