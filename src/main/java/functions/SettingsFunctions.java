package functions;

import android.content.Context;
import android.util.Pair;

import app.core.EnvironmentChangeHandler;
import app.core.startup.BiValueToCompletable;
import app.core.startup.TriValueToCompletable;
import app.sdk.SdkConfig;

/**
 * What the settings screen acts through: the staging switch (log out, refresh the environment's
 * listeners, store the flag) and the log-out the start sets up in SdkConfig.
 */
public final class SettingsFunctions {

    private SettingsFunctions() {
    }

    public static BiValueToCompletable<Context, Boolean> createChatToggler(Context context) {
        return new EnvironmentChangeHandler(SdkConfig.getEnvironmentManager(context),
                SdkConfig.getSessionProvider(context), SdkConfig.getUserAgentFactory());
    }

    public static TriValueToCompletable<Context, String, Pair<String, String>> createAccountHandler(Context context) {
        return SdkConfig.getUserAgentFactory();
    }
}
