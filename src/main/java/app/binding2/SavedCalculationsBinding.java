/*
 * Inflates the activity_saved_calculations layout, or wraps an already inflated copy of it, and
 * exposes its ConstraintLayout root plus twenty-four child views as final fields. Control runs one
 * way: either inflate overload creates the root and hands it to bind, while callers that already
 * hold the root call bind directly. bind looks up every child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise passes all the views to
 * the constructor. Once built, a binding never changes which views its fields point to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ExtendedNumberPicker;
import com.zenvozo.price.impl.R;

public final class SavedCalculationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and the three Group fields are ConstraintLayout helpers that are found by id like
   * ordinary children. A Group's visibility is applied to the views it references, so toggling
   * groupDelete, groupEmptySavedCalculations or groupTopSection shows or hides several views at
   * once.
   */
  @NonNull
  public final Barrier barrierProperties;

  /**
   * Typed as a plain View, so divider offers only View methods without a cast; viewPropertiesBg
   * below is the same.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flCancelSelection;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flRapPercent;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final Group groupEmptySavedCalculations;

  @NonNull
  public final Group groupTopSection;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivEmptyListIcon;

  /**
   * bind only checks that a view with this id exists and assigns it to this type; a view of
   * another type with this id would fail with ClassCastException at the assignment.
   */
  @NonNull
  public final ExtendedNumberPicker pickerRapPercent;

  /**
   * The list view itself; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCalculations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAvgPpcTitle;

  @NonNull
  public final TextView tvAvgPpcValue;

  @NonNull
  public final TextView tvEmptyListHeader;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvTotalCtTitle;

  @NonNull
  public final TextView tvTotalCtValue;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final View viewPropertiesBg;

  /**
   * Stores each argument unchanged and checks none for null, so only instances returned by bind
   * are known to have every field filled.
   */
  public SavedCalculationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierProperties, @NonNull View divider,
      @NonNull FrameLayout flCancelSelection, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flRapPercent, @NonNull Group groupDelete,
      @NonNull Group groupEmptySavedCalculations, @NonNull Group groupTopSection,
      @NonNull Guideline guideline, @NonNull ImageView ivEmptyListIcon,
      @NonNull ExtendedNumberPicker pickerRapPercent, @NonNull RecyclerView rvCalculations,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAvgPpcTitle,
      @NonNull TextView tvAvgPpcValue, @NonNull TextView tvEmptyListHeader,
      @NonNull TextView tvItemSelected, @NonNull TextView tvTotalCtTitle,
      @NonNull TextView tvTotalCtValue, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvTotalValue, @NonNull View viewPropertiesBg) {
    this.rootView = rootView;
    this.barrierProperties = barrierProperties;
    this.divider = divider;
    this.flCancelSelection = flCancelSelection;
    this.flDelete = flDelete;
    this.flRapPercent = flRapPercent;
    this.groupDelete = groupDelete;
    this.groupEmptySavedCalculations = groupEmptySavedCalculations;
    this.groupTopSection = groupTopSection;
    this.guideline = guideline;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.pickerRapPercent = pickerRapPercent;
    this.rvCalculations = rvCalculations;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvAvgPpcTitle = tvAvgPpcTitle;
    this.tvAvgPpcValue = tvAvgPpcValue;
    this.tvEmptyListHeader = tvEmptyListHeader;
    this.tvItemSelected = tvItemSelected;
    this.tvTotalCtTitle = tvTotalCtTitle;
    this.tvTotalCtValue = tvTotalCtValue;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalValue = tvTotalValue;
    this.viewPropertiesBg = viewPropertiesBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no LayoutParams from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static SavedCalculationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCalculationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies the LayoutParams for that root. Attaching is done
    // by hand below instead.
    View root = inflater.inflate(R.layout.activity_saved_calculations, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. With attachToParent true and a missing child, the root is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SavedCalculationsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order and stop at the first miss. For example, if fl_delete and
      // toolbar were both absent, id ends at fl_delete and the message names only that id.
      id = R.id.barrier_properties;
      Barrier barrierProperties = ViewBindings.findChildViewById(rootView, id);
      if (barrierProperties == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_cancel_selection;
      FrameLayout flCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (flCancelSelection == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_rap_percent;
      FrameLayout flRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (flRapPercent == null) {
        break missingId;
      }

      id = R.id.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.group_empty_saved_calculations;
      Group groupEmptySavedCalculations = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptySavedCalculations == null) {
        break missingId;
      }

      id = R.id.group_top_section;
      Group groupTopSection = ViewBindings.findChildViewById(rootView, id);
      if (groupTopSection == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_empty_list_icon;
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.picker_rap_percent;
      ExtendedNumberPicker pickerRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (pickerRapPercent == null) {
        break missingId;
      }

      id = R.id.rv_calculations;
      RecyclerView rvCalculations = ViewBindings.findChildViewById(rootView, id);
      if (rvCalculations == null) {
        break missingId;
      }

      // toolbar, toolbar_left_button and toolbar_title are each looked up separately under
      // rootView, and the search reaches nested children, so the last two are found even if they
      // sit inside the toolbar.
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

      id = R.id.tv_avg_ppc_title;
      TextView tvAvgPpcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPpcTitle == null) {
        break missingId;
      }

      id = R.id.tv_avg_ppc_value;
      TextView tvAvgPpcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPpcValue == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_header;
      TextView tvEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_item_selected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_total_ct_title;
      TextView tvTotalCtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCtTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_ct_value;
      TextView tvTotalCtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCtValue == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // Final lookup; passing it means all twenty-four children exist.
      id = R.id.view_properties_bg;
      View viewPropertiesBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPropertiesBg == null) {
        break missingId;
      }

      // The root cast comes last, so a root that has every child but is not a ConstraintLayout
      // still fails, with ClassCastException. The arguments must stay in constructor order,
      // because most neighbours share the TextView or FrameLayout type and a swap would compile
      // and bind the wrong view.
      return new SavedCalculationsBinding((ConstraintLayout) rootView, barrierProperties, divider,
          flCancelSelection, flDelete, flRapPercent, groupDelete, groupEmptySavedCalculations,
          groupTopSection, guideline, ivEmptyListIcon, pickerRapPercent, rvCalculations, toolbar,
          toolbarLeftButton, toolbarTitle, tvAvgPpcTitle, tvAvgPpcValue, tvEmptyListHeader,
          tvItemSelected, tvTotalCtTitle, tvTotalCtValue, tvTotalTitle, tvTotalValue,
          viewPropertiesBg);
    }
    // Reached only through a break. getResourceName turns the saved id into a full name, such as
    // package:id/rv_calculations, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
