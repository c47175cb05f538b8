/*
 * Analytics count event for a seller deleting several jewelry items at once. The caller passes the
 * deleted IDs and the current account, and buildPayload turns them into keyed values under a fixed
 * event name.
 */
package app.jewelry2;

import android.text.TextUtils;

import app.analytics4.BaseCountEvent;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

import java.util.Set;

public class DeleteMultipleItemsEvent extends BaseCountEvent {

    public final Set<Long> itemIds;
    public final CurrentUserInformation account;

    public DeleteMultipleItemsEvent(Set<Long> itemIds, CurrentUserInformation account) {
        this.itemIds = itemIds;
        this.account = account;
    }

    @Override
    public String getEventName() {
        return "Jewelry Delete Multiple Items";
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        payload.put("Seller Account ID", account.getMemberId());
        payload.put("Seller", account.getCompanyName());
        // The count and the joined ID list come from the same set, so they always agree. For
        // example, IDs {4, 9} give 2 and "4,9", in the set's iteration order, and an empty set
        // gives 0 and an empty string.
        payload.put("# of items deleted", itemIds.size());
        payload.put("IDs of items deleted", TextUtils.join(",", itemIds));
        return payload;
    }
}
