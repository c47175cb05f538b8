/*
 * Lets callers clear a host's toolbar or replace it with a view.
 */
package app.ui;

import android.view.View;

public interface ToolbarHost {
    void clearToolBar();

    void replaceToolBarWith(View view);
}
