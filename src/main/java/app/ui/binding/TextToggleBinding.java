/*
 * Binds a two-part text toggle whose layout is inflated directly into the given parent. inflate
 * attaches the content and then binds the parent itself, so the binding's root is the caller's
 * view. bind needs tv_left and tv_right under that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class TextToggleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  public TextToggleBinding(@NonNull View rootView, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, so the failure names parent instead of happening
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_text_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static TextToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_left;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is not cast, so any view type that holds both texts is accepted.
      return new TextToggleBinding(rootView, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
