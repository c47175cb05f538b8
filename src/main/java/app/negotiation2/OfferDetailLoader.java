/*
 * Loads one negotiation offer by id and packs it, with its negotiation and the caller's party
 * role, into an OfferBundle. fetch picks the seller or buyer endpoint from the reference. Both
 * paths pass the received Negotiation through buildItem, which narrows it to the requested offer
 * and enriches it with OfferEnricher. A missing offer ends the Single with OfferNotFoundException.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.DorneRex;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.NegotiationOfferRef;
import app.filters.Offer;
import app.filters.OfferBundle;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;
import app.negotiation.BookApi;

import api.response.SingleResponse;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.Collections;

public class OfferDetailLoader implements ValueToSingle<OfferBundle, NegotiationOfferRef> {

    public final BookApi api;
    public final OfferEnricher mapper;

    public OfferDetailLoader(BookApi api, OfferEnricher mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public Single<OfferBundle> fetch(NegotiationOfferRef ref) {
        return ref.isSeller() ? loadForSeller(ref) : loadForBuyer(ref);
    }

    private Single<OfferBundle> loadForSeller(NegotiationOfferRef ref) {
        return api.fetchUserProfile(ref.getOfferId())
                .map(n -> toSellerDetail(ref, n));
    }

    private Single<OfferBundle> loadForBuyer(NegotiationOfferRef ref) {
        return api.fetchChapters(ref.getOfferId())
                .map(n -> toBuyerDetail(ref, n));
    }

    private OfferBundle toSellerDetail(NegotiationOfferRef ref, SingleResponse<Negotiation> r) throws Exception {
        TradeItemNegotiation<Serializable> item = buildItem(ref, r.getData());
        // Takes the first offer of the enriched item; if the enricher produced none, get(0) throws
        // and the Single fails.
        return new OfferBundle(item, (NegotiationOffer<Serializable>) item.getOffers().get(0), PartyRole.SELLER);
    }

    private OfferBundle toBuyerDetail(NegotiationOfferRef ref, SingleResponse<DorneRex> r) throws Exception {
        // The buyer response wraps a DorneRex group, and only its first negotiation is used.
        TradeItemNegotiation<Serializable> item = buildItem(ref, r.getData().getNegotiations().get(0));

        return new OfferBundle(item, (NegotiationOffer<Serializable>) item.getOffers().get(0), PartyRole.BUYER);
    }

    public final TradeItemNegotiation<Serializable> buildItem(NegotiationOfferRef ref, Negotiation item) throws Exception {
        // The lookup must run before setOffers below, because setOffers replaces the list being
        // searched.
        Offer targetOffer = findOfferById(ref, item);
        requireOffer(targetOffer, ref.getOfferId());

        // Mutates the passed Negotiation so the enricher sees only the target offer. For example,
        // offers 5, 7 and 9 with requested id 7 leave just offer 7.
        item.setOffers(Collections.singletonList(targetOffer));

        return mapper.apply(Collections.singletonList(item)).get(0);
    }

    public final void requireOffer(Offer o, long offerId) throws OfferNotFoundException {
        if (o == null) {
            throw new OfferNotFoundException(offerId);
        }
    }

    /**
     * Returns the first offer whose id equals the reference's, or null when none matches;
     * duplicate ids resolve to the earliest.
     */
    public final Offer findOfferById(NegotiationOfferRef ref, Negotiation item) {
        for (Offer o : item.getOffers()) {
            if (o.getOfferId() == ref.getOfferId()) {
                return o;
            }
        }
        return null;
    }

    public static class OfferNotFoundException extends Exception {
        public OfferNotFoundException(long offerId) {
            super("Could not find the offer: " + offerId);
        }
    }
}
