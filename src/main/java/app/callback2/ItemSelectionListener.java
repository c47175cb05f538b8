/*
 * Callback invoked when a lot item is selected or deselected, passing the item and its new state.
 */
package app.callback2;

import app.jewelry4.LotDetails;

public interface ItemSelectionListener {

    void onSelectionChanged(LotDetails item, boolean selected);

}
