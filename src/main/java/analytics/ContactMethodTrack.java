/*
 * Builds an analytics event about a buyer contacting a seller, named by the title given to the
 * constructor. buildPayload always records the seller's company and account ID. It adds buyer
 * fields from the current user only when the session reports a login. Guests get a fixed company
 * name and no buyer account ID.
 */
package analytics;

import app.account.AuthDataSource;
import app.account.CurrentUserInformation;
import com.zenvozo.diamonds.api.data.models.CompanyInfo;
import payload.Country;
import payload.PayloadException;
import app.analytics4.BaseCountEvent;

public class ContactMethodTrack extends BaseCountEvent {

    public final String title;
    public final String contactMethod;
    public final CompanyInfo seller;
    public final CurrentUserInformation user;
    public final AuthDataSource session;

    public ContactMethodTrack(String title, CompanyInfo seller, String contactMethod, CurrentUserInformation user,
                              AuthDataSource session) {
        this.title = title;
        this.seller = seller;
        this.contactMethod = contactMethod;
        this.user = user;
        this.session = session;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        country.put("Seller Company Name", seller.getCompany());
        country.put("Seller Account ID", seller.getAccountID());
        // When logged out, user is never read, so its contents cannot affect the payload.
        if (!session.isLoggedIn()) {
            country.put("Buyer Company Name", "Guest");
        } else {
            country.put("Buyer Company Name", user.getCompanyName());
            country.put("Buyer Account ID", user.getAccountId());
        }
        // A null contact method leaves this key out instead of storing a null value.
        if (contactMethod != null) {
            country.put("Contact method", contactMethod);
        }
        return country;
    }

    @Override
    public String getEventName() {
        return title;
    }
}
