/*
 * Immutable key naming one offer within one negotiation, together with a seller flag. All three
 * values are fixed at construction and have no setters.
 */
package app.filters;

public class NegotiationOfferRef {
    private final long negotiationId;
    private final long offerId;
    private final boolean isSeller;

    public NegotiationOfferRef(long negotiationId, long offerId, boolean isSeller) {
        this.negotiationId = negotiationId;
        this.offerId = offerId;
        this.isSeller = isSeller;
    }

    public long getNegotiationId() {
        return negotiationId;
    }

    public long getOfferId() {
        return offerId;
    }

    public boolean isSeller() {
        return isSeller;
    }
}
