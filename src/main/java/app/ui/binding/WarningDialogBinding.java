/*
 * Binds fragment_warning_dialog, a LinearLayout with a Button (btn_ok) and a TextView
 * (tv_message). inflate creates the layout, attaches it when asked and calls bind. bind checks
 * btn_ok before tv_message and builds the binding only when both are present. getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WarningDialogBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final Button okButton;

   @NonNull
   public final TextView messageText;

   public WarningDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
       @NonNull TextView messageText) {
      this.rootView = rootView;
      this.okButton = okButton;
      this.messageText = messageText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent lends only its layout params here. The view is added by addView when attachToParent
      // is true, so parent must be non-null in that case.
      View root = inflater.inflate(R.layout.fragment_warning_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static WarningDialogBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.btn_ok;
        Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
          break missingId;
        }

        id = R.id.tv_message;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
          break missingId;
        }

        // The root is cast to LinearLayout after both lookups, so a root of another type throws
        // ClassCastException once the ids have been found.
        return new WarningDialogBinding((LinearLayout) rootView, okButton, messageText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
