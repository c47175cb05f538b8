/*
 * Gson data holder for one negotiation event read from the realtime channel: the serialized JSON
 * keys map onto the fields, and the getters give each field back unchanged.
 */
package app.negotiation.realtime;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NegotiationEventPayload {

    @SerializedName("EventName")
    private String eventName;
    @SerializedName("NegotiationId")
    private long   negotiationId;
    @SerializedName("SellerId")
    private String sellerId;
    @SerializedName("BuyerId")
    private String buyerId;
    @SerializedName("AccountIds")
    private List<String> accountIds;
    /**
     * The "DorneRexId" key fills groupId, and no setter writes this field, so only deserialization
     * sets it.
     */
    @SerializedName("DorneRexId")
    private String groupId;
    @SerializedName("OfferId")
    private long   offerId;

    public List<String> getAccountIds() {
        return accountIds;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getNegotiationId() {
        return negotiationId;
    }

    public long getOfferId() {
        return offerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setBuyerId(String id) {
        buyerId = id;
    }

    public void setEventName(String name) {
        eventName = name;
    }

    /**
     * The int argument widens to the long field, so ids beyond int range can be set only through
     * deserialization.
     */
    public void setNegotiationId(int id) {
        negotiationId = id;
    }

    public void setOfferId(int id) {
        offerId = id;
    }

    public void setSellerId(String id) {
        sellerId = id;
    }
}
