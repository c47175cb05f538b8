/*
 * Wraps an existing view hierarchy whose root is a ConstraintLayout and exposes the root plus
 * twenty-nine of its descendants as typed final fields. The static bind method is the only builder
 * that checks anything. It looks up each child by ID in a fixed order, casts it to the field's
 * type and passes the full set to the constructor. If any lookup returns null it stops and throws,
 * so a binding returned by bind holds no null child. There is no inflate method, so the caller
 * must already have the root view.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final, so a binding stays tied to the views it was built from; a new hierarchy
 * needs a new call to bind.
 */
public final class DiamondGeneralInfoBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SectionDividerView dividerGeneralInfo;

  /**
   * The four price inputs and the city and stock-number inputs are EditTextWithEndButton, while
   * country, state and rough-source inputs are ImeListenerEditText. bind casts to exactly these
   * types, so changing a widget class in the layout without changing its field makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditTextWithEndButton etAskingPricePerCarat;

  @NonNull
  public final EditTextWithEndButton etAskingRapPercent;

  @NonNull
  public final EditTextWithEndButton etCashPricePerCarat;

  @NonNull
  public final EditTextWithEndButton etCashRapPercent;

  @NonNull
  public final EditTextWithEndButton etCity;

  @NonNull
  public final ImeListenerEditText etCountry;

  @NonNull
  public final ImeListenerEditText etRoughSourceCountry;

  @NonNull
  public final ImeListenerEditText etState;

  @NonNull
  public final EditTextWithEndButton etStockNumber;

  /**
   * It is looked up and required like any other child, so the layout must keep this ID on it;
   * removing it makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCheckboxEditText;

  /**
   * The radio buttons and radio groups are each found separately by ID; bind does not check which
   * group a button sits in.
   */
  @NonNull
  public final RadioButton radioButtonAskingPricePerCarat;

  @NonNull
  public final RadioButton radioButtonAskingRapPercent;

  @NonNull
  public final RadioButton radioButtonCashPricePerCarat;

  @NonNull
  public final RadioButton radioButtonCashRapPercent;

  @NonNull
  public final RadioGroup radioGroupAskingPrice;

  @NonNull
  public final RadioGroup radioGroupCashPrice;

  /**
   * The error views are required like the titles; a hidden view is still found, so only its
   * presence matters to bind.
   */
  @NonNull
  public final TextView tvAskingPriceError;

  @NonNull
  public final TextView tvAskingPriceTitle;

  @NonNull
  public final TextView tvAvailabilityTitle;

  @NonNull
  public final TextView tvCashPriceError;

  @NonNull
  public final TextView tvCashPriceTitle;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvLocationError;

  @NonNull
  public final TextView tvRoughSourceTitle;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvStockNumberTitle;

  /**
   * This is the last lookup in bind, so a layout missing only this view runs all 28 earlier
   * lookups before failing.
   */
  @NonNull
  public final SingleSelectView viewAvailabilitySelect;

  public DiamondGeneralInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionDividerView dividerGeneralInfo,
      @NonNull EditTextWithEndButton etAskingPricePerCarat,
      @NonNull EditTextWithEndButton etAskingRapPercent,
      @NonNull EditTextWithEndButton etCashPricePerCarat,
      @NonNull EditTextWithEndButton etCashRapPercent, @NonNull EditTextWithEndButton etCity,
      @NonNull ImeListenerEditText etCountry, @NonNull ImeListenerEditText etRoughSourceCountry,
      @NonNull ImeListenerEditText etState, @NonNull EditTextWithEndButton etStockNumber,
      @NonNull Guideline guidelineCheckboxEditText,
      @NonNull RadioButton radioButtonAskingPricePerCarat,
      @NonNull RadioButton radioButtonAskingRapPercent,
      @NonNull RadioButton radioButtonCashPricePerCarat,
      @NonNull RadioButton radioButtonCashRapPercent, @NonNull RadioGroup radioGroupAskingPrice,
      @NonNull RadioGroup radioGroupCashPrice, @NonNull TextView tvAskingPriceError,
      @NonNull TextView tvAskingPriceTitle, @NonNull TextView tvAvailabilityTitle,
      @NonNull TextView tvCashPriceError, @NonNull TextView tvCashPriceTitle,
      @NonNull TextView tvCityTitle, @NonNull TextView tvCountryTitle,
      @NonNull TextView tvLocationError, @NonNull TextView tvRoughSourceTitle,
      @NonNull TextView tvStateTitle, @NonNull TextView tvStockNumberTitle,
      @NonNull SingleSelectView viewAvailabilitySelect) {
    this.rootView = rootView;
    this.dividerGeneralInfo = dividerGeneralInfo;
    this.etAskingPricePerCarat = etAskingPricePerCarat;
    this.etAskingRapPercent = etAskingRapPercent;
    this.etCashPricePerCarat = etCashPricePerCarat;
    this.etCashRapPercent = etCashRapPercent;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etRoughSourceCountry = etRoughSourceCountry;
    this.etState = etState;
    this.etStockNumber = etStockNumber;
    this.guidelineCheckboxEditText = guidelineCheckboxEditText;
    this.radioButtonAskingPricePerCarat = radioButtonAskingPricePerCarat;
    this.radioButtonAskingRapPercent = radioButtonAskingRapPercent;
    this.radioButtonCashPricePerCarat = radioButtonCashPricePerCarat;
    this.radioButtonCashRapPercent = radioButtonCashRapPercent;
    this.radioGroupAskingPrice = radioGroupAskingPrice;
    this.radioGroupCashPrice = radioGroupCashPrice;
    this.tvAskingPriceError = tvAskingPriceError;
    this.tvAskingPriceTitle = tvAskingPriceTitle;
    this.tvAvailabilityTitle = tvAvailabilityTitle;
    this.tvCashPriceError = tvCashPriceError;
    this.tvCashPriceTitle = tvCashPriceTitle;
    this.tvCityTitle = tvCityTitle;
    this.tvCountryTitle = tvCountryTitle;
    this.tvLocationError = tvLocationError;
    this.tvRoughSourceTitle = tvRoughSourceTitle;
    this.tvStateTitle = tvStateTitle;
    this.tvStockNumberTitle = tvStockNumberTitle;
    this.viewAvailabilitySelect = viewAvailabilitySelect;
  }

  /**
   * Returns the stored field rather than looking anything up again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each ViewBindings.findChildViewById call searches the descendants of rootView, not rootView
   * itself. A view that exists but has another class fails the cast with ClassCastException rather
   * than the missing-view error. Each successful call returns a new binding, so binding the same
   * root twice gives two objects over the same views.
   */
  @NonNull
  public static DiamondGeneralInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The block is left either by the return at its end or by a break. A break skips the return
    // and falls through to the throw below.
    missingId: {
      // id must be set before each lookup because the throw reads whatever it holds at the break.
      // For example, if et_city is absent, the message names that ID and the 23 lookups after it
      // never run.
      id = R.id.divider_general_info;
      SectionDividerView dividerGeneralInfo = (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search, so only one missing view is reported even when several are
      // absent.
      if (dividerGeneralInfo == null) {
        break missingId;
      }

      id = R.id.et_asking_price_per_carat;
      EditTextWithEndButton etAskingPricePerCarat = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etAskingPricePerCarat == null) {
        break missingId;
      }

      id = R.id.et_asking_rap_percent;
      EditTextWithEndButton etAskingRapPercent = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etAskingRapPercent == null) {
        break missingId;
      }

      id = R.id.et_cash_price_per_carat;
      EditTextWithEndButton etCashPricePerCarat = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etCashPricePerCarat == null) {
        break missingId;
      }

      id = R.id.et_cash_rap_percent;
      EditTextWithEndButton etCashRapPercent = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etCashRapPercent == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditTextWithEndButton etCity = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      ImeListenerEditText etCountry = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_rough_source_country;
      ImeListenerEditText etRoughSourceCountry = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRoughSourceCountry == null) {
        break missingId;
      }

      id = R.id.et_state;
      ImeListenerEditText etState = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_stock_number;
      EditTextWithEndButton etStockNumber = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etStockNumber == null) {
        break missingId;
      }

      id = R.id.guideline_checkbox_edit_text;
      Guideline guidelineCheckboxEditText = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCheckboxEditText == null) {
        break missingId;
      }

      id = R.id.radio_button_asking_price_per_carat;
      RadioButton radioButtonAskingPricePerCarat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAskingPricePerCarat == null) {
        break missingId;
      }

      id = R.id.radio_button_asking_rap_percent;
      RadioButton radioButtonAskingRapPercent = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAskingRapPercent == null) {
        break missingId;
      }

      id = R.id.radio_button_cash_price_per_carat;
      RadioButton radioButtonCashPricePerCarat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCashPricePerCarat == null) {
        break missingId;
      }

      id = R.id.radio_button_cash_rap_percent;
      RadioButton radioButtonCashRapPercent = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCashRapPercent == null) {
        break missingId;
      }

      id = R.id.radio_group_asking_price;
      RadioGroup radioGroupAskingPrice = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAskingPrice == null) {
        break missingId;
      }

      id = R.id.radio_group_cash_price;
      RadioGroup radioGroupCashPrice = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCashPrice == null) {
        break missingId;
      }

      id = R.id.tv_asking_price_error;
      TextView tvAskingPriceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskingPriceError == null) {
        break missingId;
      }

      id = R.id.tv_asking_price_title;
      TextView tvAskingPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskingPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_availability_title;
      TextView tvAvailabilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_price_error;
      TextView tvCashPriceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCashPriceError == null) {
        break missingId;
      }

      id = R.id.tv_cash_price_title;
      TextView tvCashPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCashPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_city_title;
      TextView tvCityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      TextView tvCountryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_error;
      TextView tvLocationError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationError == null) {
        break missingId;
      }

      id = R.id.tv_rough_source_title;
      TextView tvRoughSourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoughSourceTitle == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_title;
      TextView tvStockNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_availability_select;
      SingleSelectView viewAvailabilitySelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewAvailabilitySelect == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all 29 lookups succeed. A root of
      // another type with every child present therefore fails at this point. The arguments are
      // positional, and five EditTextWithEndButton and eleven TextView parameters run in a row, so
      // swapping two of one type still compiles but binds views to the wrong fields.
      return new DiamondGeneralInfoBinding((ConstraintLayout) rootView, dividerGeneralInfo,
          etAskingPricePerCarat, etAskingRapPercent, etCashPricePerCarat, etCashRapPercent, etCity,
          etCountry, etRoughSourceCountry, etState, etStockNumber, guidelineCheckboxEditText,
          radioButtonAskingPricePerCarat, radioButtonAskingRapPercent, radioButtonCashPricePerCarat,
          radioButtonCashRapPercent, radioGroupAskingPrice, radioGroupCashPrice, tvAskingPriceError,
          tvAskingPriceTitle, tvAvailabilityTitle, tvCashPriceError, tvCashPriceTitle, tvCityTitle,
          tvCountryTitle, tvLocationError, tvRoughSourceTitle, tvStateTitle, tvStockNumberTitle,
          viewAvailabilitySelect);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need no throws clause; the message is the fixed
    // prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
