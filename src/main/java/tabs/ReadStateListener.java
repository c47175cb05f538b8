package tabs;

import app.filters.NegotiationOffer;

import java.io.Serializable;

/**
 * Row actions of an offer in the Buying list: mark it read or unread.
 */
public interface ReadStateListener<T extends Serializable> {

    void onMarkUnread(NegotiationOffer<T> offer);

    void onMarkRead(NegotiationOffer<T> offer);
}
