/*
 * Holds one row of the `offer` table with final fields: offer id, nullable negotiation id,
 * nullable status, last-activity date and the Offer payload, as OfferDaoImpl writes and reads it.
 */
package dornerex.db;

import app.filters.Offer;

import java.util.Date;

@SuppressWarnings("ALL")
public class OfferEntity {

    public final long offerId;

    /**
     * When null the row is stored with SQL NULL and no query by negotiation id matches it.
     */
    public final Long negotiationId;

    public final String status;

    public final Date lastActivityDate;

    /**
     * The same Offer object is stored and returned, so NegotiationRepositoryImpl can change it
     * through getPayload and insert this entity again.
     */
    public final Offer payload;

    public OfferEntity(long offerId,
                       Long negotiationId,
                       String status,
                       Date lastActivityDate,
                       Offer payload) {
        this.offerId = offerId;
        this.negotiationId = negotiationId;
        this.status = status;
        this.lastActivityDate = lastActivityDate;
        this.payload = payload;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public Long getNegotiationId() {
        return negotiationId;
    }

    public Offer getPayload() {
        return payload;
    }

    public long getOfferId() {
        return offerId;
    }

    public String getStatus() {
        return status;
    }
}
