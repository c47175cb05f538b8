/*
 * Wraps a layout whose root is itself the only bound view, a TextView, so bind does no id lookups
 * and only checks and casts the given view.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding для розмітки з одним TextView.
 *
 * View-view: root IS the TextView.
 */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public SingleTextBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SingleTextBinding((TextView) rootView);
  }
}
