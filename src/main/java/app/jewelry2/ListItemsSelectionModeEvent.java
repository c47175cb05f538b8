/*
 * Analytics count event for the items list entering selection mode, tagging the payload with both
 * the account ID and the member ID of the current user.
 */
package app.jewelry2;

import app.analytics4.BaseCountEvent;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

public class ListItemsSelectionModeEvent extends BaseCountEvent {

    public final CurrentUserInformation account;

    public ListItemsSelectionModeEvent(CurrentUserInformation account) {
        this.account = account;
    }

    @Override
    public String getEventName() {
        return "Lists Items Selection Mode";
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Account ID", account.getAccountId());
        payload.put("Member ID", account.getMemberId());
        // The items type is a constant here, not read from the account, so every instance reports
        // the same value.
        payload.put("Items type", "Jewelry");
        return payload;
    }
}
