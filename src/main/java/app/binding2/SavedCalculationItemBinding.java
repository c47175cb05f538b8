/*
 * Binds a view tree rooted at a ConstraintLayout to thirteen named child views: a check box, a
 * nested ConstraintLayout, two guidelines, an image view and eight text views. The entry point is
 * bind. It resolves each child by id in declaration order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it builds the binding through the
 * constructor. This class has no inflate method, so the caller inflates the layout and passes its
 * root, and getRoot later returns that same root.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.price.impl.R;

public final class SavedCalculationItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so that getRoot can return the exact view the children were
   * found under.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView, even though both fields
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout calculationSelection;

  /**
   * Guideline objects are ConstraintLayout layout helpers that are looked up by id like any other
   * child, so a missing one fails bind just as a missing text view does.
   */
  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView calculationInfo;

  @NonNull
  public final TextView pricePerCarat;

  @NonNull
  public final TextView pricePerCaratTitle;

  @NonNull
  public final TextView rapPercent;

  @NonNull
  public final TextView rapPercentTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceTitle;

  /**
   * Assigns each argument to its field unchanged and checks nothing; only bind guarantees that
   * none of the fields is null.
   */
  public SavedCalculationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout calculationSelection,
      @NonNull Guideline guideline40, @NonNull Guideline guideline66, @NonNull ImageView editIcon,
      @NonNull TextView calculationInfo, @NonNull TextView pricePerCarat,
      @NonNull TextView pricePerCaratTitle, @NonNull TextView rapPercent,
      @NonNull TextView rapPercentTitle, @NonNull TextView title, @NonNull TextView totalPrice,
      @NonNull TextView totalPriceTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.calculationSelection = calculationSelection;
    this.guideline40 = guideline40;
    this.guideline66 = guideline66;
    this.editIcon = editIcon;
    this.calculationInfo = calculationInfo;
    this.pricePerCarat = pricePerCarat;
    this.pricePerCaratTitle = pricePerCaratTitle;
    this.rapPercent = rapPercent;
    this.rapPercentTitle = rapPercentTitle;
    this.title = title;
    this.totalPrice = totalPrice;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCalculationItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      // The checks run top to bottom in this order. If both the check box and tv_title were
      // absent, id would be left at cb_saved_calculation, and only that name would appear in the
      // error.
      id = R.id.cb_saved_calculation;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl_calculation_selection;
      ConstraintLayout calculationSelection = ViewBindings.findChildViewById(rootView, id);
      if (calculationSelection == null) {
        break missingId;
      }

      id = R.id.guildeline_40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guildeline_66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.iv_edit_saved_calculation;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.tv_calculation_info;
      TextView calculationInfo = ViewBindings.findChildViewById(rootView, id);
      if (calculationInfo == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat;
      TextView pricePerCarat = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCarat == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_title;
      TextView pricePerCaratTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratTitle == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent;
      TextView rapPercent = ViewBindings.findChildViewById(rootView, id);
      if (rapPercent == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent_title;
      TextView rapPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all thirteen children were found.
      id = R.id.tv_total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many adjacent
      // parameters share the TextView type, so a swap would still compile and silently bind the
      // wrong view to a field.
      return new SavedCalculationItemBinding((ConstraintLayout) rootView, checkBox,
          calculationSelection, guideline40, guideline66, editIcon, calculationInfo, pricePerCarat,
          pricePerCaratTitle, rapPercent, rapPercentTitle, title, totalPrice, totalPriceTitle);
    }
    // Reached only through a break, when id holds the failing view's id. getResourceName turns
    // that id into a full name, such as package:id/tv_rap_percent, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
