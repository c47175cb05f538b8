/*
 * Immutable wrapper carrying one value of type T, which may be null.
 */
package app.result;

public class Holder<T> {
    public final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
