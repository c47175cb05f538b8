/*
 * Treats the given root as the only view of interest: bind rejects null, casts the root to
 * TextView and passes that one object as both rootView and textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {

   @NonNull
   public final TextView rootView;

   @NonNull
   public final TextView textView;

   public TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   public static TextOnlyBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      TextView textView = (TextView) rootView;
      // Both constructor arguments are the same TextView, so updating textView changes the root
      // itself.
      return new TextOnlyBinding(textView, textView);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return rootView;
   }
}
