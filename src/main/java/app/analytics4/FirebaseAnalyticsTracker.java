/*
 * Sends events to Mixpanel and keeps the Mixpanel and Crashlytics identity in step with the
 * current user. trackEvent builds a payload and tracks it. reportEvent tracks the event and then
 * hands itself to the event as Logger, so a BaseCountEvent's "Count <name>" message comes back
 * through log and becomes a +1 people-profile increment. identify runs on construction and on each
 * context attach; onContextDetached flushes Mixpanel and stops login/logout notifications.
 */
package app.analytics4;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners2.ContextListener;
import app.sdk.SdkConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import payload.Country;
import payload.PayloadException;
import logging.AppLogger;
import tracking.Mixpanel;
import app.account.CurrentUserInformation;

public class FirebaseAnalyticsTracker implements Analytics, Logger, ContextListener {

    public final Mixpanel mixpanel;
    public final CurrentUserInformation currentUser;

    public FirebaseAnalyticsTracker(Mixpanel mixpanel, FirebaseAnalytics analytics, CurrentUserInformation currentUser) {
        this.mixpanel = mixpanel;
        this.currentUser = currentUser;
        identify();
    }

    @Override
    public void onContextAttached(Context context) {
        identify();
    }

    @Override
    public void trackEvent(TrackedEvent event) {
        String eventName = event.getEventName();
        logStart(eventName);

        // A PayloadException skips the track call entirely, so a failed build sends nothing and is
        // only logged.
        try {
            Country properties = event.buildPayload();
            mixpanel.track(eventName, properties);
            logSent(eventName, properties);
        } catch (PayloadException e) {
            logError(eventName);
            AppLogger.logError(e);
        }
    }

    @Override
    public void log(String message) {
        trackCount(message);
    }

    @Override
    public void accept(AnalyticsVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void reportEvent(ReportableEvent event) {
        trackEvent(event);
        // Runs after trackEvent even when the payload build failed, so the count is still
        // incremented.
        event.report(this);
    }

    public final void trackCount(String message) {
        mixpanel.getPeople().increment(message, 1.0);
    }

    public final void identify() {
        String accountId = currentUser.getAccountId();
        // Identity is accountId + "_" + member id, with a null member id written as "0". Account
        // "A7" with member 42 gives "A7_42"; a null member gives "A7_0".
        String userId = currentUser.getMemberId() == null ? "0" : String.valueOf(currentUser.getMemberId());
        String identity = accountId + "_" + userId;
        mixpanel.identify(identity);
        mixpanel.getPeople().identify(identity);
        mixpanel.getPeople().set("Email", currentUser.getEmail());
        mixpanel.getPeople().set("distinct_id", identity);

        AppLogger.log("identify = [" + identity + "]");
        // Crashlytics gets the raw member id, so a null id shows here as "null" rather than "0".
        FirebaseCrashlytics.getInstance().log(String.format("%s_%s", accountId, currentUser.getMemberId()));
    }

    public final void logError(String eventName) {
        AppLogger.logFormat("Event error: %s", eventName);
    }

    public final void logSent(String eventName, Country jsonBody) {
        AppLogger.log("Event sent: " + eventName + " with JSON: " + jsonBody);
    }

    public final void logStart(String eventName) {
        AppLogger.log("Start event: %s", eventName);
    }

    @Override
    public void onContextDetached(Context context) {
        mixpanel.flush();
        SdkConfig.unregisterLogInLogOutObserver(this);
    }
}
