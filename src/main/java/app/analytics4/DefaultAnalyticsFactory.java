/*
 * Lazily builds and caches one FirebaseAnalyticsTracker from a Mixpanel client keyed by the
 * provider's token, the Firebase instance and the current user, and registers it for login/logout
 * notifications. Both getAnalytics and onContextAttached create it on first need.
 * onContextDetached drops it, so the next call rebuilds it for the then-current user.
 */
package app.analytics4;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners2.ContextListener;
import app.sdk.SdkConfig;
import tracking.Mixpanel;
import userinfo.UserInfoProvider;

public class DefaultAnalyticsFactory implements AnalyticsFactory, ContextListener {

    public static DefaultAnalyticsFactory instance;

    public final ApiKeyProvider apiKeyProvider;

    public FirebaseAnalyticsTracker tracker;

    public DefaultAnalyticsFactory(ApiKeyProvider apiKeyProvider) {
        this.apiKeyProvider = apiKeyProvider;
    }

    /**
     * Once an instance exists, later calls return it and ignore their apiKeyProvider argument.
     */
    public static DefaultAnalyticsFactory getInstance(final ApiKeyProvider apiKeyProvider) {
        if (instance == null) {
            instance = new DefaultAnalyticsFactory(apiKeyProvider);
        }
        return instance;
    }

    @Override
    public void onContextAttached(Context context) {
        initTracker(context);
    }

    @Override
    public Analytics getAnalytics(Context context) {
        initTracker(context);
        return tracker;
    }

    /**
     * The null check keeps repeated calls from creating and registering a second tracker.
     */
    public final void initTracker(Context context) {
        if (null == tracker) {
            tracker = new FirebaseAnalyticsTracker(Mixpanel.getInstance(context, apiKeyProvider.getApiKey(), true), FirebaseAnalytics.getInstance(context), UserInfoProvider.getCurrentUser(context));
            SdkConfig.registerLogInLogOutObserver(tracker);
        }
    }

    @Override
    public void onContextDetached(Context context) {
        tracker = null;
    }
}
