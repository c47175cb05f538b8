/*
 * Records one "Bulk Action" event for an action applied to many offers or negotiations at once.
 * The action type and performer are plain strings from the caller. Each ID collection is optional
 * and is joined into one value by CollectionUtils.join only when it is non-null.
 */
package app.negotiation.log;

import app.analytics4.TrackedEvent;

import com.zenvozo.core.utils.CollectionUtils;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

import java.util.Collection;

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

    /**
     * Only the member is required. The ID keys depend on which collections were given.
     */
    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Action Type", actionType);
        payload.put("Performed by", performedBy);
        // A null member throws NullPointerException here, before any ID collection is looked at.
        payload.put("Member ID", member.getMemberId());
        // A null collection leaves its key out entirely. An empty collection still adds the key,
        // holding whatever join returns for no elements.
        if (offerIds != null) {
            payload.put("Offer IDs", CollectionUtils.join(offerIds));
        }
        if (negotiationIds != null) {
            payload.put("Negotiation IDs", CollectionUtils.join(negotiationIds));
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "Bulk Action";
    }

}
