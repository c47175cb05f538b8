/*
 * Envelope for a list result that Gson maps from the keys data, errors and pagination. The setters
 * and the three-argument constructor let code build the same shape by hand, for example when
 * wrapping data that is already loaded.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is bounded by Serializable so the element type matches the Serializable contract the envelope
 * declares.
 */
public class ListResponse<T extends Serializable> implements Serializable {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("errors")
    private ApiErrors errors;
    @SerializedName("pagination")
    private Pagination pagination;

    public List<T> getData() {
        return data;
    }

    public ApiErrors getErrors() {
        return errors;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setErrors(final ApiErrors errors) {
        this.errors = errors;
    }

    public void setPagination(final Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Leaves data, errors and pagination null, so readers must handle each one being absent.
     */
    public ListResponse() {
    }

    public ListResponse(final List<T> data, final ApiErrors errors, final Pagination pagination) {
        this.data = data;
        this.errors = errors;
        this.pagination = pagination;
    }
}
