/*
 * Holds one flag telling whether a lab report exists; it defaults to false.
 */
package app.filters;

import java.io.Serializable;

public class LabReportStatus implements Serializable {
    private boolean labReportExist;

    public boolean isLabReportExist() {
        return labReportExist;
    }
}
