/*
 * Binds a layout whose root is a single TextView. bind casts the root and stores it as both
 * rootView and textView, so the two fields always hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RootTextBinding implements ViewBinding {

   @NonNull
   public final TextView rootView;

   @NonNull
   public final TextView textView;

   public RootTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   public TextView getRoot() {
      return rootView;
   }

   @NonNull
   public static RootTextBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // A root that is not a TextView throws ClassCastException here.
      TextView textView = (TextView) rootView;
      return new RootTextBinding(textView, textView);
   }
}
