/*
 * Wraps a layout whose root is itself a TextView, so bind needs no child lookups and no resource
 * ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {

   @NonNull
   public final TextView rootView;

   @NonNull
   public final TextView textView;

   public PlainTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   public static PlainTextBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      TextView textView = (TextView) rootView;
      // rootView and textView are the same object. A root that is not a TextView throws
      // ClassCastException at the cast above.
      return new PlainTextBinding(textView, textView);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return rootView;
   }
}
