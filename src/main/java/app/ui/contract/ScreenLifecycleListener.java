/*
 * Receives resume and pause events and a diamond search to handle.
 */
package app.ui.contract;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;

public interface ScreenLifecycleListener {
    void onResume();

    void onPause();

    void handleRequest(DiamondSearch search);
}
