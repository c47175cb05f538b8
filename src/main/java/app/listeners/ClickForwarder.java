/*
 * Turns a plain View click into a handler call tagged with the position captured at construction,
 * so one handler can serve many rows.
 */
package app.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final int position;
    public final ClickHandler handler;

    public ClickForwarder(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A forwarder kept after its row moves still reports the old position.
        handler.clicked(position, v);
    }

    public interface ClickHandler {

        void clicked(int position, View v);
    }
}
