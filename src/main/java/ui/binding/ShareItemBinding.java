/*
 * Binds activity_share_item: inflate builds the tree, bind finds a FrameLayout container, a
 * Toolbar, an ImageView and a TextView, and the constructor stores them with the root. Field names
 * here drop the ID prefixes, so names and IDs differ.
 */
package ui.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.share.impl.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the fragment_container ID, not an ID named container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * leftButton comes from toolbar_left_button and title from toolbar_title.
   */
  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView title;

  public ShareItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar, @NonNull ImageView leftButton, @NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.toolbar = toolbar;
    this.leftButton = leftButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true; a null parent with
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run fragment_container, toolbar, toolbar_left_button, toolbar_title; the first
    // absent one ends the block with id still set to it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException.
      return new ShareItemBinding((ConstraintLayout) rootView, container, toolbar, leftButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
