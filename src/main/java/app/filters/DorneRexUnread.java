/*
 * Read-only pair of a DorneRex id and its summed unread channel message count. There are no
 * setters, so both fields stay 0 unless they are filled reflectively.
 */
package app.filters;

import java.io.Serializable;

public class DorneRexUnread implements Serializable {
    private long dorneRexId;
    private int sumUnreadChannelMessagesCount;

    public long getDorneRexId() {
        return dorneRexId;
    }

    public int getSumUnreadChannelMessagesCount() {
        return sumUnreadChannelMessagesCount;
    }
}
