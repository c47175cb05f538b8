/*
 * Binds an already-inflated FrameLayout holding one TextView with id tv_title. bind looks it up
 * and throws a NullPointerException naming the id when it is absent; otherwise it stores both
 * views for callers. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBinding implements ViewBinding {

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final TextView titleText;

   public TitleBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
   }

   @NonNull
   public static TitleBinding bind(@NonNull View rootView) {
      // id keeps the looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.tv_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        return new TitleBinding((FrameLayout) rootView, titleText);
      }
      // getResourceName converts the numeric id into its package-qualified name, which is appended
      // to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
