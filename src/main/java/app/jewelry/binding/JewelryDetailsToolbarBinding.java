/*
 * Inflates or binds the jewelry details toolbar layout and exposes its root, a nested
 * ToolbarBinding and four directly found views. inflate builds the tree from
 * R.layout.jewelry_details_toolbar and passes it to bind. bind finds each child by id, stops at
 * the first missing one and throws with that id's resource name.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

import app.ui.binding.ToolbarBinding;

public final class JewelryDetailsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by ToolbarBinding.bind from the child with id toolbar, so that child's
   * own views are reached through this field rather than looked up here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarJewelryMore;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final ImageView toolbarShareButton;

  @NonNull
  public final TextView toolbarTitle;

  public JewelryDetailsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout toolbarContainer,
      @NonNull ImageView toolbarJewelryMore, @NonNull ImageView toolbarLeftButton,
      @NonNull ImageView toolbarShareButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarJewelryMore = toolbarJewelryMore;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarShareButton = toolbarShareButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false and calling addView afterwards keeps the returned view the
   * layout's own root, while parent still supplies layout params. Inflating with true would return
   * parent instead, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static JewelryDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jewelry_details_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JewelryDetailsToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is bound into its own binding as soon as it is found, before the
      // remaining lookups run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The container needs no lookup because the root itself is reused, so rootView and
      // toolbarContainer always refer to the same ConstraintLayout. A root of any other type
      // throws ClassCastException here.
      ConstraintLayout toolbarContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar_jewelry_more;
      ImageView toolbarJewelryMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarJewelryMore == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_share_button;
      ImageView toolbarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShareButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new JewelryDetailsToolbarBinding((ConstraintLayout) rootView, binding_toolbar,
          toolbarContainer, toolbarJewelryMore, toolbarLeftButton, toolbarShareButton,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
