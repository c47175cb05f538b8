/*
 * Builds and binds the list screen's layout: a ConstraintLayout root with an add button, a
 * progress frame, an empty-state Group with its icon and two headers, a recycler view and a
 * swipe-refresh container. Both inflate overloads create the view tree from
 * R.layout.fragment_list_items and pass it to bind, which resolves the eight children and returns
 * a binding with final fields. bind can also be called on its own with a root the caller already
 * has. A missing child ends in an exception naming its id, never in a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.lists.impl.R;

public final class FragmentListItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddItem;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Group groupListItemsEmptyView;

  @NonNull
  public final ImageView ivListItemsEmptyListIcon;

  @NonNull
  public final EmptyAutoLoadRecyclerView rvListItems;

  @NonNull
  public final ZenvoZoSwipeRefreshLayout srRefreshListItems;

  @NonNull
  public final TextView tvListItemsEmptyListHeader;

  @NonNull
  public final TextView tvListItemsEmptyListHeader2;

  public FragmentListItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddItem, @NonNull FrameLayout flProgress,
      @NonNull Group groupListItemsEmptyView, @NonNull ImageView ivListItemsEmptyListIcon,
      @NonNull EmptyAutoLoadRecyclerView rvListItems,
      @NonNull ZenvoZoSwipeRefreshLayout srRefreshListItems,
      @NonNull TextView tvListItemsEmptyListHeader, @NonNull TextView tvListItemsEmptyListHeader2) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.flProgress = flProgress;
    this.groupListItemsEmptyView = groupListItemsEmptyView;
    this.ivListItemsEmptyListIcon = ivListItemsEmptyListIcon;
    this.rvListItems = rvListItems;
    this.srRefreshListItems = srRefreshListItems;
    this.tvListItemsEmptyListHeader = tvListItemsEmptyListHeader;
    this.tvListItemsEmptyListHeader2 = tvListItemsEmptyListHeader2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so that the root's layout
    // parameters are generated from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_list_items, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the root is added before bind runs, so a missing child is reported
    // after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListItemsBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the error path can name the child that was not found.
    int id;
    // Children are checked in a fixed order, from btn_add_item to
    // tv_list_items_empty_list_header2, and the first null leaves the block; for example, if only
    // sr_refresh_list_items is absent, the five earlier lookups succeed and the message names that
    // id.
    missingId: {
      id = R.id.btn_add_item;
      FloatingActionButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.group_list_items_empty_view;
      Group groupListItemsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemsEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_list_items_empty_list_icon;
      ImageView ivListItemsEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemsEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.rv_list_items;
      // The result is assigned to the custom recycler type, so a view of another class with this
      // id fails the assignment with a ClassCastException rather than reaching the missing-id
      // path.
      EmptyAutoLoadRecyclerView rvListItems = ViewBindings.findChildViewById(rootView, id);
      if (rvListItems == null) {
        break missingId;
      }

      id = R.id.sr_refresh_list_items;
      ZenvoZoSwipeRefreshLayout srRefreshListItems = ViewBindings.findChildViewById(rootView, id);
      if (srRefreshListItems == null) {
        break missingId;
      }

      id = R.id.tv_list_items_empty_list_header;
      TextView tvListItemsEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemsEmptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_list_items_empty_list_header2;
      TextView tvListItemsEmptyListHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemsEmptyListHeader2 == null) {
        break missingId;
      }

      return new FragmentListItemsBinding((ConstraintLayout) rootView, btnAddItem, flProgress,
          groupListItemsEmptyView, ivListItemsEmptyListIcon, rvListItems, srRefreshListItems,
          tvListItemsEmptyListHeader, tvListItemsEmptyListHeader2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
