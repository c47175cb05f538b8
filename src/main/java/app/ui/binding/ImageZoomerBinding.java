/*
 * Binds fragment_image_zoomer: a ConstraintLayout with an ImageView, a ViewStub and a ProgressBar.
 * inflate builds the layout, attaches it when asked and calls bind. bind checks back_image, then
 * image_stub, then progress_bar, and builds the binding only when all three are present. getRoot
 * returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageZoomerBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView backImage;

   /**
    * Holds the ViewStub as it was found at bind time. ViewStub.inflate removes the stub from its
    * parent, so after that call this field no longer refers to a view in the tree.
    */
   @NonNull
   public final ViewStub imageStub;

   @NonNull
   public final ProgressBar progressBar;

   public ImageZoomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ViewStub imageStub,
      @NonNull ProgressBar progressBar) {
      this.rootView = rootView;
      this.backImage = backImage;
      this.imageStub = imageStub;
      this.progressBar = progressBar;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ImageZoomerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params. addView performs the attach,
      // and only when attachToParent is true, which requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_image_zoomer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ImageZoomerBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.back_image;
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backImage == null) {
          break missingId;
        }

        // If back_image was found but the stub is missing, id now holds R.id.image_stub, so the
        // message names the stub and the progress bar is not searched.
        id = R.id.image_stub;
        ViewStub imageStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
        if (imageStub == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        return new ImageZoomerBinding((ConstraintLayout) rootView, backImage, imageStub,
            progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
