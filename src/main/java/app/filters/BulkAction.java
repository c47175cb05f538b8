/*
 * Pairs each bulk action with the display label that action() returns; for example,
 * DELETE_SELECTED gives "Delete selected".
 */
package app.filters;

public enum BulkAction {
    ACTIONS("Actions"),
    ASSIGN_TO("Assign to"),
    DELETE_SELECTED("Delete selected"),
    MARK_AS_READ("Mark as read"),
    MARK_AS_UNREAD("Mark as unread"),
    UNASSIGNED("Unassigned");

    private final String action;

    BulkAction(String action) {
        this.action = action;
    }

    public String action() {
        return this.action;
    }
}
