/*
 * Supplies a client identifier string chosen by environment: execute returns one fixed value when
 * the settings report staging and a different fixed value otherwise.
 */
package account.permissions;

import app.core.startup.ResultTask;
import settings.AppSettings;

public class AccessTokenProvider implements ResultTask<String> {

    public final AppSettings settings;

    public AccessTokenProvider(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public String execute() {
        if (settings.isStaging()) {
            return "YOUR_STAGING_CLIENT_ID";
        }

        return "YOUR_PRODUCTION_CLIENT_ID";
    }
}
