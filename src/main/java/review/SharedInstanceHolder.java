/*
 * Holds one eagerly created instance in a static field; the class itself has no state.
 */
package review;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
