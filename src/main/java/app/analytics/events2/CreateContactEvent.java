/*
 * Analytics event "Create New Contact" with member name, member id, account id and the source the
 * contact came from. BaseCountEvent makes reporting it also add one to "Count Create New Contact".
 */
package app.analytics.events2;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class CreateContactEvent extends BaseCountEvent {

    public final CurrentUserInformation userInfo;
    public final String source;

    public CreateContactEvent(CurrentUserInformation userInfo, String source) {
        this.userInfo = userInfo;
        this.source = source;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country result = new Country();
        result.put("Member Name", this.userInfo.getMemberName());
        result.put("Member ID", this.userInfo.getMemberId());
        result.put("Account ID", this.userInfo.getAccountId());
        // Source is put without a null check, unlike the optional follow-up keys of
        // AddContactLogEvent.
        result.put("Source", this.source);
        return result;
    }

    @Override
    public String getEventName() {
        return "Create New Contact";
    }
}
