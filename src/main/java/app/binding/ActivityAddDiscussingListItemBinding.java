/*
 * Gives typed access to the views of the add-discussing-list-item layout through public final
 * fields. inflate builds the layout and hands its root to bind. bind resolves twenty child views
 * by ID and stops at the first missing one with an exception that names it. Callers then read the
 * fields directly, and nothing is looked up again later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.lists.impl.R;

public final class ActivityAddDiscussingListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, stored as the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under this ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText labReportNumberEdit;

  @NonNull
  public final EditText lotNumberEdit;

  @NonNull
  public final FrameLayout addToListButton;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final FrameLayout progress;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it is
   * not their parent.
   */
  @NonNull
  public final Group foundItemGroup;

  @NonNull
  public final ImageView foundItemDot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView foundItemTitle;

  @NonNull
  public final TextView labReportNumberLabel;

  /**
   * Declared as the base widget UnderlinedTextView, so the view under this ID must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UnderlinedTextView loadItemButton;

  @NonNull
  public final TextView lookForItemLabel;

  @NonNull
  public final TextView lotNumberLabel;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView typeOfItemLabel;

  /**
   * Custom toggle from the base widget package; like every field here, it is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final TextToggleView itemTypeToggle;

  /**
   * The constructor only stores the views and performs no lookups or checks; bind is the path that
   * verifies each view exists.
   */
  public ActivityAddDiscussingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText labReportNumberEdit, @NonNull EditText lotNumberEdit,
      @NonNull FrameLayout addToListButton, @NonNull FrameLayout cancelButton,
      @NonNull FrameLayout progress, @NonNull Group foundItemGroup,
      @NonNull ImageView foundItemDot, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView foundItemTitle,
      @NonNull TextView labReportNumberLabel, @NonNull UnderlinedTextView loadItemButton,
      @NonNull TextView lookForItemLabel, @NonNull TextView lotNumberLabel,
      @NonNull TextView noResultsLabel, @NonNull TextView orLabel,
      @NonNull TextView typeOfItemLabel, @NonNull TextToggleView itemTypeToggle) {
    this.rootView = rootView;
    this.divider = divider;
    this.labReportNumberEdit = labReportNumberEdit;
    this.lotNumberEdit = lotNumberEdit;
    this.addToListButton = addToListButton;
    this.cancelButton = cancelButton;
    this.progress = progress;
    this.foundItemGroup = foundItemGroup;
    this.foundItemDot = foundItemDot;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.foundItemTitle = foundItemTitle;
    this.labReportNumberLabel = labReportNumberLabel;
    this.loadItemButton = loadItemButton;
    this.lookForItemLabel = lookForItemLabel;
    this.lotNumberLabel = lotNumberLabel;
    this.noResultsLabel = noResultsLabel;
    this.orLabel = orLabel;
    this.typeOfItemLabel = typeOfItemLabel;
    this.itemTypeToggle = itemTypeToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDiscussingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller still has to add the result
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDiscussingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns this layout's root, which bind
    // needs; attachToParent is honoured afterwards with addView.
    View root = inflater.inflate(R.layout.activity_add_discussing_list_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDiscussingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null result breaks out, leaving id set to the failed lookup for the
    // message after the block.
    missingId: {
      id = R.id.divider;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_lab_report_number;
      EditText labReportNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (labReportNumberEdit == null) {
        break missingId;
      }

      id = R.id.et_lot_number;
      EditText lotNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (lotNumberEdit == null) {
        break missingId;
      }

      id = R.id.fl_add_to_list;
      FrameLayout addToListButton = ViewBindings.findChildViewById(rootView, id);
      if (addToListButton == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.group_found_item;
      Group foundItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (foundItemGroup == null) {
        break missingId;
      }

      id = R.id.iv_found_item_dot;
      ImageView foundItemDot = ViewBindings.findChildViewById(rootView, id);
      if (foundItemDot == null) {
        break missingId;
      }

      // NestedScrollView holds a single child; here it is only located, not configured.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_found_item_title;
      TextView foundItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (foundItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_lab_report_number;
      TextView labReportNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (labReportNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_load_item;
      UnderlinedTextView loadItemButton = ViewBindings.findChildViewById(rootView, id);
      if (loadItemButton == null) {
        break missingId;
      }

      id = R.id.tv_look_for_an_item;
      TextView lookForItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (lookForItemLabel == null) {
        break missingId;
      }

      id = R.id.tv_lot_number;
      TextView lotNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (lotNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_results_found;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.tv_type_of_item;
      TextView typeOfItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeOfItemLabel == null) {
        break missingId;
      }

      id = R.id.view_item_type_select;
      // Last lookup; once it succeeds, all twenty views are known to exist.
      TextToggleView itemTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeToggle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityAddDiscussingListItemBinding((ConstraintLayout) rootView, divider,
          labReportNumberEdit, lotNumberEdit, addToListButton, cancelButton, progress,
          foundItemGroup, foundItemDot, scrollView, toolbar, toolbarTitle, foundItemTitle,
          labReportNumberLabel, loadItemButton, lookForItemLabel, lotNumberLabel, noResultsLabel,
          orLabel, typeOfItemLabel, itemTypeToggle);
    }
    // Converts the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view, for example "Missing
    // required view with ID: package:id/tv_or".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
