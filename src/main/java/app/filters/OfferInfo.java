/*
 * Mutable summary of one offer: a date and a number, both kept as strings, plus the offer id and
 * the negotiation id.
 */
package app.filters;

public class OfferInfo {
    private String date;
    private String number;
    /**
     * The field is named offerID but is reached through getOfferId and setOfferId. The constructor
     * takes the offer id before the negotiation id; both are long, so swapping them still
     * compiles.
     */
    private long offerID;
    private long negotiationId;

    public OfferInfo(String date, String number, long offerID, long negotiationId) {
        this.date = date;
        this.number = number;
        this.offerID = offerID;
        this.negotiationId = negotiationId;
    }

    public String getDate() {
        return date;
    }

    public long getNegotiationId() {
        return negotiationId;
    }

    public String getNumber() {
        return number;
    }

    public long getOfferId() {
        return offerID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNegotiationId(long negotiationId) {
        this.negotiationId = negotiationId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOfferId(long offerID) {
        this.offerID = offerID;
    }
}
