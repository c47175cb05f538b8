/*
 * Analytics event "Edit Timeline Item" with member name, member id, account id and the item's
 * type. As a BaseCountEvent, its report step adds one to "Count Edit Timeline Item".
 */
package app.analytics.events2;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class EditTimelineItemEvent extends BaseCountEvent {

    public final CurrentUserInformation userInfo;
    public final String type;


    public EditTimelineItemEvent(CurrentUserInformation userInfo, String type) {
        this.userInfo = userInfo;
        this.type = type;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country result = new Country();
        result.put("Member Name", this.userInfo.getMemberName());
        result.put("Member ID", this.userInfo.getMemberId());
        result.put("Account ID", this.userInfo.getAccountId());
        // Shares the "Type" key with DeleteTimelineItemEvent; only the event name tells them
        // apart.
        result.put("Type", this.type);
        return result;
    }

    @Override
    public String getEventName() {
        return "Edit Timeline Item";
    }
}
