/*
 * Wraps the view_boxed_checkbox layout: a LinearLayout root holding a CheckBox, an ImageButton and
 * a TextView. inflate creates the layout and passes its root to bind. bind resolves the three
 * children in a fixed order and builds the binding only when all of them are found. Callers then
 * read the public fields directly, and getRoot exposes the root so the view can be placed on a
 * screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoxedCheckboxBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final TextView checkboxText;

   @NonNull
   public final ImageButton infoButton;

   /**
    * The constructor takes infoButton before checkboxText, which differs from the field order, so
    * positional calls must follow this parameter list.
    */
   public BoxedCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
       @NonNull ImageButton infoButton, @NonNull TextView checkboxText) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.checkboxText = checkboxText;
      this.infoButton = infoButton;
   }

   @NonNull
   public static BoxedCheckboxBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater only borrows layout params from parent here; the view joins parent solely
      // through addView, and only when attachToParent is true, so parent must be non-null in that
      // case.
      View root = inflater.inflate(R.layout.view_boxed_checkbox, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BoxedCheckboxBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      // Lookups run checkbox, then ib_info_button, then tv_checkbox_text. A break leaves id at the
      // first missing one, so only that name is reported even when several are absent.
      missingId: {
        id = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
          break missingId;
        }

        id = R.id.ib_info_button;
        ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (infoButton == null) {
          break missingId;
        }
        id = R.id.tv_checkbox_text;
        TextView checkboxText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (checkboxText == null) {
          break missingId;
        }

        return new BoxedCheckboxBinding((LinearLayout) rootView, checkBox, infoButton,
            checkboxText);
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
