/*
 * Wraps one LabCertificate as a report's details; the getter returns null until it is filled.
 */
package app.filters;

import java.io.Serializable;

public class LabReport implements Serializable {
    private LabCertificate labReportDetails;

    public LabCertificate getLabReportDetails() {
        return labReportDetails;
    }
}
