/*
 * Wraps another ReportableEvent, keeping its event name and its logging. It extends the delegate's
 * payload with the current member's name, member ID and account ID.
 */
package report;

import java.util.Iterator;

import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;
import app.analytics4.ReportableEvent;
import payload.PayloadException;
import payload.Country;
import app.account.CurrentUserInformation;

public class ExtendedReport extends BaseCountEvent {

    public final ReportableEvent delegate;
    public final CurrentUserInformation member;

    public ExtendedReport(ReportableEvent delegate, CurrentUserInformation user) {
        this.delegate = delegate;
        this.member = user;
    }

    @Override public void report(Logger logger) {
        delegate.report(logger);
    }

    @Override public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Member Name", member.getMemberName());
        payload.put("Member ID", member.getMemberId());
        payload.put("Account ID", member.getAccountId());
        Country delegatePayload = delegate.buildPayload();
        // Delegate entries are put after the member fields, so when the delegate also supplies a
        // key such as "Member ID", its put comes last for that key.
        for(final Iterator<String> it = delegatePayload.keys(); it.hasNext();) {
            final String name = it.next();
            payload.put(name, delegatePayload.get(name));
        }
        return payload;
    }

    @Override public String getEventName() {
        return delegate.getEventName();
    }
}
