/*
 * Binds a toolbar with a ConstraintLayout root that holds a sort icon, a left button image and a
 * title. inflate creates the view from the layout resource and may add it to a parent before bind
 * looks up the three children. bind can also be used alone on a view inflated elsewhere.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class ToolbarMyListingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSort;

  /**
   * Uses the same toolbar_left_button id, with the same ImageView type, as the quick search
   * results toolbar.
   */
  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarMyListingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSort, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without attaching and is added to parent only on request. A true
   * attachToParent therefore needs a non-null parent, and the lookups in bind run after the view
   * has been added.
   */
  @NonNull
  public static ToolbarMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_my_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMyListingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in the order iv_sort, toolbar_left_button, toolbar_title. A break leaves id on the
    // first absent one, and getResourceName below turns it into the message.
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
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

      // The ConstraintLayout cast comes after all three lookups, so a root of the wrong class
      // fails with ClassCastException instead of the missing-view message.
      return new ToolbarMyListingsBinding((ConstraintLayout) rootView, ivSort, toolbarLeftButton,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
