/*
 * Callback interface reporting an error as a message plus an integer code.
 */
package app.callbacks;

public interface ErrorReporter {

    void onError(String errorMessage, int errorCode);
}
