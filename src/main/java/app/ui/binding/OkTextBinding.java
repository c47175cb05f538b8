/*
 * Binds an already-inflated FrameLayout that holds one TextView with id tv_ok. bind throws a
 * NullPointerException naming that id when the view is missing, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OkTextBinding implements ViewBinding {

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final TextView okText;

   public OkTextBinding(@NonNull FrameLayout rootView, @NonNull TextView okText) {
      this.rootView = rootView;
      this.okText = okText;
   }

   @NonNull
   public static OkTextBinding bind(@NonNull View rootView) {
      // id keeps the looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.tv_ok;
        TextView okText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (okText == null) {
          break missingId;
        }

        // The FrameLayout cast comes after the lookup, so a root of another type passes the id
        // check and then throws ClassCastException.
        return new OkTextBinding((FrameLayout) rootView, okText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
