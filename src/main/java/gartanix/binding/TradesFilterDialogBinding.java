/*
 * Gives typed access to the controls of the dialog_trades_filter layout under a ConstraintLayout
 * root: eleven check boxes, three radio buttons, a FrameLayout, a LinearLayoutCompat, a scroll
 * view, an UnderlinedTextView and a title. inflate builds the tree and passes the root to bind,
 * which finds nineteen children by id in a fixed order and builds the binding from them. Any
 * missing id stops the search and is thrown as a NullPointerException with its resource name, so
 * every field of a returned binding is set.
 */
package gartanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;

import comr.zenvozo.gartanix.impl.R;

public final class TradesFilterDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The eleven CheckBox fields are each bound to the checkbox_ id that matches their name; this
   * class never reads or sets their state.
   */
  @NonNull
  public final CheckBox checkboxAgreed;

  @NonNull
  public final CheckBox checkboxAssignedToMe;

  @NonNull
  public final CheckBox checkboxDiamond;

  @NonNull
  public final CheckBox checkboxInNegotiation;

  @NonNull
  public final CheckBox checkboxInactiveTrades;

  @NonNull
  public final CheckBox checkboxJewelry;

  @NonNull
  public final CheckBox checkboxNew;

  @NonNull
  public final CheckBox checkboxParcel;

  @NonNull
  public final CheckBox checkboxPriceMatched;

  @NonNull
  public final CheckBox checkboxUnread;

  @NonNull
  public final CheckBox checkboxWaitingForMySignature;

  @NonNull
  public final FrameLayout flApply;

  @NonNull
  public final LinearLayoutCompat llFilters;

  @NonNull
  public final RadioButton radioButtonArchivedTrades;

  @NonNull
  public final RadioButton radioButtonByStatus;

  @NonNull
  public final RadioButton radioButtonDeletedTrades;

  @NonNull
  public final ScrollView scrollViewItems;

  /**
   * Declared as UnderlinedTextView; the generic lookup in bind is checked against this type on
   * assignment, so a tv_cancel view of another class fails there with a ClassCastException rather
   * than with the missing-view exception.
   */
  @NonNull
  public final UnderlinedTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references in the order given; the eleven CheckBox parameters share one type, so
   * passing them out of order compiles but swaps the fields.
   */
  public TradesFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAgreed, @NonNull CheckBox checkboxAssignedToMe,
      @NonNull CheckBox checkboxDiamond, @NonNull CheckBox checkboxInNegotiation,
      @NonNull CheckBox checkboxInactiveTrades, @NonNull CheckBox checkboxJewelry,
      @NonNull CheckBox checkboxNew, @NonNull CheckBox checkboxParcel,
      @NonNull CheckBox checkboxPriceMatched, @NonNull CheckBox checkboxUnread,
      @NonNull CheckBox checkboxWaitingForMySignature, @NonNull FrameLayout flApply,
      @NonNull LinearLayoutCompat llFilters, @NonNull RadioButton radioButtonArchivedTrades,
      @NonNull RadioButton radioButtonByStatus, @NonNull RadioButton radioButtonDeletedTrades,
      @NonNull ScrollView scrollViewItems, @NonNull UnderlinedTextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxAgreed = checkboxAgreed;
    this.checkboxAssignedToMe = checkboxAssignedToMe;
    this.checkboxDiamond = checkboxDiamond;
    this.checkboxInNegotiation = checkboxInNegotiation;
    this.checkboxInactiveTrades = checkboxInactiveTrades;
    this.checkboxJewelry = checkboxJewelry;
    this.checkboxNew = checkboxNew;
    this.checkboxParcel = checkboxParcel;
    this.checkboxPriceMatched = checkboxPriceMatched;
    this.checkboxUnread = checkboxUnread;
    this.checkboxWaitingForMySignature = checkboxWaitingForMySignature;
    this.flApply = flApply;
    this.llFilters = llFilters;
    this.radioButtonArchivedTrades = radioButtonArchivedTrades;
    this.radioButtonByStatus = radioButtonByStatus;
    this.radioButtonDeletedTrades = radioButtonDeletedTrades;
    this.scrollViewItems = scrollViewItems;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradesFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradesFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the root's layout params. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true and runs before the child checks
    // in bind.
    View root = inflater.inflate(R.layout.dialog_trades_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradesFilterDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each step records its id before searching, so a break reports the first absent view; with
    // checkbox_agreed present and checkbox_assigned_to_me absent, the message names
    // checkbox_assigned_to_me and the other seventeen ids are never searched.
    missingId: {
      id = R.id.checkbox_agreed;
      CheckBox checkboxAgreed = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreed == null) {
        break missingId;
      }

      id = R.id.checkbox_assigned_to_me;
      CheckBox checkboxAssignedToMe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAssignedToMe == null) {
        break missingId;
      }

      id = R.id.checkbox_diamond;
      CheckBox checkboxDiamond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDiamond == null) {
        break missingId;
      }

      id = R.id.checkbox_in_negotiation;
      CheckBox checkboxInNegotiation = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInNegotiation == null) {
        break missingId;
      }

      id = R.id.checkbox_inactive_trades;
      CheckBox checkboxInactiveTrades = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInactiveTrades == null) {
        break missingId;
      }

      id = R.id.checkbox_jewelry;
      CheckBox checkboxJewelry = ViewBindings.findChildViewById(rootView, id);
      if (checkboxJewelry == null) {
        break missingId;
      }

      id = R.id.checkbox_new;
      CheckBox checkboxNew = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNew == null) {
        break missingId;
      }

      id = R.id.checkbox_parcel;
      CheckBox checkboxParcel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxParcel == null) {
        break missingId;
      }

      id = R.id.checkbox_price_matched;
      CheckBox checkboxPriceMatched = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPriceMatched == null) {
        break missingId;
      }

      id = R.id.checkbox_unread;
      CheckBox checkboxUnread = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUnread == null) {
        break missingId;
      }

      id = R.id.checkbox_waiting_for_my_signature;
      CheckBox checkboxWaitingForMySignature = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWaitingForMySignature == null) {
        break missingId;
      }

      id = R.id.fl_apply;
      FrameLayout flApply = ViewBindings.findChildViewById(rootView, id);
      if (flApply == null) {
        break missingId;
      }

      id = R.id.ll_filters;
      // llFilters uses the LinearLayoutCompat type, so the ll_filters view must be of that class
      // or a subclass for the assignment to pass.
      LinearLayoutCompat llFilters = ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      // The three radio buttons are looked up independently; bind does not check how they are
      // grouped or which one is checked.
      id = R.id.radio_button_archived_trades;
      RadioButton radioButtonArchivedTrades = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonArchivedTrades == null) {
        break missingId;
      }

      id = R.id.radio_button_by_status;
      RadioButton radioButtonByStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonByStatus == null) {
        break missingId;
      }

      id = R.id.radio_button_deleted_trades;
      RadioButton radioButtonDeletedTrades = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDeletedTrades == null) {
        break missingId;
      }

      id = R.id.scroll_view_items;
      ScrollView scrollViewItems = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewItems == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups pass; the root cast then requires a ConstraintLayout,
      // and the arguments go to the constructor in the same order as its parameters.
      return new TradesFilterDialogBinding((ConstraintLayout) rootView, checkboxAgreed,
          checkboxAssignedToMe, checkboxDiamond, checkboxInNegotiation, checkboxInactiveTrades,
          checkboxJewelry, checkboxNew, checkboxParcel, checkboxPriceMatched, checkboxUnread,
          checkboxWaitingForMySignature, flApply, llFilters, radioButtonArchivedTrades,
          radioButtonByStatus, radioButtonDeletedTrades, scrollViewItems, tvCancel, tvTitle);
    }
    // Only the break path gets here, with id naming the missing view; getResourceName gives its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
