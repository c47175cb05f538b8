/*
 * Gives typed access to the six child views of the activity_negotiation layout, plus its
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind, which
 * finds each child by id in order and hands them to the constructor. The first id not found aborts
 * the rest and is thrown as a NullPointerException carrying its resource name.
 */
package gartanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import comr.zenvozo.gartanix.impl.R;

public final class NegotiationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreMenuButton;

  @NonNull
  public final FrameLayout negotiationFragment;

  @NonNull
  public final FragmentContainerView networkState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  public NegotiationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreMenuButton, @NonNull FrameLayout negotiationFragment,
      @NonNull FragmentContainerView networkState, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.moreMenuButton = moreMenuButton;
    this.negotiationFragment = negotiationFragment;
    this.networkState = networkState;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NegotiationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container generates layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegotiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_negotiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegotiationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // id always holds the lookup being tried, so the break path reports exactly that view; for
    // example, a layout lacking toolbar_back_arrow fails after four successful lookups and never
    // checks toolbar_title.
    missingId: {
      // The moreMenuButton field comes from the view with id more_popup_menu, so the field name
      // and the id differ.
      id = R.id.more_popup_menu;
      ImageView moreMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuButton == null) {
        break missingId;
      }

      id = R.id.negotiation_fragment;
      FrameLayout negotiationFragment = ViewBindings.findChildViewById(rootView, id);
      if (negotiationFragment == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast requires bind to receive a ConstraintLayout; a root of another type passes
      // every lookup and then fails here with a ClassCastException.
      return new NegotiationBinding((ConstraintLayout) rootView, moreMenuButton,
          negotiationFragment, networkState, toolbar, toolbarBackArrow, toolbarTitle);
    }
    // getResourceName expands the id into a readable resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
