package app.negotiation.log;

import app.analytics4.TrackedEvent;

import com.zenvozo.core.utils.CollectionUtils;

import user.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

import java.util.Collection;

/**
 * Records an action applied to several offers or negotiations at once.
 */
public class BulkActionEntry implements TrackedEvent {

    public final String actionType;
    public final String performedBy;
    public final Collection<Long> offerIds;
    public final Collection<Long> negotiationIds;
    public final CurrentUserInformation member;

    public BulkActionEntry(String actionType, String performedBy, Collection<Long> offerIds, Collection<Long> negotiationIds, CurrentUserInformation member) {
        this.actionType = actionType;
        this.performedBy = performedBy;
        this.offerIds = offerIds;
        this.negotiationIds = negotiationIds;
        this.member = member;
    }

    @Override
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Action Type", actionType);
        payload.G("Performed by", performedBy);
        // Member is read unconditionally and must be non-null.
        payload.G("Member ID", member.getMemberId());
        // A null id collection omits the key, while an empty one still writes the joined result.
        if (offerIds != null) {
            payload.G("Offer IDs", CollectionUtils.join(offerIds));
        }
        if (negotiationIds != null) {
            payload.G("Negotiation IDs", CollectionUtils.join(negotiationIds));
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "Bulk Action";
    }

}
