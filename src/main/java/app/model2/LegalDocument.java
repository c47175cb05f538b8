/*
 * Serializable holder for one legal text's HTML, which Gson reads into htmlData.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegalDocument implements Serializable {
    /**
     * Gson accepts privacyPolicy or either alternate key. If several are present, the last one
     * read wins.
     */
    @SerializedName(alternate = {"memberLicenseAgreement", "codeOfConduct"}, value = "privacyPolicy")
    private String htmlData;

    public String getHtmlData() {
        return htmlData;
    }
}
