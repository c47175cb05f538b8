/*
 * Keeps three linked view fields in step around a fixed base value from the subclass: a markup
 * percent, a markup amount and the resulting price. Editing any one of them recomputes the other
 * two from baseValue, writes all three back and stores the price in currentValue, which drives the
 * reset button. A price below the base is refused and restored, and a flag makes the following
 * focus loss skip its target check. The constructor calls the abstract computeBaseValue, so a
 * subclass cannot rely on its own fields being set there.
 */
package app.calculator2;

import android.text.TextUtils;

import com.zenvozo.core.utils.NumberUtils;

public abstract class BaseCalculatorPresenter<T> implements CalculatorPresenter {

  public Double currentValue;
  public final CalculatorView<T> view;
  public final T value;
  public final Double baseValue;
  /**
   * Set when a too-low price is rejected, so the next onFocusLost returns early instead of
   * checking the restored price against the target.
   */
  public boolean suppressNext;

  public BaseCalculatorPresenter(T value, CalculatorView<T> view) {
    this.value = value;
    this.view = view;
    baseValue = computeBaseValue();
    view.setPrice(formatNumber(baseValue));
    view.setPercent("0");
    view.setAmount("0");
    currentValue = baseValue;
    view.hideResetButton();
  }

  public abstract Double computeBaseValue();

  @Override
  public void onPercentChanged(String percent) {
    // Example: base 200 and "10" give amount 20 and price 220.
    double enteredPercent = parseNumber(percent);
    double amount = percentOf(enteredPercent,baseValue);
    double price = sum(baseValue,amount);
    view.setAmount(formatNumber(amount));
    view.setPrice(formatNumber(price));
    view.setPercent(formatNumber(enteredPercent));
    currentValue = price;
    updateResetVisibility();
  }

  @Override
  public void onPriceChanged(String price) {
    double enteredPrice = parseNumber(price);
    // A price below baseValue is never accepted; the view goes back to the last accepted price, or
    // to the base if a reset cleared currentValue.
    if (enteredPrice < baseValue) {
      view.showMinimumWarning();
      suppressNext = true;
      if (currentValue != null) {
        view.setPrice(formatNumber(currentValue));
      } else {
        view.setPrice(formatNumber(baseValue));
      }
    } else {
      double amount = difference(enteredPrice,baseValue);
      // Example: base 200 and price "250" give amount 50 and percent 25.
      double percent = toPercent(amount,baseValue);
      view.setPercent(formatNumber(percent));
      view.setAmount(formatNumber(amount));
      view.setPrice(formatNumber(enteredPrice));
      currentValue = enteredPrice;
      updateResetVisibility();
    }
  }

  @Override
  public void onAmountChanged(String amount) {
    double enteredAmount = parseNumber(amount);
    double price = sum(baseValue, enteredAmount);
    // Example: base 200 and amount 30 give price 230 and percent 15.
    double percent = toPercent(enteredAmount,baseValue);
    view.setPercent(formatNumber(percent));
    view.setPrice(formatNumber(price));
    view.setAmount(formatNumber(enteredAmount));
    currentValue = price;
    updateResetVisibility();
  }

  @Override
  public void onReset() {
    currentValue = null;
    view.setAmount("0");
    view.setPercent("0");
    view.setPrice(formatNumber(baseValue));
    view.hideResetButton();
    view.clearInputs();
  }

  @Override
  public void onFocusLost() {
    if (suppressNext) {
      suppressNext = false;
      return;
    }
    double enteredPrice = parseNumber(view.getPriceText());
    // Both values are cut to int before comparing, so fractions are dropped: with base 200.9, a
    // price of 200.5 still counts as reached.
    if (Integer.valueOf((int) baseValue.doubleValue()).compareTo(Integer.valueOf((int)enteredPrice)) <= 0) {
      view.onTargetReached(value);
    }
  }

  public final double toPercent(double value, double base) {
    // A zero base yields 0 instead of dividing by zero.
    return base != 0 ? (value * 100) / base : 0;
  }

  public final double parseNumber(String value) {
    double enteredPercent = 0;
    // Commas and spaces are removed as grouping marks, so "1,250.5" parses as 1250.5; null or
    // empty text gives 0, and other non-numeric text makes parseDouble throw.
    if (!TextUtils.isEmpty(value)) {
      enteredPercent = Double.parseDouble(value.replace(",", "").replace(" ",""));
    }
    return enteredPercent;
  }

  public final String formatNumber(double amount) {
    return NumberUtils.formatUpToTwoDecimals(amount);
  }

  public final double percentOf(double p1, double p2) {
    return (p1 * p2) / 100;
  }

  public final double difference(double p1, double p2) {
    return p1 - p2;
  }

  public final double sum(double p1, double p2) {
    return p1 + p2;

  }

  public final void updateResetVisibility() {
    // Double.equals compares exact values, so any nonzero markup, however small, shows the button.
    if (currentValue == null || currentValue.equals(baseValue)) {
      view.hideResetButton();
    } else {
      view.showResetButton();
    }
  }

  @Override
  public void onResume() {
    // Rebuilds state from what the view still shows: the reset button returns if the percent text
    // is not "0", and a displayed price above the base becomes currentValue again.
    if (!view.getPercentText().equals("0")) {
      view.showResetButton();
    }
    Double enteredPrice = parseNumber(view.getPriceText());
    if (enteredPrice.compareTo(baseValue) > 0) {
      currentValue = enteredPrice;
    }
  }
}
