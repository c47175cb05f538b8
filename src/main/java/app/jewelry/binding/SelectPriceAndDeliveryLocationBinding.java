/*
 * Gives typed access to the views of the activity_select_price_and_delivery_location layout:
 * price, MSRP, delivery time and location inputs, a currency single-select, a terms multi-select,
 * and their titles and error texts, next to the shared toolbar, frames and error panel. Either
 * inflate overload passes the root to bind. bind resolves all 24 child ids under that root and
 * calls the constructor only after the last one is found. A missing id ends in an exception that
 * names it. The object holds only final view references.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.jewelry.impl.R;

import app.ui.binding.AlertPanelBinding;

/**
 * Plays the same role as the gemstone binding but for a different layout, so no field here points
 * into that screen.
 */
public final class SelectPriceAndDeliveryLocationBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, which ties this field's type to the layout's
   * root element.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImeListenerEditText etDeliveryLocation;

  @NonNull
  public final ImeListenerEditText etDeliveryTime;

  @NonNull
  public final ImeListenerEditText etMsrp;

  @NonNull
  public final ImeListenerEditText etPricePiece;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flDone;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding built over the included panel at layout_error, not the raw view. Reach the
   * panel's children through it.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  @NonNull
  public final FragmentContainerView networkState;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MultiSelectView selectTerms;

  @NonNull
  public final SingleSelectView singleSelectCurrency;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCurrencyError;

  @NonNull
  public final TextView tvCurrencyTitle;

  @NonNull
  public final TextView tvDeliveryLocationTitle;

  @NonNull
  public final TextView tvDeliveryTimeTitle;

  @NonNull
  public final TextView tvLocationError;

  @NonNull
  public final TextView tvMsrpTitle;

  @NonNull
  public final TextView tvPriceError;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvTermsTitle;

  /**
   * Stores the 25 references exactly as given. Nothing here checks for null at runtime, so a
   * complete set depends on building through bind.
   */
  public SelectPriceAndDeliveryLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeListenerEditText etDeliveryLocation,
      @NonNull ImeListenerEditText etDeliveryTime, @NonNull ImeListenerEditText etMsrp,
      @NonNull ImeListenerEditText etPricePiece, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flDone, @NonNull FrameLayout flProgress, @NonNull ImageView ivBack,
      @NonNull AlertPanelBinding layoutError, @NonNull FragmentContainerView networkState,
      @NonNull ScrollView scrollView, @NonNull MultiSelectView selectTerms,
      @NonNull SingleSelectView singleSelectCurrency, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCurrencyError,
      @NonNull TextView tvCurrencyTitle, @NonNull TextView tvDeliveryLocationTitle,
      @NonNull TextView tvDeliveryTimeTitle, @NonNull TextView tvLocationError,
      @NonNull TextView tvMsrpTitle, @NonNull TextView tvPriceError,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvTermsTitle) {
    this.rootView = rootView;
    this.etDeliveryLocation = etDeliveryLocation;
    this.etDeliveryTime = etDeliveryTime;
    this.etMsrp = etMsrp;
    this.etPricePiece = etPricePiece;
    this.flCancel = flCancel;
    this.flDone = flDone;
    this.flProgress = flProgress;
    this.ivBack = ivBack;
    this.layoutError = layoutError;
    this.networkState = networkState;
    this.scrollView = scrollView;
    this.selectTerms = selectTerms;
    this.singleSelectCurrency = singleSelectCurrency;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCurrencyError = tvCurrencyError;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvDeliveryLocationTitle = tvDeliveryLocationTitle;
    this.tvDeliveryTimeTitle = tvDeliveryTimeTitle;
    this.tvLocationError = tvLocationError;
    this.tvMsrpTitle = tvMsrpTitle;
    this.tvPriceError = tvPriceError;
    this.tvPriceTitle = tvPriceTitle;
    this.tvTermsTitle = tvTermsTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, typed more narrowly than
   * ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. The returned root has no parent-derived layout parameters
   * until the caller places it.
   */
  @NonNull
  public static SelectPriceAndDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so layout parameters can be made for it. Attaching is
   * always refused at that step and done afterwards by hand.
   */
  @NonNull
  public static SelectPriceAndDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_price_and_delivery_location, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added first and bind runs
    // afterwards, so a missing child throws with the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, not just one from inflate. Lookups follow field order, so if both
   * et_msrp and tv_terms_title are absent, only et_msrp is named in the exception.
   */
  @NonNull
  public static SelectPriceAndDeliveryLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported.
    int id;
    // Only a successful return leaves this block normally. Any break skips it and reaches the
    // throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.et_delivery_location;
      ImeListenerEditText etDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.et_delivery_time;
      ImeListenerEditText etDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryTime == null) {
        break missingId;
      }

      id = R.id.et_msrp;
      ImeListenerEditText etMsrp = ViewBindings.findChildViewById(rootView, id);
      if (etMsrp == null) {
        break missingId;
      }

      id = R.id.et_price_piece;
      ImeListenerEditText etPricePiece = ViewBindings.findChildViewById(rootView, id);
      if (etPricePiece == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_done;
      FrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
      if (flDone == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Fetched as a plain View, because only AlertPanelBinding.bind needs it. That wrapping
      // starts only once the null check has passed.
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_terms;
      MultiSelectView selectTerms = ViewBindings.findChildViewById(rootView, id);
      if (selectTerms == null) {
        break missingId;
      }

      id = R.id.single_select_currency;
      SingleSelectView singleSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectCurrency == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_currency_error;
      TextView tvCurrencyError = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyError == null) {
        break missingId;
      }

      id = R.id.tv_currency_title;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_location_title;
      TextView tvDeliveryLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time_title;
      TextView tvDeliveryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_error;
      TextView tvLocationError = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationError == null) {
        break missingId;
      }

      id = R.id.tv_msrp_title;
      TextView tvMsrpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsrpTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_error;
      TextView tvPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceError == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_title;
      TextView tvTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new SelectPriceAndDeliveryLocationBinding((ConstraintLayout) rootView,
          etDeliveryLocation, etDeliveryTime, etMsrp, etPricePiece, flCancel, flDone, flProgress,
          ivBack, binding_layoutError, networkState, scrollView, selectTerms,
          singleSelectCurrency, toolbar, toolbarTitle, tvCurrencyError, tvCurrencyTitle,
          tvDeliveryLocationTitle, tvDeliveryTimeTitle, tvLocationError, tvMsrpTitle,
          tvPriceError, tvPriceTitle, tvTermsTitle);
    }
    // Converts the failed id into its full resource name, for example a package:id/name string, so
    // the error shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning means no binding with an unset field ever leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
