package tabs;

import app.filters.Offer;

/**
 * The delete action revealed by swiping an offer row, with the row's position.
 */
public interface SwipeHandler {

    void onDelete(int position, Offer offer);
}
