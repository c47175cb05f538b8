/*
 * Holds one row of the `negotiation` table with final fields: id, int type, nullable group id,
 * last-activity date and the whole Negotiation payload, as the DAO's insert writes it and its page
 * reads rebuild it.
 */
package dornerex.db;

import app.filters.Negotiation;

import java.util.Date;

public class NegotiationEntity {

    public final long negotiationId;

    /**
     * NegotiationRepositoryImpl fills this with a TradeSide ordinal; the DAO's deletes filter on 0
     * and 1.
     */
    public final int type;

    /**
     * Null marks a row with no group, the rows getItems and clearHistory select.
     */
    public final Long groupId;

    public final Date lastActivityDate;

    public final Negotiation payload;

    public NegotiationEntity(long negotiationId,
                             int type,
                             Long groupId,
                             Date lastActivityDate,
                             Negotiation payload) {
        this.negotiationId = negotiationId;
        this.type = type;
        this.groupId = groupId;
        this.lastActivityDate = lastActivityDate;
        this.payload = payload;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public Negotiation getPayload() {
        return payload;
    }

    public long getNegotiationId() {
        return negotiationId;
    }

    public int getType() {
        return type;
    }
}
