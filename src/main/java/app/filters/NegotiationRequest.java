/*
 * Mutable request data: free text, a DorneRex name, the items, a buyer price kept as a string, a
 * transaction type and promoted ids. It can be built in one call with the six-argument
 * constructor, or built empty and filled through setters.
 */
package app.filters;

import java.util.List;

public class NegotiationRequest {
    private String requestText;
    private String dorneRexName;
    private List<NegotiationItem> items;
    /**
     * The buyer price is a String, so no numeric parsing or validation happens here.
     */
    private String buyerPrice;
    private String transactionType;
    private List<Integer> promotedIDs;

    public String getDorneRexName() {
        return dorneRexName;
    }

    public String getBuyerPrice() {
        return buyerPrice;
    }

    public List<NegotiationItem> getItems() {
        return items;
    }

    public String getRequestText() {
        return requestText;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setDorneRexName(String dorneRexName) {
        this.dorneRexName = dorneRexName;
    }

    public void setBuyerPrice(String buyerPrice) {
        this.buyerPrice = buyerPrice;
    }

    public void setItems(List<NegotiationItem> items) {
        this.items = items;
    }

    public void setPromotedIDs(List<Integer> promotedIDs) {
        this.promotedIDs = promotedIDs;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Stores the items and promotedIDs lists by reference, so the caller's later edits to them
     * show here.
     */
    public NegotiationRequest(String requestText, String dorneRexName, List<NegotiationItem> items, String buyerPrice, String transactionType, List<Integer> promotedIDs) {
        this.requestText = requestText;
        this.dorneRexName = dorneRexName;
        this.items = items;
        this.buyerPrice = buyerPrice;
        this.transactionType = transactionType;
        this.promotedIDs = promotedIDs;
    }

    public NegotiationRequest() {
    }
}
