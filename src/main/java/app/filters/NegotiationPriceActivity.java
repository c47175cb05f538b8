/*
 * Read-only snapshot of the latest buyer and seller prices, their activity dates, and whether the
 * seller made the last change. Prices are boxed Double, so a missing price stays null rather than
 * 0; unboxing a null into a double throws NullPointerException.
 */
package app.filters;

import java.io.Serializable;
import java.util.Date;

public class NegotiationPriceActivity implements Serializable {
    private Double buyerPrice;
    private boolean isSellerLastChange;
    private Date lastBuyerActivityDate;
    private Date lastSellerActivityDate;
    private Double sellerPrice;

    public Double getBuyerPrice() {
        return buyerPrice;
    }

    public Date getLastBuyerActivityDate() {
        return lastBuyerActivityDate;
    }

    public Date getLastSellerActivityDate() {
        return lastSellerActivityDate;
    }

    public Double getSellerPrice() {
        return sellerPrice;
    }

    public boolean isSellerLastChange() {
        return isSellerLastChange;
    }
}
