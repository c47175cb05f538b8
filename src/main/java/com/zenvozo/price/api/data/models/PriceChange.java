/*
 * Read-only record of one price change for a color and clarity over a size range from sizeFrom to
 * sizeTo. It carries the old and new price and the change both as a percentage and as a dollar
 * amount, and it exposes them through getters only.
 */
package com.zenvozo.price.api.data.models;

public class PriceChange {
    private String clarity;
    private String color;
    private double sizeFrom;
    private double sizeTo;
    private double changePercent;
    private double changeDollar;
    private double newPrice;
    private double oldPrice;

    public double getChangeDollar() {
        return changeDollar;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public String getClarity() {
        return clarity;
    }

    public String getColor() {
        return color;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getSizeFrom() {
        return sizeFrom;
    }

    public double getSizeTo() {
        return sizeTo;
    }
}
