/*
 * Adapts Android's checked-change callback into a handler call that also carries a position fixed
 * at construction. This lets one handler serve many list rows and still tell them apart. The
 * button and new state are passed through unchanged.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final CheckedChangeHandler handler;

    public CheckedChangeForwarder(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is the one captured when the forwarder was created, so a recycled row needs
        // a new forwarder with its current position.
        handler.checkedChanged(position, buttonView, isChecked);
    }

    /**
     * Implemented by whoever owns the rows; position comes first, before the callback's own
     * arguments.
     */
    public interface CheckedChangeHandler {

        void checkedChanged(int position, CompoundButton buttonView, boolean isChecked);
    }

}
