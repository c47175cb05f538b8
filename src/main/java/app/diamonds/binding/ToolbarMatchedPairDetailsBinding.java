/*
 * Binds a toolbar layout that has a ConstraintLayout root and two image buttons. inflate builds
 * the view from its layout resource, optionally adds it to a parent, and then hands it to bind.
 * bind finds both buttons or throws naming the absent one.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class ToolbarMatchedPairDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id ib_back. Likewise, shareMarkupButton comes from ib_share_markup.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareMarkupButton;

  public ToolbarMatchedPairDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton shareMarkupButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareMarkupButton = shareMarkupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, and then adds the
   * view itself. attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ToolbarMatchedPairDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_matched_pair_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMatchedPairDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both buttons are absent, ib_back is reported because it is checked first.
    missingId: {
      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ib_share_markup;
      ImageButton shareMarkupButton = ViewBindings.findChildViewById(rootView, id);
      if (shareMarkupButton == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ToolbarMatchedPairDetailsBinding((ConstraintLayout) rootView, backButton,
          shareMarkupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
