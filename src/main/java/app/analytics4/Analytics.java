/*
 * Tracker contract: send events, report counted events, and accept visitors given the tracker.
 */
package app.analytics4;

public interface Analytics {

    void trackEvent(TrackedEvent event);

    void accept(AnalyticsVisitor visitor);

    void reportEvent(ReportableEvent event);
}
