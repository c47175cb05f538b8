/*
 * A paging request with a page number and a page size that default to page 1 and 50 records.
 */
package com.zenvozo.diamonds.api.network.request;

import com.google.gson.annotations.SerializedName;

public class PageRequest {

    /**
     * These initializers run in the no-argument constructor. When Gson creates the object through
     * that constructor, a key missing from the JSON leaves the default in place.
     */
    @SerializedName("pageNumber") private Integer pageNumber = 1;
    @SerializedName("recordsPerPage") private Integer recordsPerPage = 50;

    public PageRequest() {
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    /**
     * Replaces both defaults, including with null if null is passed.
     */
    public PageRequest(Integer pageNumber, Integer recordsPerPage) {
        this.pageNumber = pageNumber;
        this.recordsPerPage = recordsPerPage;
    }
}
