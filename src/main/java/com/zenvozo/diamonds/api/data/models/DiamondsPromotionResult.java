/*
 * Promotion response of PromotedDiamond2 items plus counts of promoted accounts and diamonds, all
 * boxed so absent values read as null.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;
import java.util.List;

public class DiamondsPromotionResult implements Serializable {

    private List<PromotedDiamond2> diamonds;
    private Integer promotedAccounts;
    private Integer promotedAccountsWithDiamonds;
    private Integer totalDiamondCount;
    private Integer totalPromoted;

    public List<PromotedDiamond2> getDiamonds() {
        return diamonds;
    }

    public Integer getPromotedAccounts() {
        return promotedAccounts;
    }

    public Integer getPromotedAccountsWithDiamonds() {
        return promotedAccountsWithDiamonds;
    }

    public Integer getTotalDiamondCount() {
        return totalDiamondCount;
    }

    public Integer getTotalPromoted() {
        return totalPromoted;
    }

    /**
     * Replaces the whole list reference; the counts are left as they were, so they can disagree
     * with the new list size.
     */
    public void setDiamonds(List<PromotedDiamond2> diamonds) {
        this.diamonds = diamonds;
    }
}
