/*
 * Gives typed access to the 14 child views of the diamond search result screen and can also
 * inflate that layout itself. inflate loads the layout, attaches it to a parent only if asked, and
 * passes the root to bind. bind finds every required child by id under the root and hands them to
 * the constructor, which stores them in final fields. A missing child makes bind throw with that
 * view's resource name, so a binding that exists always has every field set.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.diamonds.impl.R;

/**
 * Immutable once built: the fields are final, and no method changes the views.
 */
public final class FragmentDiamondsSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAddToList;

  @NonNull
  public final FrameLayout flCancelSelection;

  @NonNull
  public final FrameLayout flDiamondsEmptyListLetsTry;

  /**
   * A ConstraintLayout Group; setting its visibility applies to all the views it references, so
   * the empty-list views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupDiamondsEmptyView;

  @NonNull
  public final ImageView ivDiamondsEmptyListIcon;

  @NonNull
  public final LinearLayout llSelectActionButtons;

  @NonNull
  public final EmptyAutoLoadRecyclerView rvDiamonds;

  /**
   * Three ComposeView fields host Compose content inside this view layout. Setting their content
   * is left to the caller.
   */
  @NonNull
  public final ComposeView searchParametersSection;

  @NonNull
  public final TextView tvCancelSelection;

  @NonNull
  public final TextView tvDiamondsEmptyListHeader;

  @NonNull
  public final TextView tvDiamondsEmptyListHeader2;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final ComposeView viewAds;

  @NonNull
  public final ComposeView viewIconBar;

  /**
   * Takes the root and 14 children in field order. There is no null checking, so direct callers
   * must supply real views.
   */
  public FragmentDiamondsSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAddToList, @NonNull FrameLayout flCancelSelection,
      @NonNull FrameLayout flDiamondsEmptyListLetsTry, @NonNull Group groupDiamondsEmptyView,
      @NonNull ImageView ivDiamondsEmptyListIcon, @NonNull LinearLayout llSelectActionButtons,
      @NonNull EmptyAutoLoadRecyclerView rvDiamonds, @NonNull ComposeView searchParametersSection,
      @NonNull TextView tvCancelSelection, @NonNull TextView tvDiamondsEmptyListHeader,
      @NonNull TextView tvDiamondsEmptyListHeader2, @NonNull TextView tvExchangeRate,
      @NonNull ComposeView viewAds, @NonNull ComposeView viewIconBar) {
    this.rootView = rootView;
    this.flAddToList = flAddToList;
    this.flCancelSelection = flCancelSelection;
    this.flDiamondsEmptyListLetsTry = flDiamondsEmptyListLetsTry;
    this.groupDiamondsEmptyView = groupDiamondsEmptyView;
    this.ivDiamondsEmptyListIcon = ivDiamondsEmptyListIcon;
    this.llSelectActionButtons = llSelectActionButtons;
    this.rvDiamonds = rvDiamonds;
    this.searchParametersSection = searchParametersSection;
    this.tvCancelSelection = tvCancelSelection;
    this.tvDiamondsEmptyListHeader = tvDiamondsEmptyListHeader;
    this.tvDiamondsEmptyListHeader2 = tvDiamondsEmptyListHeader2;
    this.tvExchangeRate = tvExchangeRate;
    this.viewAds = viewAds;
    this.viewIconBar = viewIconBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDiamondsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is used only to build layout params, and
    // inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_diamonds_search_result, parent, false);
    // Attachment is done separately after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup and validation are shared with callers that inflate the layout some other way.
    return bind(root);
  }

  /**
   * Returns a fully filled binding or throws. rootView must be a ConstraintLayout, and the first
   * of the 14 ids found absent, in the order below, is the one reported.
   */
  @NonNull
  public static FragmentDiamondsSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.fl_add_to_list;
      FrameLayout flAddToList = ViewBindings.findChildViewById(rootView, id);
      if (flAddToList == null) {
        break missingId;
      }

      id = R.id.fl_cancel_selection;
      FrameLayout flCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (flCancelSelection == null) {
        break missingId;
      }

      id = R.id.fl_diamonds_empty_list_lets_try;
      FrameLayout flDiamondsEmptyListLetsTry = ViewBindings.findChildViewById(rootView, id);
      if (flDiamondsEmptyListLetsTry == null) {
        break missingId;
      }

      id = R.id.group_diamonds_empty_view;
      Group groupDiamondsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupDiamondsEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_diamonds_empty_list_icon;
      ImageView ivDiamondsEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondsEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.ll_select_action_buttons;
      LinearLayout llSelectActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSelectActionButtons == null) {
        break missingId;
      }

      id = R.id.rv_diamonds;
      EmptyAutoLoadRecyclerView rvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (rvDiamonds == null) {
        break missingId;
      }

      id = R.id.search_parameters_section;
      ComposeView searchParametersSection = ViewBindings.findChildViewById(rootView, id);
      if (searchParametersSection == null) {
        break missingId;
      }

      id = R.id.tv_cancel_selection;
      TextView tvCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelection == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_empty_list_header;
      TextView tvDiamondsEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsEmptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_empty_list_header2;
      TextView tvDiamondsEmptyListHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsEmptyListHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.view_ads;
      ComposeView viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      id = R.id.view_icon_bar;
      ComposeView viewIconBar = ViewBindings.findChildViewById(rootView, id);
      if (viewIconBar == null) {
        break missingId;
      }

      // The root is cast only after all 14 children have been found, so a layout whose root is not
      // a ConstraintLayout fails here with ClassCastException.
      return new FragmentDiamondsSearchResultBinding((ConstraintLayout) rootView, flAddToList,
          flCancelSelection, flDiamondsEmptyListLetsTry, groupDiamondsEmptyView,
          ivDiamondsEmptyListIcon, llSelectActionButtons, rvDiamonds, searchParametersSection,
          tvCancelSelection, tvDiamondsEmptyListHeader, tvDiamondsEmptyListHeader2, tvExchangeRate,
          viewAds, viewIconBar);
    }
    // Only reached by a break, with id holding the first absent view. Its resource name is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
