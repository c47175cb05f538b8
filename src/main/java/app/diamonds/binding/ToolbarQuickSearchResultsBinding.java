/*
 * Binds a toolbar with a ConstraintLayout root, a left button image and a title. It uses the same
 * two ids as the listings toolbar but has no sort icon. inflate creates the view from its layout,
 * adds it to the parent when asked, and then calls bind. bind returns the binding or throws naming
 * the first absent id.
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

public final class ToolbarQuickSearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarQuickSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so parent only supplies layout params, then adds the view when
   * attachToParent is true. In that case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ToolbarQuickSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_quick_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarQuickSearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // toolbar_left_button is checked before toolbar_title, so if both are missing only the first
    // is named.
    missingId: {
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

      // The cast happens after both lookups; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ToolbarQuickSearchResultsBinding((ConstraintLayout) rootView, toolbarLeftButton,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
