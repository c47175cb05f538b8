/*
 * Binds a ConstraintLayout containing an ImageView (toolbar_left_button) and a TextView
 * (toolbar_title). bind resolves both, in that order, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView titleText;

  public ToolbarBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView leftButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If the left button is missing, the title is never searched, so the exception names only
      // toolbar_left_button even when both views are absent.
      id = R.id.toolbar_left_button;
      // A view found under this id that is not an ImageView fails here with ClassCastException
      // rather than the missing-view exception.
      ImageView leftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarBinding2((ConstraintLayout) rootView, leftButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
