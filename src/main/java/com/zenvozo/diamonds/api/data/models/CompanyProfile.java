/*
 * Read-only company profile filled by Gson from JSON keys named in each SerializedName, exposed
 * only through getters.
 */
package com.zenvozo.diamonds.api.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyProfile implements Serializable {
    /**
     * Primitive fields default to 0 or 0.0 when the JSON omits the key, so a missing value reads
     * as zero rather than null.
     */
    @SerializedName("accountID")
    private int accountID;
    @SerializedName("city")
    private String city;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("contactPrimaryName")
    private String contactPrimaryName;
    @SerializedName("country")
    private String country;
    /**
     * Both rating fields are doubles; the two values are taken as sent, with no scaling applied
     * here.
     */
    @SerializedName("ratingPercent")
    private double ratingPercent;
    @SerializedName("state")
    private String state;
    @SerializedName("totalRating")
    private double totalRating;

    /**
     * Gson needs an accessible no-argument constructor to create the object before filling fields.
     */
    public CompanyProfile() {
    }

    public int getAccountID() {
        return accountID;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactPrimaryName() {
        return contactPrimaryName;
    }

    public String getCountry() {
        return country;
    }

    public double getRatingPercent() {
        return ratingPercent;
    }

    public String getState() {
        return state;
    }

    public double getTotalRating() {
        return totalRating;
    }
}
