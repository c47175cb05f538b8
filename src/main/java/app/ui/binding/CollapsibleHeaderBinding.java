/*
 * Binds a header made of a title, an arrow image and two divider views. There is no inflate
 * method, so the caller must supply an already inflated root. The root is kept as a plain View
 * with no cast, so any view type is accepted as long as it contains all four required IDs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class CollapsibleHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final ImageView collapsedArrow;

  @NonNull
  public final TextView titleText;

  public CollapsibleHeaderBinding(@NonNull View rootView, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull ImageView collapsedArrow, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.collapsedArrow = collapsedArrow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsibleHeaderBinding bind(@NonNull View rootView) {
    // The four lookups run in a fixed order, from divider_left to tv_title, and the first one that
    // returns null decides which ID the thrown message names. For example, if both dividers are
    // absent the message reports divider_left.
    int id;
    missingId: {
      id = R.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.iv_collapsed_arrow;
      ImageView collapsedArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapsedArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed through uncast, unlike the dialog bindings that require a specific
      // layout class.
      return new CollapsibleHeaderBinding(rootView, dividerLeft, dividerRight, collapsedArrow,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
