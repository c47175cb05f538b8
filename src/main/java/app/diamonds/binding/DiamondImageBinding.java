/*
 * Holds direct references to a ConstraintLayout root and four child views: an overlay View, two
 * ImageViews and a ProgressBar. bind is the only way to build one from a view tree. It takes a
 * view the caller has already inflated, looks up each child by id in a fixed order, and either
 * returns the holder or throws naming the first id it could not find.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class DiamondImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View imageOverlayDark;

  @NonNull
  public final ImageView ivDiamondImage;

  @NonNull
  public final ImageView ivRemoveDiamondImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views exactly as given and runs no lookup or check, so a caller using this directly
   * must pass matching non-null views. The fields are final, so a new view tree needs a new
   * binding from bind.
   */
  public DiamondImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageOverlayDark, @NonNull ImageView ivDiamondImage,
      @NonNull ImageView ivRemoveDiamondImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageOverlayDark = imageOverlayDark;
    this.ivDiamondImage = ivDiamondImage;
    this.ivRemoveDiamondImage = ivRemoveDiamondImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the layout lacks iv_remove_diamond_image, the first two lookups succeed and id
   * still holds that third id when the block is left. The message then ends with its
   * package:id/iv_remove_diamond_image name.
   */
  @NonNull
  public static DiamondImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.image_overlay_dark;
      View imageOverlayDark = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayDark == null) {
        break missingId;
      }

      id = R.id.iv_diamond_image;
      ImageView ivDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondImage == null) {
        break missingId;
      }

      id = R.id.iv_remove_diamond_image;
      ImageView ivRemoveDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDiamondImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new DiamondImageBinding((ConstraintLayout) rootView, imageOverlayDark, ivDiamondImage,
          ivRemoveDiamondImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
