/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes five of its
 * child views as final fields. Apart from the constructor, bind is the only way to get an
 * instance: it looks each child up by id in a fixed order and either returns a fully populated
 * binding or throws. This class has no inflate method, so the caller must inflate the layout and
 * pass in its root.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.price.impl.R;

public final class RateInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText rateInput;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final RelativeLayout rateSection;

  @NonNull
  public final TextView currency;

  public RateInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText rateInput,
      @NonNull ImageView flagIcon, @NonNull ImageView resetIcon,
      @NonNull RelativeLayout rateSection, @NonNull TextView currency) {
    this.rootView = rootView;
    this.rateInput = rateInput;
    this.flagIcon = flagIcon;
    this.resetIcon = resetIcon;
    this.rateSection = rateSection;
    this.currency = currency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateInputBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so a layout missing both et_rate
      // and iv_flag reports only et_rate.
      id = R.id.et_rate;
      EditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.rl_rate_section;
      RelativeLayout rateSection = ViewBindings.findChildViewById(rootView, id);
      if (rateSection == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new RateInputBinding((ConstraintLayout) rootView, rateInput, flagIcon, resetIcon,
          rateSection, currency);
    }
    // getResourceName gives the full name, such as package:id/iv_flag when the flag icon is
    // absent, so the message names the id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
