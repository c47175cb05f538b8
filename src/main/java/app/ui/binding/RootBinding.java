/*
 * Wraps any view as the binding root without searching for children. bind only rejects a null
 * view, with a NullPointerException naming rootView, and getRoot returns the view unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  public RootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding(rootView);
  }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
