/*
 * Binds a ConstraintLayout that is inflated elsewhere, since the class has no inflate method. bind
 * finds the CheckBox under R.id.checkbox and the TextView under R.id.tv_title and stores them with
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxRowBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final TextView title;

   public CheckboxRowBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
       @NonNull TextView title) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.title = title;
   }

   @NonNull
   public static CheckboxRowBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The root cast runs only after both children are found. A root that is not a
        // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
        // NullPointerException.
        return new CheckboxRowBinding((ConstraintLayout) rootView, checkBox, title);
      }
      // getResourceName turns the numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
