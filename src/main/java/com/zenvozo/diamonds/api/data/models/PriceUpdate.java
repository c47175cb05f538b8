/*
 * Immutable price change for one diamond, holding its ID, new price per carat and new rap percent;
 * the fields have package access and no getters.
 */
package com.zenvozo.diamonds.api.data.models;

public class PriceUpdate {
    final Long diamondID;
    final Double newDiamondPricePerCarat;
    final Double newDiamondRapPercent;

    public PriceUpdate(final Long diamondID, final Double newDiamondPricePerCarat, final Double newDiamondRapPercent) {
        this.diamondID = diamondID;
        this.newDiamondPricePerCarat = newDiamondPricePerCarat;
        this.newDiamondRapPercent = newDiamondRapPercent;
    }
}
