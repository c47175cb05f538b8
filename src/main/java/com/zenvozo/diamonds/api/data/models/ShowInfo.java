/*
 * A Gson-mapped, serializable record describing a show and its booth, exposed only through
 * getters.
 */
package com.zenvozo.diamonds.api.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills the fields by reflection from the keys in the SerializedName annotations. Any key
 * missing from the JSON leaves its field null.
 */
public class ShowInfo implements Serializable {
    @SerializedName("displayShowName") private String displayShowName;
    /**
     * The start and end dates stay raw strings; nothing here parses them or checks that the end
     * falls after the start.
     */
    @SerializedName("endDate") private String endDate;
    @SerializedName("obdevoBoothLocation") private String obdevoBoothLocation;
    @SerializedName("obdevoBoothNumber") private String obdevoBoothNumber;
    @SerializedName("showName") private String showName;
    @SerializedName("startDate") private String startDate;
    @SerializedName("venue") private String venue;

    public String getDisplayShowName() {
        return displayShowName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getObdevoBoothLocation() {
        return obdevoBoothLocation;
    }

    public String getObdevoBoothNumber() {
        return obdevoBoothNumber;
    }

    public String getShowName() {
        return showName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVenue() {
        return venue;
    }
}
