/*
 * Mutable item entry in a negotiation: an item id, a type string, a numeric seller id and optional
 * details text. The only constructor requires the id, type and seller id, so details starts null
 * until setDetails is called.
 */
package app.filters;

import java.io.Serializable;

public class NegotiationItem implements Serializable {

    private String details;
    private long itemId;
    private String type;
    /**
     * The seller id is a long here, unlike the String seller id held by ItemRef and Negotiation.
     */
    private long sellerId;


    public NegotiationItem(long itemId, String type, long sellerId) {
        this.itemId = itemId;
        this.type = type;
        this.sellerId = sellerId;
    }

    public String getDetails() {
        return details;
    }

    public long getItemId() {
        return itemId;
    }

    public long getSellerId() {
        return sellerId;
    }

    public String getType() {
        return type;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
