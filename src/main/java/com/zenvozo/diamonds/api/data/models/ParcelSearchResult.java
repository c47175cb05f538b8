/*
 * Parcel search response: a list of Parcel2 plus aggregate figures, with getters and setters for
 * each field.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;
import java.util.List;

public class ParcelSearchResult implements Serializable {
    /**
     * All numeric fields are boxed, so a missing value is null rather than zero and must be
     * checked before unboxing.
     */
    private Double averageDiscount;
    private Double averagePricePerCarat;
    private List<Parcel2> parcels;
    private Double totalCarats;
    private Integer totalParcelsCount;
    /**
     * Held as a String, unlike the numeric totals, so it is shown as received rather than used in
     * arithmetic.
     */
    private String totalValue;

    public Double getAverageDiscount() {
        return averageDiscount;
    }

    public Double getAveragePricePerCarat() {
        return averagePricePerCarat;
    }

    public List<Parcel2> getParcels() {
        return parcels;
    }

    public Double getTotalCarats() {
        return totalCarats;
    }

    public Integer getTotalParcelsCount() {
        return totalParcelsCount;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setAverageDiscount(Double averageDiscount) {
        this.averageDiscount = averageDiscount;
    }

    public void setAveragePricePerCarat(Double averagePricePerCarat) {
        this.averagePricePerCarat = averagePricePerCarat;
    }

    /**
     * Replacing the list leaves totalParcelsCount and the totals unchanged; the caller must keep
     * them consistent.
     */
    public void setParcels(List<Parcel2> parcels) {
        this.parcels = parcels;
    }

    public void setTotalCarats(Double totalCarats) {
        this.totalCarats = totalCarats;
    }

    public void setTotalParcelsCount(Integer totalParcelsCount) {
        this.totalParcelsCount = totalParcelsCount;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
