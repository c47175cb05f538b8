/*
 * Gives typed access to two TextViews, tv_description and tv_title, under an already-inflated
 * LinearLayout. bind checks both before constructing the binding, and getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DescriptionTitleBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView descriptionText;

   @NonNull
   public final TextView titleText;

   public DescriptionTitleBinding(@NonNull LinearLayout rootView,
       @NonNull TextView descriptionText, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.descriptionText = descriptionText;
      this.titleText = titleText;
   }

   @NonNull
   public static DescriptionTitleBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        // The description is searched first. If both ids are absent, id still holds tv_description
        // when the block is left, so the message names that one.
        id = R.id.tv_description;
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The LinearLayout cast runs last, so a root of another type throws ClassCastException
        // after both lookups succeed.
        return new DescriptionTitleBinding((LinearLayout) rootView, descriptionText, titleText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
