/*
 * Binds an existing ConstraintLayout that must contain an ImageView with id iv_photo, and exposes
 * it as photoImage. With only one child to find, bind checks it directly and, when it is absent,
 * throws a NullPointerException carrying the id's resource name.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class PhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  public PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    int id = R.id.iv_photo;
    ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
    if (photoImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new PhotoBinding((ConstraintLayout) rootView, photoImage);
  }
}
