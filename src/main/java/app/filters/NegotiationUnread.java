/*
 * Read-only pair of a negotiation id and its summed unread channel message count; both stay 0
 * unless filled reflectively.
 */
package app.filters;

import java.io.Serializable;

public class NegotiationUnread implements Serializable {
    private long negotiationId;
    private int sumUnreadChannelMessagesCount;

    public long getNegotiationId() {
        return negotiationId;
    }

    public int getSumUnreadChannelMessagesCount() {
        return sumUnreadChannelMessagesCount;
    }
}
