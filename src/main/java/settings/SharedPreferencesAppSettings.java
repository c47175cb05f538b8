package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.BaseUrlProvider;
import app.config.MediaUrlProvider;
import app.core.startup.CacheClearer;
import app.listeners2.ContextListener;
import app.listeners2.ListenerSet;
import app.listeners2.RefreshListener;
import app.sdk.SdkConfig;

/**
 * The app's settings kept in the default SharedPreferences, among them the back end's base URL.
 * Environment listeners are refreshed whenever the base URL or the staging flag changes, so the
 * Retrofit services rebuild against the new address. Logging out clears the cached files.
 */
public class SharedPreferencesAppSettings extends ListenerSet<RefreshListener>
        implements AppSettings, BaseUrlProvider, MediaUrlProvider, ContextListener, RefreshListener {

    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_STAGING_BASE_URL = "staging_base_url";
    public static final String KEY_SECONDARY_BASE_URL = "secondary_base_url";
    public static final String KEY_MEDIA_URL = "media_url";
    public static final String KEY_STAGING = "is_staging";
    public static final String KEY_STAGING_VISIBLE = "is_staging_visible";
    public static final String KEY_RATE_APP_PROMPT = "rate_app_prompt_pending";
    public static final String KEY_CURRENT_VERSION = "current_app_version";
    public static final String KEY_PREVIOUS_VERSION = "previous_app_version";
    public static final String KEY_VERSION_INSTALLED_DATE = "current_version_installed_date";
    public static final String KEY_WHATS_NEW_PENDING = "whats_new_pending";
    public static final String KEY_LAST_CHECK_VERSION = "last_check_version_date";
    public static final String KEY_LAST_CHECK_RENEWAL = "last_check_renewal_date";
    public static final String KEY_LOCALE = "app_locale";
    public static final String KEY_LOGGED_IN = "auth_0_logged_in";
    public static final String KEY_INTERCOM_APP_ID = "intercom_app_id";
    public static final String KEY_INTERCOM_API_KEY = "intercom_api_key";

    /**
     * Used until a base URL is stored; the stand-in back end and tests store their own.
     */
    public static final String DEFAULT_BASE_URL = "https://api.example/";

    public static SharedPreferencesAppSettings instance;

    public final SharedPreferences preferences;
    public final CacheClearer cacheClearer;

    public SharedPreferencesAppSettings(SharedPreferences preferences, CacheClearer cacheClearer) {
        this.preferences = preferences;
        this.cacheClearer = cacheClearer;
        recordInstalledVersion();
    }

    public static SharedPreferencesAppSettings getInstance(SharedPreferences preferences, CacheClearer cacheClearer) {
        if (instance == null || instance.preferences != preferences) {
            instance = new SharedPreferencesAppSettings(preferences, cacheClearer);
        }
        return instance;
    }

    /**
     * When the installed version differs from the stored one, the stored one becomes the previous
     * version and today becomes the install date of the current one; after an update (a stored
     * version) the note on the new version waits to be shown once.
     */
    private void recordInstalledVersion() {
        String installed = SdkConfig.getAppVersionName(cacheClearer.getContext());
        String stored = preferences.getString(KEY_CURRENT_VERSION, null);
        if (installed != null && !installed.equals(stored)) {
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            preferences.edit()
                    .putString(KEY_PREVIOUS_VERSION, stored == null ? "" : stored)
                    .putString(KEY_CURRENT_VERSION, installed)
                    .putString(KEY_VERSION_INSTALLED_DATE, format.format(new Date()))
                    .putBoolean(KEY_WHATS_NEW_PENDING, stored != null)
                    .apply();
        }
    }

    @Override
    public String getBaseUrl() {
        if (isStaging()) {
            return preferences.getString(KEY_STAGING_BASE_URL, preferences.getString(KEY_BASE_URL, DEFAULT_BASE_URL));
        }
        return preferences.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    /**
     * Stores the back end's base URL and rebuilds the services against it.
     */
    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString(KEY_BASE_URL, baseUrl).apply();
        onRefresh();
    }

    /**
     * The Intercom workspace the start initializes Intercom with; no keys are in the tree, so until
     * one is stored Intercom stays uninitialized.
     */
    public String getIntercomAppId() {
        return preferences.getString(KEY_INTERCOM_APP_ID, "");
    }

    public String getIntercomApiKey() {
        return preferences.getString(KEY_INTERCOM_API_KEY, "");
    }

    /** Stores the Intercom workspace and tells the environment listeners, the start's Intercom set-up among them. */
    public void setIntercomWorkspace(String appId, String apiKey) {
        preferences.edit().putString(KEY_INTERCOM_APP_ID, appId).putString(KEY_INTERCOM_API_KEY, apiKey).apply();
        onRefresh();
    }

    @Override
    public String getSecondaryBaseUrl() {
        return preferences.getString(KEY_SECONDARY_BASE_URL, getBaseUrl());
    }

    @Override
    public String getMediaUrl() {
        return preferences.getString(KEY_MEDIA_URL, getBaseUrl());
    }

    @Override
    public String getApiUrl() {
        String url = getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    @Override
    public boolean isStaging() {
        return preferences.getBoolean(KEY_STAGING, false);
    }

    @Override
    public void setStaging(boolean staging) {
        preferences.edit().putBoolean(KEY_STAGING, staging).apply();
        onRefresh();
    }

    @Override
    public boolean isStagingVisible() {
        return preferences.getBoolean(KEY_STAGING_VISIBLE, false);
    }

    @Override
    public void setStagingVisible(boolean visible) {
        preferences.edit().putBoolean(KEY_STAGING_VISIBLE, visible).apply();
    }

    @Override
    public boolean isTestEnvironment() {
        return isStaging();
    }

    @Override
    public boolean isRateAppPromptPending() {
        return preferences.getBoolean(KEY_RATE_APP_PROMPT, false);
    }

    @Override
    public void setRateAppPromptPending(boolean pending) {
        preferences.edit().putBoolean(KEY_RATE_APP_PROMPT, pending).apply();
    }

    @Override
    public boolean isWhatsNewPending() {
        return preferences.getBoolean(KEY_WHATS_NEW_PENDING, false);
    }

    @Override
    public void setWhatsNewPending(boolean pending) {
        preferences.edit().putBoolean(KEY_WHATS_NEW_PENDING, pending).apply();
    }

    @Override
    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    @Override
    public String getCurrentAppVersion() {
        return preferences.getString(KEY_CURRENT_VERSION, "");
    }

    @Override
    public String getPreviousAppVersion() {
        return preferences.getString(KEY_PREVIOUS_VERSION, "");
    }

    @Override
    public String getCurrentVersionInstalledDate() {
        return preferences.getString(KEY_VERSION_INSTALLED_DATE, "");
    }

    @Override
    public Date getLastCheckVersionDate() {
        return new Date(preferences.getLong(KEY_LAST_CHECK_VERSION, 0L));
    }

    @Override
    public void updateLastCheckVersionDate(Date date) {
        preferences.edit().putLong(KEY_LAST_CHECK_VERSION, date.getTime()).apply();
    }

    @Override
    public Date getLastCheckRenewalDate() {
        return new Date(preferences.getLong(KEY_LAST_CHECK_RENEWAL, 0L));
    }

    @Override
    public void setLastCheckRenewalDate(Date date) {
        preferences.edit().putLong(KEY_LAST_CHECK_RENEWAL, date.getTime()).apply();
    }

    @Override
    public String getCurrentLocale() {
        return preferences.getString(KEY_LOCALE, Locale.getDefault().getLanguage());
    }

    @Override
    public String loadLocale() {
        return getCurrentLocale();
    }

    @Override
    public RefreshListener asListener() {
        return this;
    }

    /**
     * Tells every environment listener to rebuild against the current URLs.
     */
    @Override
    public void onRefresh() {
        for (RefreshListener listener : listeners) {
            listener.onRefresh();
        }
    }

    @Override
    public void onContextAttached(Context context) {
    }

    @Override
    public void onContextDetached(Context context) {
        cacheClearer.clearCache();
    }
}
