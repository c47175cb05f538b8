/*
 * Wraps an ApiErrors and passes on its code and message. Both getters dereference the wrapped
 * object, so it must not be null.
 */
package api.response;

public class ErrorResponse {
    private final ApiErrors errors;

    public ErrorResponse(final ApiErrors errors) {
        this.errors = errors;
    }

    public Integer getErrorCode() {
        return errors.getErrorCode();
    }

    public String getErrorMessage() {
        return errors.getErrorMessage();
    }

    public ApiErrors getErrors() {
        return errors;
    }
}
