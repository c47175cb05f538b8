/*
 * Wraps a layout that consists only of a TouchImageView. bind rejects a null root, casts it, and
 * stores the same view as both rootView and touchImage.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvozo.base.presentation.widget.TouchImageView;

public final class TouchImageViewBinding implements ViewBinding {
  @NonNull
  public final TouchImageView rootView;

  @NonNull
  public final TouchImageView touchImage;

  public TouchImageViewBinding(@NonNull TouchImageView rootView, @NonNull TouchImageView touchImage) {
    this.rootView = rootView;
    this.touchImage = touchImage;
  }

  @Override
  @NonNull
  public TouchImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchImageViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type throws ClassCastException here.
    TouchImageView touchImage = (TouchImageView) rootView;

    return new TouchImageViewBinding(touchImage, touchImage);
  }
}
