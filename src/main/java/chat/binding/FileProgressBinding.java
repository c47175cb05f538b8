/*
 * Wraps a file-progress layout whose ConstraintLayout root holds a progress frame, an image and a
 * file-name label. bind looks each one up by id and throws with the resource name of the first
 * absent one. Otherwise it builds the binding, whose fields are fixed after construction.
 */
package chat.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class FileProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvFileName;

  public FileProgressBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull ImageView ivImage, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivImage = ivImage;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileProgressBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // If fl_progress and iv_image are found but tv_file_name is not, id is R.id.tv_file_name when
    // the block breaks, and that name goes into the exception.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast is checked only here, after all three lookups, so a non-ConstraintLayout root
      // with every id present fails with ClassCastException instead of the missing-id error.
      return new FileProgressBinding((ConstraintLayout) rootView, flProgress, ivImage, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
