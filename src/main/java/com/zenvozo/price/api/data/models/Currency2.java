/*
 * Serializable currency record holding a code, symbol, title, the last known rate with its update
 * time, and an optional rate set by the user; getCurrentCalculationRate picks which rate to apply.
 */
package com.zenvozo.price.api.data.models;

import java.io.Serializable;
import java.util.Date;

public class Currency2 implements Serializable {

    private Integer currencyID;
    private String currencyShortTitle;
    private Double lastRate;
    private String currencySymbol;
    private String currencyTitle;
    private Date lastUpdate;
    private Double userRate;

    public static String USD_SHORT_TITLE = "USD";
    public static String RUPEE_SHORT_TITLE = "INR";

    public Integer getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyShortTitle() {
        return currencyShortTitle;
    }

    /**
     * Prefers the user's rate whenever one is set: lastRate 83.1 with userRate 82.0 gives 82.0,
     * setting userRate back to null falls back to 83.1, and the result is null if both are null.
     */
    public Double getCurrentCalculationRate() {
        return hasUserRate() ? getUserRate() : getLastRate();
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public Double getLastRate() {
        return lastRate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public Double getUserRate() {
        return userRate;
    }

    public boolean hasUserRate() {
        return userRate != null;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setLastRate(Double lastRate) {
        this.lastRate = lastRate;
    }

    public void setUserRate(Double userRate) {
        this.userRate = userRate;
    }
}
