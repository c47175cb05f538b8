/*
 * Gives TimeSource callers the system wall-clock time in milliseconds, through one shared instance
 * that getInstance creates on its first call and returns afterwards.
 */
package app.time;

/**TimeSource implementation based on {@link System#currentTimeMillis()}.
 */
public class SystemTimeSource implements TimeSource {

    public static SystemTimeSource instance;

    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
