package app.analytics4;

/**
 * Simple result event - reporting log event to specific provider.
 */
public interface ReportableEvent extends TrackedEvent {

    /**
     * Receives the logger the event should write its result to after it has been tracked.
     */
    void report(Logger logger);
}
