/*
 * Serializable record of a named group: days until expiry, last activity date, signature, expiry
 * and unread flags, an offer count and its Negotiation list. Only the negotiation list has a
 * setter; every other field is read-only in this class.
 */
package app.filters;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DorneRex implements Serializable {

    private long dorneRexId;
    private String name;
    private int expiredInDays;
    private Date lastActivityDate;
    private boolean isWaitingForSignature;
    private boolean isAboutToExpire;
    private boolean isUnread;
    private int offersCount;
    private List<Negotiation> negotiations;

    public DorneRex() {
    }

    public long getDorneRexId() {
        return dorneRexId;
    }

    public int getExpiredInDays() {
        return expiredInDays;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public String getName() {
        return name;
    }

    /**
     * When no list was set, this returns an immutable empty list. Callers can loop without a null
     * check, but adding to the result throws UnsupportedOperationException in that case.
     */
    public List<Negotiation> getNegotiations() {
        return negotiations == null ? Collections.emptyList() : negotiations;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public boolean isAboutToExpire() {
        return isAboutToExpire;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public boolean isWaitingForSignature() {
        return isWaitingForSignature;
    }

    public void setNegotiations(List<Negotiation> negotiations) {
        this.negotiations = negotiations;
    }
}
