/*
 * Callback pair for a Context being attached or detached.
 */
package app.listeners2;

import android.content.Context;

public interface ContextListener extends Listener {
    void onContextAttached(Context context);
    void onContextDetached(Context context);
}
