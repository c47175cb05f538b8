/*
 * Gives typed access to the views of the jewelry screen layout, R.layout.fragment_jewelry, so
 * callers never look them up by id themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child in a fixed order and throws at the first
 * one that is absent, and only when all are found does it call the constructor. A binding returned
 * by bind therefore has every field non-null, including selectedItemsText, which bind assigns
 * after construction instead of passing it to the constructor.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.jewelry.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JewelryFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView activeFiltersText;

  public final Button filterJewelryButton;

  public final TextView cancelSearchText;

  public final FrameLayout addToListLayout;

  public final FrameLayout cancelSelectionLayout;

  public final TextView cancelSelectionText;

  public final TextView currencyTitleText;

  public final View darkBackground;

  public final View divider;

  public final EditText searchEditText;

  /**
   * Guidelines only position other views inside the ConstraintLayout and draw nothing, yet bind
   * still requires both to be present.
   */
  public final Guideline guideline11;

  public final Guideline guideline12;

  public final AutoLoadRecyclerView jewelryItemsRecyclerView;

  public final ImageView imageView10;

  public final FrameLayout progressLayout;

  /**
   * As a ConstraintLayout Group, setting its visibility applies to every view it references, so
   * the selection actions can be shown or hidden together.
   */
  public final Group selectionActionsGroup;

  public final ImageView maintenanceImage;

  /**
   * Group for the maintenance image and texts; changing its visibility changes all referenced
   * views at once, overriding their individual visibility.
   */
  public final Group maintenanceGroup;

  public final TextView maintenanceMessageText;

  public final TextView maintenanceText;

  public final TextView noResultsText;

  public final ZenvoZoSwipeRefreshLayout updateJewelryLayout;

  public final ImageView resetSearchImage;

  /** The count of items picked for a list, shown while selecting. */
  public TextView selectedItemsText;

  /**
   * Stores the arguments without checks, in an order that differs from the field order. bind
   * passes them by position, and seven parameters are TextViews, so swapping two of them still
   * compiles but binds the wrong views. selectedItemsText is not a parameter and stays null here
   * unless the caller sets it, as bind does.
   */
  public JewelryFragmentBinding(
      ConstraintLayout rootView,
      Button filterJewelryButton,
      View darkBackground,
      View divider,
      EditText searchEditText,
      FrameLayout addToListLayout,
      FrameLayout cancelSelectionLayout,
      FrameLayout progressLayout,
      Group selectionActionsGroup,
      Guideline guideline11,
      Guideline guideline12,
      ImageView imageView10,
      ImageView maintenanceImage,
      Group maintenanceGroup,
      TextView noResultsText,
      ImageView resetSearchImage,
      AutoLoadRecyclerView jewelryItemsRecyclerView,
      TextView activeFiltersText,
      TextView cancelSearchText,
      TextView cancelSelectionText,
      TextView currencyTitleText,
      TextView maintenanceText,
      TextView maintenanceMessageText,
      ZenvoZoSwipeRefreshLayout updateJewelryLayout) {
    this.rootView = rootView;
    this.activeFiltersText = activeFiltersText;
    this.filterJewelryButton = filterJewelryButton;
    this.cancelSearchText = cancelSearchText;
    this.addToListLayout = addToListLayout;
    this.cancelSelectionLayout = cancelSelectionLayout;
    this.cancelSelectionText = cancelSelectionText;
    this.currencyTitleText = currencyTitleText;
    this.darkBackground = darkBackground;
    this.divider = divider;
    this.searchEditText = searchEditText;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.jewelryItemsRecyclerView = jewelryItemsRecyclerView;
    this.imageView10 = imageView10;
    this.progressLayout = progressLayout;
    this.selectionActionsGroup = selectionActionsGroup;
    this.maintenanceImage = maintenanceImage;
    this.maintenanceGroup = maintenanceGroup;
    this.maintenanceMessageText = maintenanceMessageText;
    this.maintenanceText = maintenanceText;
    this.noResultsText = noResultsText;
    this.updateJewelryLayout = updateJewelryLayout;
    this.resetSearchImage = resetSearchImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  public static JewelryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JewelryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent here only supplies layout
    // params; attaching happens in addView below, before bind runs. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_jewelry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root: any other type passes the lookups and
   * then fails with a ClassCastException at the constructor call. Lookups run top to bottom and
   * the first absent id decides the error, e.g. if both dark_background and divider are missing,
   * the message names dark_background.
   */
  public static JewelryFragmentBinding bind(View rootView) {
    // A missing view breaks out of the block, leaving its id in "id".
    int id;
    missingId: {
      id = R.id.btn_filter_jewelry;
      Button filterJewelryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (filterJewelryButton == null) {
        break missingId;
      }

      id = R.id.dark_background;
      View darkBackground = ViewBindings.findChildViewById(rootView, id);
      if (darkBackground == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fl_add_to_list;
      FrameLayout addToListLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addToListLayout == null) {
        break missingId;
      }

      id = R.id.fl_cancel_selection;
      FrameLayout cancelSelectionLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionLayout == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.group_selection_action_buttons;
      Group selectionActionsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (selectionActionsGroup == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_maintenance;
      ImageView maintenanceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceImage == null) {
        break missingId;
      }

      id = R.id.maintenance_group;
      Group maintenanceGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceGroup == null) {
        break missingId;
      }

      id = R.id.no_results_found;
      TextView noResultsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.reset_search;
      ImageView resetSearchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resetSearchImage == null) {
        break missingId;
      }

      id = R.id.rv_jewelry_items;
      AutoLoadRecyclerView jewelryItemsRecyclerView = (AutoLoadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jewelryItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_active_filters;
      TextView activeFiltersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView cancelSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_selection;
      TextView cancelSelectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectionText == null) {
        break missingId;
      }

      id = R.id.tv_currency_title;
      TextView currencyTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_maintenance;
      TextView maintenanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_message;
      TextView maintenanceMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessageText == null) {
        break missingId;
      }

      id = R.id.update_jewelry;
      ZenvoZoSwipeRefreshLayout updateJewelryLayout = (ZenvoZoSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateJewelryLayout == null) {
        break missingId;
      }

      // Checked last but just as required: a layout without tv_selected_items makes bind throw,
      // even though the constructor never takes this view.
      id = R.id.tv_selected_items;
      TextView selectedItemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsText == null) {
        break missingId;
      }

      JewelryFragmentBinding binding = new JewelryFragmentBinding((ConstraintLayout) rootView, filterJewelryButton,
          darkBackground, divider, searchEditText, addToListLayout, cancelSelectionLayout,
          progressLayout, selectionActionsGroup, guideline11, guideline12, imageView10,
          maintenanceImage, maintenanceGroup, noResultsText, resetSearchImage, jewelryItemsRecyclerView,
          activeFiltersText, cancelSearchText, cancelSelectionText, currencyTitleText, maintenanceText,
          maintenanceMessageText, updateJewelryLayout);
      // Assigned after construction because the constructor has no parameter for it, which is also
      // why the field cannot be final.
      binding.selectedItemsText = selectedItemsText;
      return binding;
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing divider gives a message ending in id/divider instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
