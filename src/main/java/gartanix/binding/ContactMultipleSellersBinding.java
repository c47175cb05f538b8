/*
 * Holds typed references to the views of the activity_contact_multiple_sellers layout, so callers
 * need no id lookups of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up seventeen child views by id in a fixed order, wraps the layout_error
 * child in its own AlertPanelBinding, and passes everything to the constructor. The first id that
 * bind cannot find stops the lookups and is reported by resource name in a NullPointerException,
 * so a returned binding has every field set.
 */
package gartanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;

import comr.zenvozo.gartanix.impl.R;

import app.ui.binding.AlertPanelBinding;

public final class ContactMultipleSellersBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as ImeListenerEditText, so the et_message view must be of that class for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImeListenerEditText etMessage;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flSend;

  /**
   * Not a view but a nested binding built over the layout_error child, so that child's own views
   * are reached through it.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final FragmentContainerView networkState;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ScrollView scContactForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvMessageError;

  @NonNull
  public final TextView tvNumberOfItems;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvYourMessage;

  /**
   * Only stores the references and does no lookups or checks, so instances normally come from bind
   * or inflate, which first check that each view exists.
   */
  public ContactMultipleSellersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImeListenerEditText etMessage,
      @NonNull FrameLayout flCancel, @NonNull FrameLayout flProgress, @NonNull FrameLayout flSend,
      @NonNull AlertPanelBinding layoutError, @NonNull LinearLayout llActions,
      @NonNull FragmentContainerView networkState, @NonNull RecyclerView rvItems,
      @NonNull ScrollView scContactForm, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle,
      @NonNull TextView tvMessageError, @NonNull TextView tvNumberOfItems,
      @NonNull TextView tvShowAll, @NonNull TextView tvYourMessage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etMessage = etMessage;
    this.flCancel = flCancel;
    this.flProgress = flProgress;
    this.flSend = flSend;
    this.layoutError = layoutError;
    this.llActions = llActions;
    this.networkState = networkState;
    this.rvItems = rvItems;
    this.scContactForm = scContactForm;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvMessageError = tvMessageError;
    this.tvNumberOfItems = tvNumberOfItems;
    this.tvShowAll = tvShowAll;
    this.tvYourMessage = tvYourMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMultipleSellersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactMultipleSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for the root's layout params,
    // while attaching is left to the explicit addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_multiple_sellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is added before bind runs, so a missing child throws
    // after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ContactMultipleSellersBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; for
    // example, if cl_root is found but et_message is not, the exception names et_message and the
    // later fifteen lookups never run.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.et_message;
      ImeListenerEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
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

      id = R.id.fl_send;
      FrameLayout flSend = ViewBindings.findChildViewById(rootView, id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so whatever
      // AlertPanelBinding.bind does runs before the remaining lookups.
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.sc_contact_form;
      ScrollView scContactForm = ViewBindings.findChildViewById(rootView, id);
      if (scContactForm == null) {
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

      id = R.id.tv_message_error;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      id = R.id.tv_number_of_items;
      TextView tvNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfItems == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tv_your_message;
      TextView tvYourMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvYourMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast needs the passed root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here after every lookup has
      // passed.
      return new ContactMultipleSellersBinding((ConstraintLayout) rootView, clRoot, etMessage,
          flCancel, flProgress, flSend, binding_layoutError, llActions, networkState, rvItems,
          scContactForm, toolbar, toolbarLeftButton, toolbarTitle, tvMessageError, tvNumberOfItems,
          tvShowAll, tvYourMessage);
    }
    // Only reached by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
