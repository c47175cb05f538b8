/*
 * Binds activity_share_item_by_id: inflate builds the tree, and bind resolves eighteen child views
 * and stores them with the root in final fields. The children include an EditText, three
 * FrameLayouts, a constraint Group, two ImageViews, a NestedScrollView, a Toolbar, several
 * TextViews, an UnderlinedTextView and a TextToggleView. Lookups go in alphabetical ID order, and
 * the first missing one throws a NullPointerException naming it, so no partial binding is
 * returned.
 */
package ui.binding;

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
import com.zenvozo.share.impl.R;

public final class ShareItemByIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain View from the divider ID; any View subclass at that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etLotNumber;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flShare;

  /**
   * A ConstraintLayout Group references other views by ID rather than containing them, so
   * visibility set on it applies to those referenced views.
   */
  @NonNull
  public final Group groupFoundItem;

  @NonNull
  public final ImageView ivFoundItemDot;

  @NonNull
  public final ImageView ivToolbarLeftButton;

  /**
   * Views inside this NestedScrollView are still found, because each lookup searches the whole
   * subtree below root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * toolbar and toolbarTitle use the same toolbar and toolbar_title IDs that ShareItemBinding
   * looks up, under different field names there.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvFoundItemTitle;

  @NonNull
  public final UnderlinedTextView tvLoadItem;

  @NonNull
  public final TextView tvLookForAnItem;

  @NonNull
  public final TextView tvLotNumber;

  @NonNull
  public final TextView tvNoResultsFound;

  @NonNull
  public final TextView tvTypeOfItem;

  @NonNull
  public final TextToggleView viewItemTypeSelect;

  /**
   * Nineteen positional parameters, root first and then the children in lookup order; many share
   * the TextView or FrameLayout type, so a swap at the call in bind would compile and bind the
   * wrong views.
   */
  public ShareItemByIdBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull EditText etLotNumber, @NonNull FrameLayout flCancel, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flShare, @NonNull Group groupFoundItem,
      @NonNull ImageView ivFoundItemDot, @NonNull ImageView ivToolbarLeftButton,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvFoundItemTitle,
      @NonNull UnderlinedTextView tvLoadItem, @NonNull TextView tvLookForAnItem,
      @NonNull TextView tvLotNumber, @NonNull TextView tvNoResultsFound,
      @NonNull TextView tvTypeOfItem, @NonNull TextToggleView viewItemTypeSelect) {
    this.root = root;
    this.divider = divider;
    this.etLotNumber = etLotNumber;
    this.flCancel = flCancel;
    this.flProgress = flProgress;
    this.flShare = flShare;
    this.groupFoundItem = groupFoundItem;
    this.ivFoundItemDot = ivFoundItemDot;
    this.ivToolbarLeftButton = ivToolbarLeftButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFoundItemTitle = tvFoundItemTitle;
    this.tvLoadItem = tvLoadItem;
    this.tvLookForAnItem = tvLookForAnItem;
    this.tvLotNumber = tvLotNumber;
    this.tvNoResultsFound = tvNoResultsFound;
    this.tvTypeOfItem = tvTypeOfItem;
    this.viewItemTypeSelect = viewItemTypeSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareItemByIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload; layout params declared on the XML root are ignored without a parent to
    // resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemByIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the returned root; attachToParent true then adds it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_item_by_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemByIdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup assigns id first, so breaking out leaves id pointing at the first missing view
    // in this sequence.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_lot_number;
      EditText etLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLotNumber == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.group_found_item;
      Group groupFoundItem = ViewBindings.findChildViewById(rootView, id);
      if (groupFoundItem == null) {
        break missingId;
      }

      id = R.id.iv_found_item_dot;
      ImageView ivFoundItemDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundItemDot == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left_button;
      ImageView ivToolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeftButton == null) {
        break missingId;
      }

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
      TextView tvFoundItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_load_item;
      UnderlinedTextView tvLoadItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadItem == null) {
        break missingId;
      }

      id = R.id.tv_look_for_an_item;
      TextView tvLookForAnItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLookForAnItem == null) {
        break missingId;
      }

      id = R.id.tv_lot_number;
      TextView tvLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLotNumber == null) {
        break missingId;
      }

      id = R.id.tv_no_results_found;
      TextView tvNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsFound == null) {
        break missingId;
      }

      id = R.id.tv_type_of_item;
      TextView tvTypeOfItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfItem == null) {
        break missingId;
      }

      id = R.id.view_item_type_select;
      // The lookup result is cast to TextToggleView, so a different class at view_item_type_select
      // throws ClassCastException.
      TextToggleView viewItemTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTypeSelect == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is cast to ConstraintLayout.
      return new ShareItemByIdBinding((ConstraintLayout) rootView, divider, etLotNumber, flCancel,
          flProgress, flShare, groupFoundItem, ivFoundItemDot, ivToolbarLeftButton, scrollView,
          toolbar, toolbarTitle, tvFoundItemTitle, tvLoadItem, tvLookForAnItem, tvLotNumber,
          tvNoResultsFound, tvTypeOfItem, viewItemTypeSelect);
    }
    // Reached only via break; id holds the failing ID, which is turned into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
