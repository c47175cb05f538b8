/*
 * Mutable set of criteria for listing negotiations: paging, buyer, ids, statuses, item types,
 * assignment, sorting and active state. The no-argument constructor starts at page 1 with 20
 * entries per page. The two-argument constructor takes both values as given. Every other field
 * starts null, 0 or false until a setter runs. The three ACTIVE_STATUS constants supply ready
 * strings for setActiveStatus.
 */
package app.filters;

import java.util.List;

public class NegotiationQuery {

    /**
     * Plain string constants; nothing in setActiveStatus restricts activeStatus to one of them.
     */
    public static final String ACTIVE_STATUS_ACTIVE = "active";
    public static final String ACTIVE_STATUS_ARCHIVE = "archive";
    public static final String ACTIVE_STATUS_DELETED = "deleted";

    private int pageNumber;
    private int numberPerPage;
    private long buyerId;
    /**
     * These lists stay null until set. The setters store the caller's list itself, so later
     * changes to that list alter this query.
     */
    private List<Long> negotiationIds;
    private List<String> statuses;
    private List<String> readStatuses;
    private List<String> itemTypes;
    private String assignToContactId;
    private boolean sortByLastActivityDate;
    private boolean sortByCreateDate;
    /**
     * Each flag is set on its own; setting one does not clear the others, so callers must combine
     * them as they need.
     */
    private boolean inactiveOnly;
    private boolean deletedOnly;
    private boolean archivedOnly;
    private boolean includeInactive;
    private String activeStatus;

    public NegotiationQuery() {
        this.pageNumber = 1;
        this.numberPerPage = 20;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public boolean isArchivedOnly() {
        return archivedOnly;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public List<Long> getNegotiationIds() {
        return negotiationIds;
    }

    public int getNumberPerPage() {
        return numberPerPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public List<String> getReadStatuses() {
        return readStatuses;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    public boolean isIncludeInactive() {
        return includeInactive;
    }

    public void setActiveStatus(final String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setArchivedOnly(final boolean archivedOnly) {
        this.archivedOnly = archivedOnly;
    }

    public void setAssignToContactId(final String assignToContactId) {
        this.assignToContactId = assignToContactId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setDeletedOnly(boolean deletedOnly) {
        this.deletedOnly = deletedOnly;
    }

    public void setInactiveOnly(boolean inactiveOnly) {
        this.inactiveOnly = inactiveOnly;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public void setItemTypes(List<String> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setNegotiationIds(List<Long> negotiationIds) {
        this.negotiationIds = negotiationIds;
    }

    public void setNumberPerPage(int numberPerPage) {
        this.numberPerPage = numberPerPage;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setReadStatuses(List<String> readStatuses) {
        this.readStatuses = readStatuses;
    }

    public void setSortByCreateDate(boolean sortByCreateDate) {
        this.sortByCreateDate = sortByCreateDate;
    }

    public void setSortByLastActivityDate(boolean sortByLastActivityDate) {
        this.sortByLastActivityDate = sortByLastActivityDate;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }

    /**
     * Stores page and size as given; no check here rejects zero or negative values.
     */
    public NegotiationQuery(int pageNumber, int numberPerPage) {
        this.pageNumber = pageNumber;
        this.numberPerPage = numberPerPage;
    }

}
