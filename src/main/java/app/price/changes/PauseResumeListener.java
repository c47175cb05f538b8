/*
 * Callbacks for pausing and resuming, which PriceChangesPresenter uses to stop and restart its
 * load.
 */
package app.price.changes;

public interface PauseResumeListener {
    void onPause();
    void onResume();

}
