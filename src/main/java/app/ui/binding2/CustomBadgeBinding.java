/*
 * Wraps a layout whose root is itself an ImageView, so the binding's root and its single image
 * field point at the same view object. inflate builds item_custom_badge and hands it to bind,
 * which checks for null and casts without any child lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;

public final class CustomBadgeBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView customBadgeImage;

  public CustomBadgeBinding(@NonNull ImageView rootView, @NonNull ImageView customBadgeImage) {
    this.rootView = rootView;
    this.customBadgeImage = customBadgeImage;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from that container without adding it. The add happens below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image. A root that is not an ImageView fails here with ClassCastException.
    ImageView customBadgeImage = (ImageView) rootView;

    return new CustomBadgeBinding((ImageView) rootView, customBadgeImage);
  }
}
