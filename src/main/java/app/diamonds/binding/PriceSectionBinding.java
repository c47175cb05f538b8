/*
 * Gives typed access to the price labels and markup image of a layout whose root is an androidx
 * GridLayout. The additional info binding also calls bind on the view it finds under
 * price_section, so a missing id here makes that outer bind fail as well. The constructor only
 * stores the references that bind collects.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class PriceSectionBinding implements ViewBinding {
  @NonNull
  public final GridLayout rootView;

  /**
   * Filled from the id cashPriceRapListText. The field drops the Text suffix, so search the layout
   * for the id, not the field name.
   */
  @NonNull
  public final TextView cashPriceRapList;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final ImageView ivPriceMarkup;

  @NonNull
  public final TextView pricePerCaratText;

  @NonNull
  public final TextView pricePerCaratTitle;

  @NonNull
  public final TextView priceRapPercentText;

  @NonNull
  public final TextView titleCash;

  @NonNull
  public final TextView totalCashText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalPriceTitle;

  /**
   * Stores the references in the order bind passes them and does not check them.
   */
  public PriceSectionBinding(@NonNull GridLayout rootView, @NonNull TextView cashPriceRapList,
      @NonNull TextView cashText, @NonNull ImageView ivPriceMarkup,
      @NonNull TextView pricePerCaratText, @NonNull TextView pricePerCaratTitle,
      @NonNull TextView priceRapPercentText, @NonNull TextView titleCash,
      @NonNull TextView totalCashText, @NonNull TextView totalPriceText,
      @NonNull TextView totalPriceTitle) {
    this.rootView = rootView;
    this.cashPriceRapList = cashPriceRapList;
    this.cashText = cashText;
    this.ivPriceMarkup = ivPriceMarkup;
    this.pricePerCaratText = pricePerCaratText;
    this.pricePerCaratTitle = pricePerCaratTitle;
    this.priceRapPercentText = priceRapPercentText;
    this.titleCash = titleCash;
    this.totalCashText = totalCashText;
    this.totalPriceText = totalPriceText;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ten ids in the order below and stops at the first absent one. A root that is not a
   * GridLayout passes every lookup and fails only at the cast in the return.
   */
  @NonNull
  public static PriceSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is updated before each lookup, a missing titleCash leaves id equal to
    // R.id.titleCash when the block is left, and the five ids before it have already been found.
    missingId: {
      id = R.id.cashPriceRapListText;
      TextView cashPriceRapList = ViewBindings.findChildViewById(rootView, id);
      if (cashPriceRapList == null) {
        break missingId;
      }

      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.iv_price_markup;
      ImageView ivPriceMarkup = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceMarkup == null) {
        break missingId;
      }

      id = R.id.pricePerCaratText;
      TextView pricePerCaratText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratText == null) {
        break missingId;
      }

      id = R.id.pricePerCaratTitle;
      TextView pricePerCaratTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratTitle == null) {
        break missingId;
      }

      id = R.id.priceRapPercentText;
      TextView priceRapPercentText = ViewBindings.findChildViewById(rootView, id);
      if (priceRapPercentText == null) {
        break missingId;
      }

      id = R.id.titleCash;
      TextView titleCash = ViewBindings.findChildViewById(rootView, id);
      if (titleCash == null) {
        break missingId;
      }

      id = R.id.totalCashText;
      TextView totalCashText = ViewBindings.findChildViewById(rootView, id);
      if (totalCashText == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.totalPriceTitle;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // Several arguments are TextViews placed side by side, so the order must match the
      // constructor's parameters or labels will be silently swapped.
      return new PriceSectionBinding((GridLayout) rootView, cashPriceRapList, cashText,
          ivPriceMarkup, pricePerCaratText, pricePerCaratTitle, priceRapPercentText, titleCash,
          totalCashText, totalPriceText, totalPriceTitle);
    }
    // Turns the id into its resource name, for example one ending in id/totalPriceText, so the
    // thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
