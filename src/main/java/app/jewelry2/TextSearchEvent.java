package app.jewelry2;

import app.analytics4.BaseCountEvent;

import account.CurrentUserInformation;

import e40.b_2;
import e40.c_2;

/**
 * Logs a jewelry text search, tagging the account as seller or buyer.
 */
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
    public c_2 buildPayload() throws b_2 {
        c_2 payload = new c_2();
        // The same member id and company go under seller or buyer keys depending on isSeller,
        // never both.
        if (isSeller) {
            payload.G("Seller Account ID", account.getMemberId());
            payload.G("Seller", account.getCompanyName());
        } else {
            payload.G("Buyer Account ID", account.getMemberId());
            payload.G("Buyer", account.getCompanyName());
        }
        // The text is lowercased so searches differing only in case share one value; a null
        // searchText throws here.
        payload.G("Search Text", searchText.toLowerCase());
        return payload;
    }
}
