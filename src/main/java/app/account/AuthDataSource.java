/*
 * Store for the login session: auth token, access credentials, logged-in flag, account record and
 * custom-permissions flag. Most have a setter here, but the logged-in flag is only read.
 * AuthSessionPreferences implements it over SharedPreferences.
 */
package app.account;

import app.auth.AuthToken;
import app.auth.CloudFrontCookies;

public interface AuthDataSource {

    AuthToken getToken();

    void setToken(AuthToken token);

    boolean isLoggedIn();

    CloudFrontCookies getCredentials();

    void setCredentials(CloudFrontCookies credentials);

    AccountInformation getAccountInfo();

    void setAccountInfo(AccountInformation accountInfo);

    void setCustomPermissions(boolean customPermissions);

    boolean isCustomPermissions();
}
