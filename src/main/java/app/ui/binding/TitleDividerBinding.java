/*
 * Binds a LinearLayout with a title TextView (tv_title) and a divider view (v_divider). bind finds
 * them in that order and builds the binding only when both exist. getRoot returns the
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

public final class TitleDividerBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final View divider;

   public TitleDividerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
       @NonNull View divider) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.divider = divider;
   }

   @NonNull
   public static TitleDividerBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.tv_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.v_divider;
        // The divider is kept as a plain View with no cast, so any view type with this id is
        // accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        // The LinearLayout cast runs only after both lookups pass, so a wrong root type surfaces
        // as ClassCastException, not as a missing-view error.
        return new TitleDividerBinding((LinearLayout) rootView, titleText, divider);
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
