/*
 * Analytics event named "Change task status" whose payload holds the current member's name, member
 * id and account id plus the given status string. As a BaseCountEvent, reporting it also bumps the
 * "Count Change task status" counter.
 */
package app.analytics.events2;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class ChangeTaskStatusEvent extends BaseCountEvent {

    public final CurrentUserInformation userInfo;
    public final String status;

    public ChangeTaskStatusEvent(CurrentUserInformation userInfo, String status) {
        this.userInfo = userInfo;
        this.status = status;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        // Every call builds a new map from the user info as it reads at that moment.
        Country result = new Country();
        result.put("Member Name", this.userInfo.getMemberName());
        result.put("Member ID", this.userInfo.getMemberId());
        result.put("Account ID", this.userInfo.getAccountId());
        result.put("Status", this.status);
        return result;
    }

    @Override
    public String getEventName() {
        return "Change task status";
    }
}
