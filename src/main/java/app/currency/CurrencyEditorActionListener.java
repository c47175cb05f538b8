/*
 * Adapts a text field's editor-action callback to a static handler on the currency rate screen.
 * The rate, screen and handler are bound at construction and forwarded together with the text
 * view, action id and key event. The boolean result, which tells Android whether the action was
 * consumed, comes straight from that handler.
 */
package app.currency;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenvozo.price.api.data.models.Currency2;
import com.zenvozo.price.impl.currency.CurrencyRateActivity;

public final class CurrencyEditorActionListener implements TextView.OnEditorActionListener {

  public final Currency2 rate;

  public final CurrencyRateActivity activity;

  public final CurrencyRateActivity.CurrencyRateHandler handler;

  public CurrencyEditorActionListener(Currency2 rate, CurrencyRateActivity activity, CurrencyRateActivity.CurrencyRateHandler handler) {

    this.rate = rate;
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    return CurrencyRateActivity.CurrencyRateHandler.onEditorAction(
        rate,
        activity,
        handler,
        textView,
        i,
        keyEvent);
  }
}
