/*
 * Request body that names an assignee through AssignmentTarget and carries two sets of ids. Gson
 * writes the sets under the keys negotiationsIDs and offersIDs, and stores them as passed, without
 * copying them.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class AssignNegotiationsAndOffersRequest extends AssignmentTarget {
    @SerializedName("negotiationsIDs")
    private final Set<Long> negotiationsIds;
    @SerializedName("offersIDs")
    private final Set<Long> offersIds;

    public AssignNegotiationsAndOffersRequest(
            String assignToName, String assignToContactId,  Set<Long> negotiationsIds,
            Set<Long> offersIds) {
        super(assignToName, assignToContactId);
        this.negotiationsIds = negotiationsIds;
        this.offersIds = offersIds;
    }
}
