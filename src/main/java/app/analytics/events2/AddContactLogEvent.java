/*
 * Records that a contact log was added. The payload carries the member name, member id and account
 * id from the user info, plus follow-up details. Reporting it also increments a "Count Add Contact
 * Log" counter through BaseCountEvent.
 */
package app.analytics.events2;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class AddContactLogEvent extends BaseCountEvent {

    public final CurrentUserInformation userInfo;
    public final boolean followUp;
    public final String logType;
    public final String followUpDate;


    public AddContactLogEvent(CurrentUserInformation userInfo, boolean follow, String logType, String followUpDate) {
        this.userInfo = userInfo;
        this.followUp = follow;
        this.logType = logType;
        this.followUpDate = followUpDate;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country result = new Country();
        result.put("Member Name", this.userInfo.getMemberName());
        result.put("Member ID", this.userInfo.getMemberId());
        result.put("Account ID", this.userInfo.getAccountId());
        // Log type and follow-up date are sent only with a follow-up. For example, follow=false
        // with logType "Call" yields just "Follow Up": "No", while follow=true with a null date
        // leaves out the date key.
        if (followUp) {
            result.put("Follow Up", "Yes");
            if (followUpDate != null) {
                result.put("Follow Up Date", this.followUpDate);
            }
            if (logType != null) {
                result.put("Log Type", this.logType);
            }
        } else {
            result.put("Follow Up", "No");
        }
        return result;
    }

    @Override
    public String getEventName() {
        return "Add Contact Log";
    }
}
