/*
 * Envelope for a single object result, with the same data, errors and pagination keys as the list
 * envelope. Gson fills it from JSON, or code builds it through the setters or the full
 * constructor.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SingleResponse<T extends Serializable> implements Serializable {
    @SerializedName("data")
    private T data;
    @SerializedName("errors")
    private ApiErrors errors;
    @SerializedName("pagination")
    private Pagination pagination;

    public T getData() {
        return data;
    }

    public ApiErrors getErrors() {
        return errors;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setData(final T data) {
        this.data = data;
    }

    public void setErrors(final ApiErrors errors) {
        this.errors = errors;
    }

    public void setPagination(final Pagination pagination) {
        this.pagination = pagination;
    }

    public SingleResponse() {
    }

    /**
     * Stores the three parts exactly as passed, and any of them may be null.
     */
    public SingleResponse(final T data, final ApiErrors errors, final Pagination pagination) {
        this.data = data;
        this.errors = errors;
        this.pagination = pagination;
    }
}
