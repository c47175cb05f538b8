/*
 * Bridges the data-binding OnTextChanged callback to a handler, adding the position captured at
 * construction. The arguments follow TextWatcher meaning: count characters starting at start
 * replaced before old ones.
 */
package app.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeForwarder implements TextViewBindingAdapter.OnTextChanged {

    public final int position;
    public final TextChangeHandler handler;

    public TextChangeForwarder(TextChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing one letter at the end of "ab" gives start 2, before 0, count 1.
        handler.textChanged(position, s, start, before, count);
    }

    public interface TextChangeHandler {

        void textChanged(int position, CharSequence s, int start, int before, int count);
    }
}
