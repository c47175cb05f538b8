/*
 * Groups price changes under one size category label; the list is stored as passed, not copied, so
 * later changes to it show through getPriceChanges.
 */
package com.zenvozo.price.api.data.models;

import java.util.List;

public class PriceChangeCategory {
    private final String sizeCategory;
    private final List<PriceChange> priceChanges;

    public PriceChangeCategory(String sizeCategory, List<PriceChange> priceChanges) {
        this.sizeCategory = sizeCategory;
        this.priceChanges = priceChanges;
    }

    public List<PriceChange> getPriceChanges() {
        return priceChanges;
    }

    public String getSizeCategory() {
        return sizeCategory;
    }
}
