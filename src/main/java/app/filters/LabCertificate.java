/*
 * Read-only lab certificate data: a certificate URL, plus a file carried as Base64 text together
 * with its extension and name.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabCertificate implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key "certificateURL", so renaming the Java
     * field does not change the wire name.
     */
    @SerializedName("certificateURL")
    private String certificateUrl;
    private String fileBase64;
    private String fileExtension;
    private String fileName;

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }
}
