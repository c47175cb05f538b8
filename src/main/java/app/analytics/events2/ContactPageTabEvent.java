/*
 * Analytics event "Contact Page Tab" carrying the member name, member id and account id plus the
 * tab string given at construction. Reporting it through a tracker also increments a "Count
 * Contact Page Tab" counter.
 */
package app.analytics.events2;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class ContactPageTabEvent extends BaseCountEvent {

    public final CurrentUserInformation userInfo;
    public final String tab;

    public ContactPageTabEvent(CurrentUserInformation userInfo, String tab) {
        this.userInfo = userInfo;
        this.tab = tab;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country result = new Country();
        result.put("Member Name", this.userInfo.getMemberName());
        result.put("Member ID", this.userInfo.getMemberId());
        result.put("Account ID", this.userInfo.getAccountId());
        // The tab is put without a null check, unlike the optional keys in AddContactLogEvent.
        result.put("Tab", this.tab);
        return result;
    }

    @Override
    public String getEventName() {
        return "Contact Page Tab";
    }
}
