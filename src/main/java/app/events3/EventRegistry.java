package app.events3;

import java.util.concurrent.Executor;

/**
 * Listener may accept a supertype of the event class, so one listener can serve several related
 * event types.
 */
public interface EventRegistry {

    /**
     * Register to listen for event.
     */
    <T> void register(Class<T> event, EventListener<? super T> listener);

    /**
     * Register to listen for event.
     * Listener will be notified on the specified executor
     */
    <T> void registerWithExecutor(Class<T> event, Executor notificationExecutor, EventListener<? super T> subscriber);
}
