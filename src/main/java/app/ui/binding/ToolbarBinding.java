/*
 * Wraps a layout whose root is a Toolbar with no child views bound. bind checks for null and casts
 * the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  public ToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Toolbar throws ClassCastException here.
    return new ToolbarBinding((Toolbar) rootView);
  }
}
