/*
 * Binds a preview layout made of a FrameLayout root and one image view; bind either returns the
 * binding or throws naming the image id if that view is absent.
 */
package chat.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  public ImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up the child view; a missing id is reported by name.
    int id;
    // With only one lookup, the break path always reports R.id.iv_image.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The FrameLayout cast is checked after the lookup, so a wrong root type with the image
      // present throws ClassCastException.
      return new ImagePreviewBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
