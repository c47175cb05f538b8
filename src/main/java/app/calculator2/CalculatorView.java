/*
 * Display operations the presenter drives; values go in as preformatted strings and come back as
 * raw text, and onTargetReached hands back the presenter's item.
 */
package app.calculator2;

public interface CalculatorView<T> {

  void showMinimumWarning();

  void setAmount(String amount);

  void setPrice(String price);

  void setPercent(String percent);

  void onTargetReached(T value);

  void showResetButton();

  void hideResetButton();

  void clearFocus2();

  void clearInputs();

  String getPercentText();

  String getPriceText();
}
