package app.filters;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Same as the combined request but with only the negotiation id set, written by Gson as
 * negotiationsIDs. The constructor takes the ids first.
 */
public class AssignNegotiationsRequest extends AssignmentTarget {
    @SerializedName("negotiationsIDs")
    private final Set<Long> negotiationsIds;

    public AssignNegotiationsRequest(Set<Long> negotiationsIds, String assignToName, String assignToContactId) {
        super(assignToName, assignToContactId);
        this.negotiationsIds = negotiationsIds;
    }
}
