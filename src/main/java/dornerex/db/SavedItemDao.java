/*
 * Contract for storing, paging and deleting saved negotiation rows, with one paged query that
 * returns offer rows instead.
 */
package dornerex.db;

import java.util.List;

public interface SavedItemDao {

    /**
     * Offset comes before limit here and in getItemsByType, but after it in the two account-scoped
     * queries.
     */
    List<NegotiationEntity> getItems(int offset, int limit);

    List<OfferEntity> getPagedItems(long accountId, int type, int limit, int offset);

    List<NegotiationEntity> getItemsByAccount(long accountId, int type, int limit, int offset);

    List<NegotiationEntity> getItemsByType(int type, int offset, int limit);

    void insert(NegotiationEntity offer);

    void deleteByOwner(long accountId);

    void clearHistory();

    void deleteById(long id);

    void deleteAll();
}
