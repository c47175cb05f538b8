package app.contact;

/**
 * The body of a page request for a contact's events (api/myContacts/v2/event/list/{contactId}).
 */
public class EventSearchFilter {
    private int pageNumber = 1;
    private int numberPerPage = 20;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getNumberPerPage() {
        return numberPerPage;
    }
}
