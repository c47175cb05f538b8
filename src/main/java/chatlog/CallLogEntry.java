/*
 * Analytics count event named "Call From Chat" whose payload records the called member's name,
 * member id and account id.
 */
package chatlog;

import app.analytics4.BaseCountEvent;

import app.account.CurrentUserInformation;

import payload.Country;
import payload.PayloadException;

public class CallLogEntry extends BaseCountEvent {

    public final CurrentUserInformation callMember;

    public CallLogEntry(CurrentUserInformation callMember) {
        this.callMember = callMember;
    }

    @Override
    public String getEventName() {
        return "Call From Chat";
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Member Name", callMember.getMemberName());
        payload.put("Member ID", callMember.getMemberId());
        payload.put("Account ID", callMember.getAccountId());
        return payload;
    }
}
