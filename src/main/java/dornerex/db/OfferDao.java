/*
 * Declares lookup by id and insert for offer rows.
 */
package dornerex.db;

public interface OfferDao {

    OfferEntity findOffer(long offerId);

    void insertOffer(OfferEntity offer);
}
