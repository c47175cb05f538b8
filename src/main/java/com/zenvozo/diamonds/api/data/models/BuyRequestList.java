/*
 * Gson-mapped wrapper for the list under the JSON key buyRequestList; elements stay untyped
 * Objects.
 */
package com.zenvozo.diamonds.api.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuyRequestList implements Serializable {

    @SerializedName("buyRequestList")
    private List<Object> buyRequestList;

    public List<Object> getBuyRequestList() {
        return buyRequestList;
    }
}
