/*
 * Callback that receives the new string value each time that value changes.
 */
package app.callback2;

public interface StringValueListener {

    void onValueChanged(String newValue);

}
