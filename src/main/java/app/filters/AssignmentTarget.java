/*
 * Holds an assignee's name and contact id, fixed at construction, as the base of both assignment
 * requests.
 */
package app.filters;

public class AssignmentTarget {
    private final String assignToName;
    private final String assignToContactId;

    public AssignmentTarget(String assignToName, String assignToContactId) {
        this.assignToName = assignToName;
        this.assignToContactId = assignToContactId;
    }
}
