/*
 * Wraps a layout whose root is a single TextView, so rootView and textView are the same object and
 * bind does no child lookup.
 */
package contacts.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public TextPairBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  public static TextPairBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast. A root of
    // another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new TextPairBinding((TextView) rootView, textView);
  }

}
