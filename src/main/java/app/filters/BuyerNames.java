/*
 * Wraps a list of BuyerAccount entries, returned as stored and null when never filled.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;

public class BuyerNames implements Serializable {

    private List<BuyerAccount> buyerNames;

    public BuyerNames() {
    }

    public List<BuyerAccount> getBuyerNames() {
        return buyerNames;
    }

}
