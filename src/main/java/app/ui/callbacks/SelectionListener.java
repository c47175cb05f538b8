/*
 * Callback receiving one chosen string value on selection.
 */
package app.ui.callbacks;

public interface SelectionListener {
    void onSelected(String value);
}
