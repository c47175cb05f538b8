/*
 * Connects the activity_currency_rate layout to typed references for six child views and its
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * finds each child by id in order. It throws naming the first absent one, or returns an object
 * holding them all.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.price.impl.R;

/**
 * A view binding class for the layout file R.layout.activity_currency_rate.
 */
public final class CurrencyRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar currenciesLoaderView;

  @NonNull
  public final RecyclerView rvCurrencies;

  /**
   * The androidx.appcompat Toolbar. A platform Toolbar under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHeader;

  public CurrencyRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar currenciesLoaderView, @NonNull RecyclerView rvCurrencies,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.currenciesLoaderView = currenciesLoaderView;
    this.rvCurrencies = rvCurrencies;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching waits for the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_currency_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyRateBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return. The code below then reports the id held at that
    // moment.
    missingId: {
      id = R.id.currencies_loader_view;
      ProgressBar currenciesLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (currenciesLoaderView == null) {
        break missingId;
      }

      // The RecyclerView is returned without adapter or layout manager; callers must set those
      // before items appear.
      id = R.id.rv_currencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A different root class throws
      // ClassCastException.
      return new CurrencyRateBinding((ConstraintLayout) rootView, currenciesLoaderView,
          rvCurrencies, toolbar, toolbarLeftButton, toolbarTitle, tvHeader);
    }
    // Turns the failed id into its resource name so the message shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
