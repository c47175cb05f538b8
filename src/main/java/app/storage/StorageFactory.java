/*
 * Builds the analytics objects for a context. An API-key provider is made from the SDK's session
 * provider and handed to the shared analytics factory. That factory is registered with the SDK for
 * log-in and log-out events and then asked for an Analytics instance.
 */
package app.storage;

import android.content.Context;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsFactory;
import app.analytics4.ApiKeyProvider;
import app.analytics4.DefaultAnalyticsFactory;
import app.analytics4.FlavorApiKeyProvider;
import app.sdk.SdkConfig;

public final class StorageFactory {
    public static ApiKeyProvider createStore(Context context) {
        return new FlavorApiKeyProvider(SdkConfig.getSessionProvider(context));
    }

    public static Analytics openSession(Context context) {
        return createManager(context).getAnalytics(context);
    }

    public static Analytics provideAnalyticsExecutor(Context context) {
        return openSession(context);
    }

    public static AnalyticsFactory createManager(Context context) {
        ApiKeyProvider store = createStore(context);
        DefaultAnalyticsFactory factory = DefaultAnalyticsFactory.getInstance(store);
        // Every call to openSession or provideAnalyticsExecutor goes through createManager, so
        // this registration runs again on each of those calls.
        SdkConfig.registerLogInLogOutObserver(factory);
        return factory;
    }
}
