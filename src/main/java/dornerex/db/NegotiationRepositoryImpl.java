/*
 * Copies DorneRex groups, negotiations and offers into Room rows and back, using the DAOs of one
 * TradeDatabase. Saving walks down the tree: each group row is inserted, then each of its
 * negotiations with a group id and TradeSide, then each of that negotiation's offers under the
 * negotiation id. Reads turn a query's page number and size into offset and limit, fetch rows and
 * return only their payloads. Deletes pass straight to the DAOs, and the unread flag is changed by
 * loading an offer, changing its payload and inserting it again.
 */
package dornerex.db;

import com.zenvozo.core.utils.WeekDateUtils;
import com.zenvozo.gartanix.api.data.local.TradeDatabase;

import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.Negotiation;
import app.filters.NegotiationList;
import app.filters.NegotiationQuery;
import app.filters.Offer;
import app.filters.TradeSide;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository providing negotiations info from Room DB
 */

public class NegotiationRepositoryImpl implements NegotiationRepository {

    /**
     * Set by getInstance on its first call and then returned by every later call.
     */
    public static NegotiationRepositoryImpl instance;

    public final TradeDatabase database;

    public NegotiationRepositoryImpl(TradeDatabase database) {
        this.database = database;
    }

    @Override
    public void deleteDorneRexNegotiations(long groupId) {
        database.getNegotiationDao().deleteById(groupId);
    }

    @Override
    public void deleteUngroupedBuyerNegotiations() {
        database.getNegotiationDao().clearHistory();
    }

    @Override
    public void saveBuyerGroups(BuyerGroupsResponse buyerGroupsResponse) {
        for (DorneRex dorneRex : buyerGroupsResponse.getBuyerGroups()) {
            DorneRexEntity entity = toDorneRexEntity(dorneRex);
            database.getDorneRexDao().insert(entity);

            // The negotiations are stored with this group's id and TradeSide.BUYING, so
            // getBuyerNegotiations can page them by group.
            saveNegotiations(dorneRex.getDorneRexId(), TradeSide.BUYING, dorneRex.getNegotiations());
        }
    }

    @Override
    public void saveSellerNegotiations(List<Negotiation> negotiations) {
        // A null group id with TradeSide.SELLING; getSellerNegotiations reads them back by type
        // alone.
        saveNegotiations(null, TradeSide.SELLING, negotiations);
    }

    @Override
    public BuyerGroupsResponse getBuyerGroups(NegotiationQuery negotiationQuery) {
        int pageNumber = negotiationQuery.getPageNumber();
        int pageSize = negotiationQuery.getNumberPerPage();
        // Page numbers start at 1. Example: page 3 with 20 per page gives offset (3 - 1) * 20 =
        // 40, so rows 41 to 60 come back.
        int offset = (pageNumber - 1) * pageSize;

        List<DorneRex> buyerGroups = new ArrayList<>();
        for (DorneRexEntity dorneRex : database.getDorneRexDao().getGroups(pageSize, offset)) {
            buyerGroups.add(dorneRex.getPayload());
        }
        return new BuyerGroupsResponse(buyerGroups);
    }

    @Override
    public List<Negotiation> getSellerNegotiations(NegotiationQuery negotiationQuery) {
        int pageNumber = negotiationQuery.getPageNumber();
        int pageSize = negotiationQuery.getNumberPerPage();
        int offset = (pageNumber - 1) * pageSize;

        List<NegotiationEntity> negotiationEntities = database.getNegotiationDao().getItemsByType(TradeSide.SELLING.ordinal(),
                pageSize,
                offset);

        List<Negotiation> negotiations = new ArrayList<>();
        for (NegotiationEntity entity : negotiationEntities) {
            negotiations.add(entity.getPayload());
        }
        return negotiations;
    }

    @Override
    public NegotiationList getBuyerNegotiations(long groupId, NegotiationQuery query) {
        int pageNumber = query.getPageNumber();
        int pageSize = query.getNumberPerPage();
        int offset = (pageNumber - 1) * pageSize;

        List<NegotiationEntity> entities = database.getNegotiationDao().getItemsByAccount(groupId,
                TradeSide.BUYING.ordinal(), pageSize, offset);
        List<Negotiation> negotiations = new ArrayList<>();
        for (NegotiationEntity entity : entities) {
            negotiations.add(entity.getPayload());
        }
        return new NegotiationList(negotiations);
    }

    @Override
    public void saveUngroupedBuyerNegotiations(BuyerGroupsResponse buyerNegotiations) {
        for (DorneRex group : buyerNegotiations.getBuyerGroups()) {
            // The group rows are not saved here, only their negotiations, with a null group id,
            // which getUngroupedBuyerNegotiations and deleteUngroupedBuyerNegotiations select.
            saveNegotiations(null, TradeSide.BUYING, group.getNegotiations());
        }
    }

    @Override
    public void saveBuyerNegotiations(long groupId, NegotiationList negotiations) {
        saveNegotiations(groupId, TradeSide.BUYING, negotiations.getNegotiations());
    }

    @Override
    public void saveOffers(long negotiationId, List<Offer> offers) {
        insertOffers(negotiationId, offers);
    }

    @Override
    public List<Offer> getOffersByNegotiation(long negotiationId, NegotiationQuery query) {
        int pageNumber = query.getPageNumber();
        int pageSize = query.getNumberPerPage();
        int offset = (pageNumber - 1) * pageSize;
        // Passes TradeSide.SELLING.ordinal() as the type the DAO's join filters negotiation rows
        // on.
        List<OfferEntity> entities = database.getNegotiationDao().getPagedItems(negotiationId,
                TradeSide.SELLING.ordinal(), pageSize, offset);
        List<Offer> offers = new ArrayList<>();
        for (OfferEntity entity : entities) {
            offers.add(entity.getPayload());
        }
        return offers;
    }

    @Override
    public void deleteAllBuyerGroups() {
        database.getDorneRexDao().deleteAll();
    }

    @Override
    public void deleteOffersByNegotiation(long negotiationId) {
        database.getNegotiationDao().deleteByOwner(negotiationId);
    }

    @Override
    public void deleteSellerNegotiations() {
        database.getNegotiationDao().deleteAll();
    }

    @Override
    public NegotiationList getUngroupedBuyerNegotiations(NegotiationQuery negotiationQuery) {
        int pageNumber = negotiationQuery.getPageNumber();
        int pageSize = negotiationQuery.getNumberPerPage();
        int offset = (pageNumber - 1) * pageSize;
        List<NegotiationEntity> entities = database.getNegotiationDao()
                .getItems(pageSize, offset);
        List<Negotiation> buyerNegotiations = new ArrayList<>();
        for (NegotiationEntity entity : entities) {
            buyerNegotiations.add(entity.getPayload());
        }
        return new NegotiationList(buyerNegotiations);
    }

    @Override
    public void markOfferRead(long offerId) {
        // The payload object is changed in place and the same entity is inserted again;
        // OfferDaoImpl's INSERT OR REPLACE then overwrites the row with the same id,
        // re-serializing only the changed payload.
        OfferEntity entity = database.getOfferDao().findOffer(offerId);
        if (entity != null) {
            Offer offer = entity.getPayload();
            offer.setUnread(false);
            database.getOfferDao().insertOffer(entity);
        }
    }

    @Override
    public void markOfferUnread(long offerId) {
        OfferEntity entity = database.getOfferDao().findOffer(offerId);
        if (entity != null) {
            Offer offer = entity.getPayload();
            offer.setUnread(true);
            database.getOfferDao().insertOffer(entity);
        }
    }

    public final DorneRexEntity toDorneRexEntity(DorneRex dorneRex) {
        return new DorneRexEntity(
                dorneRex.getDorneRexId(),
                dorneRex.getName(),
                dorneRex.getLastActivityDate(),
                dorneRex
        );
    }

    /**
     * type is stored as its ordinal, so the DAO's numeric filters depend on TradeSide's
     * declaration order.
     */
    public final NegotiationEntity toNegotiationEntity(Long groupId, TradeSide type, Negotiation negotiation) {
        return new NegotiationEntity(
                negotiation.getNegotiationId(),
                type.ordinal(),
                groupId,
                negotiation.getLastActivityDate(),
                negotiation
        );
    }

    public final OfferEntity toOfferEntity(long negotiationId, Offer offer) {
        return new OfferEntity(
                offer.getOfferId(),
                negotiationId,
                offer.getStatus(),
                WeekDateUtils.laterDate(offer.getLastBuyerActivityDate(), offer.getLastSellerActivityDate()),
                offer
        );
    }

    public final void saveNegotiationOffers(Negotiation negotiation, List<Offer> offers) {
        insertOffers(negotiation.getNegotiationId(), offers);
    }

    /**
     * There is no outer transaction: each row commits on its own, so an exception partway keeps
     * the rows already written.
     */
    public final void saveNegotiations(Long groupId, TradeSide type, List<Negotiation> negotiations) {
        for (Negotiation negotiation : negotiations) {
            NegotiationEntity entity = toNegotiationEntity(groupId, type, negotiation);
            database.getNegotiationDao().insert(entity);
            // Offers are saved right after their negotiation, under that negotiation's id.
            saveNegotiationOffers(negotiation, negotiation.getOffers());
        }
    }

    public final void insertOffers(long negotiationId, List<Offer> offers) {
        for (Offer offer : offers) {
            OfferEntity entity = toOfferEntity(negotiationId, offer);
            database.getOfferDao().insertOffer(entity);
        }
    }

    /**
     * Builds the shared instance on the first call; on later calls the database argument is not
     * used.
     */
    public static NegotiationRepositoryImpl getInstance(TradeDatabase database) {
        if (instance == null) {
            instance = new NegotiationRepositoryImpl(database);
        }
        return instance;
    }
}
