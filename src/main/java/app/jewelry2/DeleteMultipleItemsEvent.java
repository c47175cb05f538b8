package app.jewelry2;

import android.text.TextUtils;

import app.analytics4.BaseCountEvent;

import account.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

import java.util.Set;

/**
 * Counts a bulk delete of jewelry items by the seller in account.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        payload.G("Seller Account ID", account.getMemberId());
        payload.G("Seller", account.getCompanyName());
        // The count is the set size, so duplicate ids are already collapsed and never counted
        // twice.
        payload.E("# of items deleted", itemIds.size());
        // Ids are joined with commas in the set's iteration order, for example "5,9,12"; an empty
        // set gives an empty string.
        payload.G("IDs of items deleted", TextUtils.join(",", itemIds));
        return payload;
    }
}
