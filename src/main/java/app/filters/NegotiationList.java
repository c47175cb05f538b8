/*
 * Holds a list of negotiations, which Gson maps to the JSON key "negotiations". The getter returns
 * the list as stored, which is null after the no-argument constructor until it is set.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NegotiationList implements Serializable {
    /**
     * The Java field is negotiationsList, but it travels as "negotiations" in JSON.
     */
    @SerializedName("negotiations")
    private List<Negotiation> negotiationsList;

    private int totalUnread;

    public List<Negotiation> getNegotiations() {
        return negotiationsList;
    }

    public void setNegotiations(List<Negotiation> negotiationsList) {
        this.negotiationsList = negotiationsList;
    }

    public NegotiationList() {
    }

    public NegotiationList(List<Negotiation> negotiationsList) {
        this.negotiationsList = negotiationsList;
    }
}
