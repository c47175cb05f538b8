package app.time;

/**Source of the current time in milliseconds.
 */
public interface TimeSource {
    /**
     * Wall-clock milliseconds; successive values are not guaranteed to increase.
     */
    long currentTimeMillis();
}
