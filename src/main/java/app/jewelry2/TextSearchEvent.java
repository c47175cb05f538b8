/*
 * Analytics count event for a free-text jewelry search, labelling the current user as seller or
 * buyer depending on the flag given at construction.
 */
package app.jewelry2;

import app.analytics4.BaseCountEvent;

import app.account.CurrentUserInformation;

import payload.PayloadException;
import payload.Country;

public class TextSearchEvent extends BaseCountEvent {

    public final String searchText;
    public final boolean isSeller;
    public final CurrentUserInformation account;

    public TextSearchEvent(String searchText, boolean isSeller, CurrentUserInformation account) {
        this.searchText = searchText;
        this.isSeller = isSeller;
        this.account = account;
    }

    @Override
    public String getEventName() {
        return "Jewelry Text Search";
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();
        // The flag only picks the key names; the values are the same member ID and company name
        // either way.
        if (isSeller) {
            payload.put("Seller Account ID", account.getMemberId());
            payload.put("Seller", account.getCompanyName());
        } else {
            payload.put("Buyer Account ID", account.getMemberId());
            payload.put("Buyer", account.getCompanyName());
        }
        // Lower-casing makes searches that differ only by case report the same text, e.g. "Ring"
        // becomes "ring". searchText must be non-null, or this throws NullPointerException.
        payload.put("Search Text", searchText.toLowerCase());
        return payload;
    }
}
