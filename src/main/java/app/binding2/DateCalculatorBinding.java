/*
 * Connects the activity_date_calculator layout to typed references for thirteen child views and
 * its ConstraintLayout root. Both inflate overloads create the view tree and hand the root to
 * bind. bind looks up each child by id in a fixed order. At the first one not found it breaks out
 * and throws a NullPointerException naming it. Only when every lookup succeeds does it cast the
 * root and call the constructor, so a bound object always has all fields filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ExtendedNumberPicker;
import com.zenvozo.price.impl.R;

/**
 * A view binding class for the layout file R.layout.activity_date_calculator.
 */
public final class DateCalculatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The platform android.widget.DatePicker. The layout must use that class or a subclass under
   * date_picker, or the assignment in bind fails.
   */
  @NonNull
  public final DatePicker datePicker;

  /**
   * Both guidelines are required by bind even though nothing here reads them. Deleting either from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineDaysToAddBottom;

  @NonNull
  public final Guideline guidelineStartingDateBottom;

  /**
   * Typed as the project's ExtendedNumberPicker. A plain NumberPicker under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final ExtendedNumberPicker pickerDaysToAdd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDaysToAdd;

  @NonNull
  public final TextView tvFinalDate;

  @NonNull
  public final TextView tvFinalDateValue;

  @NonNull
  public final TextView tvStartingDate;

  /**
   * Both background fields are plain View, so any widget class under their ids is accepted.
   */
  @NonNull
  public final View viewDaysToAddBg;

  @NonNull
  public final View viewStartingDateBg;

  /**
   * Stores the views without checking them. Order of parameters matches the call in bind;
   * reordering one side but not the other would bind views to the wrong fields when the types
   * match.
   */
  public DateCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
      @NonNull Guideline guidelineDaysToAddBottom, @NonNull Guideline guidelineStartingDateBottom,
      @NonNull ExtendedNumberPicker pickerDaysToAdd, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDaysToAdd, @NonNull TextView tvFinalDate,
      @NonNull TextView tvFinalDateValue, @NonNull TextView tvStartingDate,
      @NonNull View viewDaysToAddBg, @NonNull View viewStartingDateBg) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.guidelineDaysToAddBottom = guidelineDaysToAddBottom;
    this.guidelineStartingDateBottom = guidelineStartingDateBottom;
    this.pickerDaysToAdd = pickerDaysToAdd;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvDaysToAdd = tvDaysToAdd;
    this.tvFinalDate = tvFinalDate;
    this.tvFinalDateValue = tvFinalDateValue;
    this.tvStartingDate = tvStartingDate;
    this.viewDaysToAddBg = viewDaysToAddBg;
    this.viewStartingDateBg = viewStartingDateBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, and the view tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach. addView below attaches
    // only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_date_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // id stays assigned after a break, so the error path knows which lookup failed.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.guideline_days_to_add_bottom;
      Guideline guidelineDaysToAddBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDaysToAddBottom == null) {
        break missingId;
      }

      id = R.id.guideline_starting_date_bottom;
      Guideline guidelineStartingDateBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartingDateBottom == null) {
        break missingId;
      }

      id = R.id.picker_days_to_add;
      ExtendedNumberPicker pickerDaysToAdd = ViewBindings.findChildViewById(rootView, id);
      if (pickerDaysToAdd == null) {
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

      id = R.id.tv_days_to_add;
      TextView tvDaysToAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysToAdd == null) {
        break missingId;
      }

      id = R.id.tv_final_date;
      TextView tvFinalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalDate == null) {
        break missingId;
      }

      id = R.id.tv_final_date_value;
      TextView tvFinalDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalDateValue == null) {
        break missingId;
      }

      id = R.id.tv_starting_date;
      TextView tvStartingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartingDate == null) {
        break missingId;
      }

      id = R.id.view_days_to_add_bg;
      View viewDaysToAddBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDaysToAddBg == null) {
        break missingId;
      }

      id = R.id.view_starting_date_bg;
      View viewStartingDateBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStartingDateBg == null) {
        break missingId;
      }

      // Reached only after all thirteen children are found. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DateCalculatorBinding((ConstraintLayout) rootView, datePicker,
          guidelineDaysToAddBottom, guidelineStartingDateBottom, pickerDaysToAdd, toolbar,
          toolbarLeftButton, toolbarTitle, tvDaysToAdd, tvFinalDate, tvFinalDateValue, tvStartingDate,
          viewDaysToAddBg, viewStartingDateBg);
    }
    // getResourceName maps the failing id back to its name, for example giving the date_picker
    // entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
