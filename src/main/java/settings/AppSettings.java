package settings;

import java.util.Date;

/**
 * The app's own settings: environment, versions, locale and prompt flags.
 */
public interface AppSettings {

    boolean isStaging();

    void setStaging(boolean staging);

    boolean isStagingVisible();

    void setStagingVisible(boolean visible);

    boolean isTestEnvironment();

    boolean isRateAppPromptPending();

    void setRateAppPromptPending(boolean pending);

    /** True from the first launch of a newer version until its note has been shown. */
    boolean isWhatsNewPending();

    void setWhatsNewPending(boolean pending);

    boolean isLoggedIn();

    String getCurrentAppVersion();

    String getPreviousAppVersion();

    String getCurrentVersionInstalledDate();

    Date getLastCheckVersionDate();

    void updateLastCheckVersionDate(Date date);

    Date getLastCheckRenewalDate();

    void setLastCheckRenewalDate(Date date);

    String getCurrentLocale();

    String loadLocale();

    String getApiUrl();
}
