/*
 * Keeps the login session in memory and mirrors it in SharedPreferences so it outlasts the
 * process. The constructor loads each value once from its preference key, decoding objects with
 * Base64Serializer. After that, getters read only the fields, and each setter updates its field
 * and writes its key. As a context listener, it marks the session logged in when a context
 * attaches and wipes every field and key when one detaches. getInstance keeps a single shared
 * instance.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvozo.core.utils.Base64Serializer;

import java.util.Objects;

import app.auth.AuthToken;
import app.auth.CloudFrontCookies;
import app.listeners2.ContextListener;

public class AuthSessionPreferences implements AuthDataSource, ContextListener {
  /**
   * Set by the first getInstance call; the preferences passed on later calls are ignored.
   */
  public static AuthSessionPreferences instance;
  public final SharedPreferences preferences;
  public boolean loggedIn;
  public AuthToken token;
  public AccountInformation accountInfo;
  public CloudFrontCookies credentials;
  public boolean customPermissions;

  public AuthSessionPreferences(SharedPreferences preferences) {
    this.preferences = preferences;

    // A missing key reads as the empty string and is not deserialized. Missing or empty keys
    // therefore leave token and credentials null.
    String json = preferences.getString("rap_net_token", "");
    if (!json.isEmpty()) {
      token = (AuthToken) Base64Serializer.deserialize(json);
    }

    String cloudFrontCookies = preferences.getString("a_s_c", "");
    if (!cloudFrontCookies.isEmpty()) {
      credentials = (CloudFrontCookies) Base64Serializer.deserialize(cloudFrontCookies);
    }

    loggedIn = preferences.getBoolean("auth_0_logged_in", false);

    // accountInfo is never null after construction: a missing key, an empty string or a null
    // deserialization result each yield an empty AccountInformation.
    String accountInfoString = preferences.getString("AccountInformation", "");
    if (!Objects.equals(accountInfoString, "")) {
      accountInfo = (AccountInformation) Base64Serializer.deserialize(accountInfoString);
      if (accountInfo == null) {
        accountInfo = new AccountInformation();
      }
    } else {
      accountInfo = new AccountInformation();
    }
    customPermissions = preferences.getBoolean("CustomPermissions", false);
  }

  public static AuthSessionPreferences getInstance(SharedPreferences preferences) {
    if (instance == null) {
      instance = new AuthSessionPreferences(preferences);
    }
    return instance;
  }

  @Override
  public CloudFrontCookies getCredentials() {
    return credentials;
  }

  @Override
  public void setAccountInfo(AccountInformation accountInfo) {
    this.accountInfo = accountInfo;
    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // new value is readable immediately.
    String accountInfoJson = Base64Serializer.serialize(accountInfo);
    preferences
        .edit()
        .putString("AccountInformation", accountInfoJson)
        .apply();
  }

  @Override
  public AuthToken getToken() {
    return token;
  }

  @Override
  public void setCustomPermissions(boolean customPermissions) {
    this.customPermissions = customPermissions;
    preferences
        .edit()
        .putBoolean("CustomPermissions", customPermissions)
        .apply();
  }

  @Override
  public boolean isCustomPermissions() {
    return customPermissions;
  }


  @Override
  public void setCredentials(CloudFrontCookies credentials) {
    this.credentials = credentials;
    String json = Base64Serializer.serialize(credentials);
    preferences.edit().putString("a_s_c", json).apply();
  }

  @Override
  public AccountInformation getAccountInfo() {
    return accountInfo;
  }

  @Override
  public void setToken(AuthToken token) {
    this.token = token;

    String json = Base64Serializer.serialize(token);
    preferences.edit().putString("rap_net_token", json).apply();
  }

  @Override
  public boolean isLoggedIn() {
    return loggedIn;
  }

  @Override
  public void onContextAttached(Context context) {
    // The only place loggedIn becomes true; storing a token does not set it.
    loggedIn = true;
    preferences.edit().putBoolean("auth_0_logged_in", true).apply();
  }

  @Override
  public void onContextDetached(Context context) {
    // After this, getAccountInfo returns null, unlike after construction, so callers must handle
    // that case.
    token = null;
    credentials = null;
    loggedIn = false;
    customPermissions = false;
    accountInfo = null;

    // user_details and LoggedInAccountId are removed as well, although nothing in this class
    // writes them.
    preferences
        .edit()
        .remove("rap_net_token")
        .remove("a_s_c")
        .remove("user_details")
        .remove("auth_0_logged_in")
        .remove("LoggedInAccountId")
        .remove("AccountInformation")
        .remove("CustomPermissions")
        .apply();
  }
}
