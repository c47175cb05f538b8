/*
 * Source that hands a ValueSource result to each Callback passed to subscribe.
 */
package callback;

public interface Provider<T> {
    void subscribe(Callback<T> callback);

    interface Callback<T> {
        void accept(ValueSource<T> result);
    }
}
