/*
 * Declares saving, page reads and deletes for stored buyer groups, negotiations and offers, which
 * NegotiationRepositoryImpl carries out through the DAOs of a TradeDatabase. Page reads take a
 * NegotiationQuery that gives page number and page size.
 */
package dornerex.db;

import app.filters.BuyerGroupsResponse;
import app.filters.Negotiation;
import app.filters.NegotiationList;
import app.filters.NegotiationQuery;
import app.filters.Offer;

import java.util.List;

/**
 * Interface for dealing with Negotiation & Offer data in Room DB
 */

public interface NegotiationRepository {

    /**
     * In NegotiationRepositoryImpl this removes the type 1 negotiation rows of one group, not the
     * group row itself.
     */
    void deleteDorneRexNegotiations(long groupId);

    void deleteUngroupedBuyerNegotiations();

    void saveBuyerGroups(BuyerGroupsResponse buyerGroups);

    void saveSellerNegotiations(List<Negotiation> negotiations);

    BuyerGroupsResponse getBuyerGroups(NegotiationQuery query);

    List<Negotiation> getSellerNegotiations(NegotiationQuery query);

    NegotiationList getBuyerNegotiations(long groupId, NegotiationQuery query);

    void saveUngroupedBuyerNegotiations(BuyerGroupsResponse buyerNegotiations);

    void saveBuyerNegotiations(long groupId, NegotiationList from);

    /**
     * Offers are stored under the given negotiation id, not one read from each Offer.
     */
    void saveOffers(long negotiationId, List<Offer> offers);

    List<Offer> getOffersByNegotiation(long id, NegotiationQuery negotiationQuery);

    void deleteAllBuyerGroups();

    void deleteOffersByNegotiation(long id);

    void deleteSellerNegotiations();

    NegotiationList getUngroupedBuyerNegotiations(NegotiationQuery query);

    /**
     * Clears the offer's unread flag and writes it back; with no offer under that id nothing
     * changes.
     */
    void markOfferRead(long offerId);

    void markOfferUnread(long offerId);
}
