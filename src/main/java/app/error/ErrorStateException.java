/*
 * Carries a WhyNotResponse alongside an IllegalStateException message, so catchers can read the
 * structured error from it.
 */
package app.error;

import app.auth.WhyNotResponse;

public class ErrorStateException extends IllegalStateException {

    public final WhyNotResponse error;

    public ErrorStateException(String s, WhyNotResponse error) {
        super(s);
        this.error = error;
    }

    public WhyNotResponse getError() {
        return error;
    }
}
