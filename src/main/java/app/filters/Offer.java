/*
 * Serializable offer record. It holds ids, raw and display status, request text, the buyer and
 * DorneRex it belongs to, unread and new flags, dates, an Invoice, a term sheet, promoted ids, a
 * NegotiationPriceActivity price and an assignee. Most fields have plain getters and setters.
 * promotedIDs, isNew, price and the two assignee fields have getters only, so within this class
 * they are assigned only by the copy constructor. NegotiationOffer builds on that copy constructor
 * to start from an existing offer.
 */
package app.filters;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Offer implements Serializable {

    private long offerId;
    /**
     * status and displayStatus are separate strings; setting one leaves the other unchanged.
     */
    private String status;
    private String displayStatus;
    private String channelUrl;
    private boolean inNegotiation;
    private String requestText;
    private long buyerId;
    private String buyerCompanyName;
    private long dorneRexId;
    private String dorneRexName;
    private boolean unread;
    private Date createdDate;
    private Date lastBuyerActivityDate;
    private Date lastSellerActivityDate;
    private Invoice transaction;
    private List<TermSheetEntry> termSheet;
    /**
     * Integer ids, unlike the long ids used for offer, buyer and DorneRex.
     */
    private List<Integer> promotedIDs;
    private boolean isNew;
    private NegotiationPriceActivity price;
    /**
     * These use the same names as the fields AssignmentTarget holds for assignment requests.
     */
    private String assignToName;
    private String assignToContactId;

    public Offer() {
    }

    public String getAssignToContactId() {
        return assignToContactId;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public String getBuyerCompanyName() {
        return buyerCompanyName;
    }

    public long getDorneRexId() {
        return dorneRexId;
    }

    public String getDorneRexName() {
        return dorneRexName;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    /**
     * Returns the stored Date itself, so changing it alters this offer and any copy that shares
     * it.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public Date getLastBuyerActivityDate() {
        return lastBuyerActivityDate;
    }

    public Date getLastSellerActivityDate() {
        return lastSellerActivityDate;
    }

    public long getOfferId() {
        return offerId;
    }

    public NegotiationPriceActivity getPrice() {
        return price;
    }

    public List<Integer> getPromotedIDs() {
        return promotedIDs;
    }

    public String getRequestText() {
        return requestText;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list, not a copy. Changes made through it show in this offer and in
     * copies made by the copy constructor.
     */
    public List<TermSheetEntry> getTermSheet() {
        return termSheet;
    }

    public Invoice getTransaction() {
        return transaction;
    }

    /**
     * inNegotiation is stored apart from status, and nothing here keeps the two consistent.
     */
    public boolean isInNegotiation() {
        return inNegotiation;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setBuyerCompanyName(String buyerCompanyName) {
        this.buyerCompanyName = buyerCompanyName;
    }

    public void setDorneRexId(long dorneRexId) {
        this.dorneRexId = dorneRexId;
    }

    public void setDorneRexName(String dorneRexName) {
        this.dorneRexName = dorneRexName;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setInNegotiation(boolean inNegotiation) {
        this.inNegotiation = inNegotiation;
    }

    public void setLastBuyerActivityDate(Date lastBuyerActivityDate) {
        this.lastBuyerActivityDate = lastBuyerActivityDate;
    }

    public void setLastSellerActivityDate(Date lastSellerActivityDate) {
        this.lastSellerActivityDate = lastSellerActivityDate;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTermSheet(List<TermSheetEntry> termSheet) {
        this.termSheet = termSheet;
    }

    public void setTransaction(Invoice transaction) {
        this.transaction = transaction;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Shallow copy: every field is assigned from the source, so the Dates, Invoice, term-sheet
     * list, promoted-id list and price object are shared rather than duplicated. A null argument
     * throws NullPointerException at the first field read.
     */
    public Offer(Offer offer) {
        this.offerId = offer.offerId;
        this.status = offer.status;
        this.displayStatus = offer.displayStatus;
        this.channelUrl = offer.channelUrl;
        this.inNegotiation = offer.inNegotiation;
        this.requestText = offer.requestText;
        this.buyerId = offer.buyerId;
        this.buyerCompanyName = offer.buyerCompanyName;
        this.dorneRexId = offer.dorneRexId;
        this.dorneRexName = offer.dorneRexName;
        this.unread = offer.unread;
        this.createdDate = offer.createdDate;
        this.lastBuyerActivityDate = offer.lastBuyerActivityDate;
        this.lastSellerActivityDate = offer.lastSellerActivityDate;
        this.transaction = offer.transaction;
        this.termSheet = offer.termSheet;
        this.promotedIDs = offer.promotedIDs;
        this.isNew = offer.isNew;
        this.price = offer.price;
        this.assignToName = offer.assignToName;
        this.assignToContactId = offer.assignToContactId;
    }
}
