/*
 * Holds an agreement's name, read from the JSON key "agreement", and its numeric ID; getAgreement
 * returns the name.
 */
package app.release;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Agreement implements Serializable {
    @SerializedName("agreement")
    private String agreementName;
    private Integer agreementID;

    public String getAgreement() {
        return agreementName;
    }

    public Integer getAgreementID() {
        return agreementID;
    }
}
