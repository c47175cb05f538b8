/*
 * Abstract Negotiation for a traded item, generic over a Serializable details type T. It adds an
 * ItemType, the details object, a multiple-items flag and an unread channel message sum; the sum
 * is the only field that can change after construction. Subclasses supply the certificate, title,
 * icon name, item ids, total price and total size.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;

public abstract class TradeItemNegotiation<T extends Serializable> extends Negotiation {
    private final static int DEFAULT_TRADE_ITEMS_COUNT = 1;
    private final ItemType tradeItemType;
    private int sumUnreadChannelMessagesCount;
    private final T tradeItemDetails;
    private final boolean isMultipleItemsNegotiation;

    public TradeItemNegotiation(Negotiation negotiation,
                                T tradeItemDetails,
                                ItemType tradeItemType,
                                int sumUnreadChannelMessagesCount,
                                boolean isMultipleItemsNegotiation) {
        super(negotiation);
        this.tradeItemType = tradeItemType;
        this.sumUnreadChannelMessagesCount = sumUnreadChannelMessagesCount;
        this.tradeItemDetails = tradeItemDetails;
        this.isMultipleItemsNegotiation = isMultipleItemsNegotiation;

    }

    public int getSumUnreadChannelMessagesCount() {
        return sumUnreadChannelMessagesCount;
    }

    public T getTradeItemDetails() {
        return tradeItemDetails;
    }

    public abstract String getItemCertificate();

    public abstract String getTradeItemTitle();

    public ItemType getTradeItemType() {
        return tradeItemType;
    }

    public abstract List<Long> getItemsIds();

    public abstract String getTradeItemIconName();

    /**
     * Returns null unless a subclass overrides it to give an icon URL.
     */
    public String tradeItemIconUrl() {
        return null;
    }

    public boolean isMultipleItemsNegotiation() {
        return isMultipleItemsNegotiation;
    }

    /**
     * Returns 1 unless a subclass overrides it, even when isMultipleItemsNegotiation is true.
     */
    public long itemsCount() {
        return DEFAULT_TRADE_ITEMS_COUNT;
    }

    public abstract Double totalPrice();

    public abstract Double totalSize();

    public void setSumUnreadChannelMessagesCount(int sumUnreadChannelMessagesCount) {
        this.sumUnreadChannelMessagesCount = sumUnreadChannelMessagesCount;
    }
}
