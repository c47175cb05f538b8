/*
 * Mutable pair of a file path name and a fileStream string; both are null until set, and the
 * getters return them as stored.
 */
package app.filters;

import java.io.Serializable;

public class UploadedFile implements Serializable {
    private String filePathName;
    private String fileStream;

    public String getFilePathName() {
        return filePathName;
    }

    public String getFileStream() {
        return fileStream;
    }

    public void setFilePathName(String filePathName) {
        this.filePathName = filePathName;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }
}
