/*
 * Search response of diamond pairs with summary totals; hasMore decides from the page just
 * received whether another page can be requested.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;
import java.util.List;

public class DiamondSearchResult implements Serializable {

    private Double averageDiscount;
    private Double averagePricePerCarat;
    private List<DiamondPair> diamondsResult;
    private Double totalCarats;
    private Integer totalDiamondCount;
    private String totalValue;

    public List<DiamondPair> getDiamondsResult() {
        return diamondsResult;
    }

    public Integer getTotalDiamondCount() {
        return totalDiamondCount;
    }


    /**
     * Needs diamondsResult set. More pages exist when the total exceeds what has been fetched and
     * this page was not larger than the limit; for example size 100, offset 40, 20 results, limit
     * 20 gives 100 > 60 and 20 >= 20, so true.
     */
    public boolean hasMore(final int size, final int offset, final int limit) {
        return size > offset + diamondsResult.size() && limit >= diamondsResult.size();
    }

    public void setDiamondsResult(List<DiamondPair> list) {
        this.diamondsResult = list;
    }

}
