/*
 * Count event for the "Contact Us" action. report logs the "# of Times Contacted Us" counter, and
 * buildPayload attaches the current member's ID and name.
 */
package report;

import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;
import payload.PayloadException;
import payload.Country;
import app.account.CurrentUserInformation;

public class ContactUsReport extends BaseCountEvent {

    public final CurrentUserInformation member;

    public ContactUsReport(CurrentUserInformation user) {
        this.member = user;
    }

    @Override public void report(Logger logger) {
        logger.log("# of Times Contacted Us");
    }

    @Override public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Member ID", member.getMemberId());
        payload.put("Member Name", member.getMemberName());
        return payload;
    }

    @Override public String getEventName() {
        return "Contact Us";
    }
}
