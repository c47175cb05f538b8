/*
 * Callback receiving two string values together whenever they change.
 */
package app.ui.callbacks;

public interface PairListener {
    void onValuesChanged(String first, String second);
}
