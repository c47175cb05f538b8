/*
 * Callback that FirebaseAnalyticsTracker.accept invokes with the tracker itself.
 */
package app.analytics4;

public interface AnalyticsVisitor {

    void visit(Analytics analytics);
}
