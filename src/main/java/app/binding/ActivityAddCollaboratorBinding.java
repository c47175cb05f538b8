/*
 * Holds typed references to the views of the add-collaborator layout so that callers avoid
 * repeated lookups. The views are obtained either through inflate, which inflates the layout and
 * then delegates to bind, or by calling bind directly on a root that is already inflated. bind
 * looks up each required child by ID in a fixed order and stops with an exception at the first
 * missing one. The resulting object only stores the views and exposes the root through getRoot.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.lists.impl.R;

public final class ActivityAddCollaboratorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final FragmentContainerView networkState;

  @NonNull
  public final AutoLoadRecyclerView membersList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityAddCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchQuery,
      @NonNull FrameLayout progress, @NonNull ImageView profileImage,
      @NonNull FragmentContainerView networkState, @NonNull AutoLoadRecyclerView membersList,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchQuery = searchQuery;
    this.progress = progress;
    this.profileImage = profileImage;
    this.networkState = networkState;
    this.membersList = membersList;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built. attachToRoot stays
    // false so that inflate returns the layout root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_collaborator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCollaboratorBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so on failure it names the view that was missing.
    int id;
    // A null lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the exception below; lookups stop at the first miss.
    missingId: {
      id = R.id.cl_search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.et_search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.rv_members;
      AutoLoadRecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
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

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityAddCollaboratorBinding((ConstraintLayout) rootView, searchContainer,
          searchQuery, progress, profileImage, networkState, membersList, toolbar,
          toolbarLeftButton, toolbarTitle);
    }
    // Gives the resource name of the first missing ID in Android's package:type/entry form, for
    // example package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
