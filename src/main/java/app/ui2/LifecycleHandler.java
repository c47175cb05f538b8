/*
 * Show and hide callbacks for a component, plus setting its FormData listener.
 */
package app.ui2;

import app.auction.FormData;

public interface LifecycleHandler {

    void onShow();

    void setListener(FormData listener);

    void onHide();

}
