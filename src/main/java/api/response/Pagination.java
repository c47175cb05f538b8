/*
 * Carries the paging counts of a list response and works out from them whether a later page
 * exists. The fields are boxed Integers with no defaults, so any of them can be null until set.
 */
package api.response;

import java.io.Serializable;

public class Pagination implements Serializable {
    private Integer currentPage;
    private Integer recordsPerPage;
    private Integer recordsReturned;
    private Integer totalRecordsFound;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getRecordsPerPage() {
        return recordsPerPage;
    }

    public Integer getRecordsReturned() {
        return recordsReturned;
    }

    public Integer getTotalRecordsFound() {
        return totalRecordsFound;
    }

    /**
     * Compares the total against the records that all pages up to the current one cover. For
     * example, 45 found at 20 per page gives true on page 2 (45 > 40) and false on page 3 (45 >
     * 60). Unboxing means a null count throws here.
     */
    public boolean hasMore() {
        return totalRecordsFound > currentPage * recordsPerPage;
    }

    public void setCurrentPage(final Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setRecordsPerPage(final Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setRecordsReturned(final Integer recordsReturned) {
        this.recordsReturned = recordsReturned;
    }

    public void setTotalRecordsFound(final Integer totalRecordsFound) {
        this.totalRecordsFound = totalRecordsFound;
    }
}
