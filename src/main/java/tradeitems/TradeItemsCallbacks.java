package tradeitems;

import java.util.List;

/** The trade items screen's host, told the items left after a removal. */
public interface TradeItemsCallbacks {
    void updateOffers(List<?> offers);
}
