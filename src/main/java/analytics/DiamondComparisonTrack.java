/*
 * Builds an analytics event for comparing two diamonds, named by the title given to the
 * constructor. buildPayload joins both diamond IDs and takes the certificate and seller details
 * from the first diamond only. It fixes two flags to "No" and then adds either buyer details or a
 * guest label, depending on the session's login state.
 */
package analytics;

import java.util.Locale;

import app.account.AuthDataSource;
import app.account.CurrentUserInformation;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import payload.Country;
import payload.PayloadException;
import app.analytics4.BaseCountEvent;

public class DiamondComparisonTrack extends BaseCountEvent {

    public final String title;
    public final DiamondPair pair;
    public final CurrentUserInformation user;
    public final AuthDataSource session;

    public DiamondComparisonTrack(String title, DiamondPair pair,  CurrentUserInformation user,
                                  AuthDataSource session) {
        this.title = title;
        this.pair = pair;
        this.user = user;
        this.session = session;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        // IDs are joined as first,second with no space; for example, IDs 12 and 34 give "12,34".
        country.put("DiamondIDs", String.format(Locale.getDefault(), "%d,%d", pair.getDiamondA().getDiamondID(),
                pair.getDiamondB().getDiamondID()));
        country.put("Similar", "No");
        country.put("Diamonds You May Like", "No");
        country.put("Certificate", pair.getDiamondA().getCertificateNumber());
        // Seller fields come from diamond A alone; diamond B's seller is not recorded.
        country.put("Seller Company Name", pair.getDiamondA().getSeller().getCompanyName());
        country.put("Seller Account ID", pair.getDiamondA().getSeller().getAccountID());
        // Logged-out buyers are labelled "Guest", and user is not consulted in that branch.
        if (!session.isLoggedIn()) {
            country.put("Buyer Company Name", "Guest");
        } else {
            country.put("Buyer Company Name", user.getCompanyName());
            country.put("Buyer Account ID", user.getAccountId());
        }
        return country;
    }

    @Override
    public String getEventName() {
        return title;
    }
}
