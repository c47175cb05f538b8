/*
 * A serializable summary of a search: a list of diamonds plus aggregate figures for count, carats,
 * value, average discount and average price per carat. Gson fills it from JSON, and only the
 * diamond list can be replaced afterwards.
 */
package com.zenvozo.diamonds.api.network.request;

import com.google.gson.annotations.SerializedName;

import com.zenvozo.diamonds.api.data.models.Diamond;

import java.io.Serializable;
import java.util.List;

public class DiamondSearchSummary implements Serializable {

    @SerializedName("averageDiscount") private Double averageDiscount;
    @SerializedName("averagePricePerCarat") private Double averagePricePerCarat;
    /**
     * Each field stays null when its key is missing from the JSON.
     */
    @SerializedName("diamondsResult") private List<Diamond> diamondsResult;
    @SerializedName("totalCarats") private Double totalCarats;
    @SerializedName("totalDiamondCount") private Integer totalDiamondCount;
    /**
     * Unlike the other totals, the total value is a string, so it is shown as received and is not
     * available for arithmetic here.
     */
    @SerializedName("totalValue") private String totalValue;

    public Double getAverageDiscount() {
        return averageDiscount;
    }

    public Double getAveragePricePerCarat() {
        return averagePricePerCarat;
    }

    public List<Diamond> getDiamondsResult() {
        return diamondsResult;
    }

    public Double getTotalCarats() {
        return totalCarats;
    }

    public Integer getTotalDiamondCount() {
        return totalDiamondCount;
    }

    public String getTotalValue() {
        return totalValue;
    }

    /**
     * Only the result list has a setter, so a caller can swap in a different list while the
     * aggregates keep describing the original response.
     */
    public void setDiamondsResult(List<Diamond> diamondsResult) {
        this.diamondsResult = diamondsResult;
    }
}
