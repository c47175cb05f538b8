/*
 * Promotion response typed with PromotedDiamond items, with boxed counts that read as null when
 * absent.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;
import java.util.List;

public class PromotedDiamondsResult implements Serializable {

    private List<PromotedDiamond> diamonds;
    private Integer promotedAccounts;
    private Integer promotedAccountsWithDiamonds;
    private Integer totalDiamondCount;
    private Integer totalPromoted;

    public List<PromotedDiamond> getDiamonds() {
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
     * Swaps only the list; the counts keep their earlier values.
     */
    public void setDiamonds(List<PromotedDiamond> diamonds) {
        this.diamonds = diamonds;
    }
}
