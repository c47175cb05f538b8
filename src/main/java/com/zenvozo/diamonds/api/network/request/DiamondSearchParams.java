/*
 * Builds the search parameters sent to a paged, sortable search endpoint, with JSON keys written
 * in capitalized form. Every field is set through setters; only the page size has a default.
 */
package com.zenvozo.diamonds.api.network.request;

import com.google.gson.annotations.SerializedName;

public class DiamondSearchParams {

    /**
     * The capitalized JSON keys match the field names exactly, so renaming a field leaves the wire
     * format unchanged because the annotation still controls the key.
     */
    @SerializedName("Order") private String Order;
    @SerializedName("PageNumber") private Integer PageNumber;
    /**
     * Defaults to 50 records per page. The page number has no default and stays null until it is
     * set.
     */
    @SerializedName("RecordsPerPage") private Integer RecordsPerPage = 50;
    @SerializedName("SearchValue") private String SearchValue;
    @SerializedName("SortBy") private String SortBy;

    public String getOrder() {
        return Order;
    }

    public Integer getPageNumber() {
        return PageNumber;
    }

    public Integer getRecordsPerPage() {
        return RecordsPerPage;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public void setPageNumber(Integer pageNumber) {
        PageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        RecordsPerPage = recordsPerPage;
    }

    public void setSearchValue(String searchValue) {
        SearchValue = searchValue;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

}
