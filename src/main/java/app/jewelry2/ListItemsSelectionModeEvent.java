package app.jewelry2;

import app.analytics4.BaseCountEvent;

import account.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Logs entering selection mode on a jewelry list.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        // Sends both account id and member id, unlike the other jewelry events, which use the
        // member id only.
        payload.G("Account ID", account.getAccountId());
        payload.G("Member ID", account.getMemberId());
        payload.G("Items type", "Jewelry");
        return payload;
    }
}
