/*
 * Holds one nested Agreement; getAgreement returns null when none was set.
 */
package app.release;

import java.io.Serializable;

public class AgreementWrapper implements Serializable {
    private Agreement agreement;

    public Agreement getAgreement() {
        return agreement;
    }
}
