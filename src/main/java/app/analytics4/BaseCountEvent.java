/*
 * Base event whose report step logs "Count " followed by its event name.
 */
package app.analytics4;

public abstract class BaseCountEvent implements ReportableEvent {

    @Override
    public void report(Logger logger) {
        logger.log("Count " + getEventName());
    }
}
