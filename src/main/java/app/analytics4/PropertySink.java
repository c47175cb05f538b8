/*
 * Receives a keyed attribute whose value type is chosen per call.
 */
package app.analytics4;

public interface PropertySink {

    <T> void setAttribute(String key, T value);
}
