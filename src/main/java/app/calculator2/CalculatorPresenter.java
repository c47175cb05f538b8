/*
 * Input callbacks that a calculator view forwards to its presenter as the user edits fields,
 * resets or leaves focus.
 */
package app.calculator2;

public interface CalculatorPresenter {

  void onPercentChanged(String percent);

  void onPriceChanged(String price);

  void onAmountChanged(String amount);

  void onReset();

  void onFocusLost();

  void onResume();
}
