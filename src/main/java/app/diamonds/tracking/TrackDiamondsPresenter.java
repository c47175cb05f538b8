/*
 * Presenter contract for the tracked-diamonds screen: search, cancel, and pause and resume
 * lifecycle hooks.
 */
package app.diamonds.tracking;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;

public interface TrackDiamondsPresenter {
    void cancel();
    void searchDiamonds(DiamondSearch filter);
    void onPause();
    void onResume();
}
