/*
 * Picks the project token by build setting: the staging token when AppSettings reports staging,
 * otherwise the production token.
 */
package app.analytics4;

import settings.AppSettings;

public class FlavorApiKeyProvider implements ApiKeyProvider {

    public final AppSettings appSettings;

    public FlavorApiKeyProvider(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    public String getApiKey() {
        if (appSettings.isStaging()) {
            return "YOUR_STAGING_PROJECT_TOKEN";
        }
        return "YOUR_PRODUCTION_PROJECT_TOKEN";
    }
}
