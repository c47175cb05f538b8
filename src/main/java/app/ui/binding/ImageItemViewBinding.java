/*
 * Binds the image_item_view layout: a FrameLayout holding an ImageView and a ProgressBar. inflate
 * builds the layout, optionally attaches it and calls bind. bind finds R.id.imageView and then
 * R.id.iv_progress_bar before constructing the binding, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemViewBinding implements ViewBinding {

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final ImageView image;

   @NonNull
   public final ProgressBar ivProgressBar;

   public ImageItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
       @NonNull ProgressBar ivProgressBar) {
      this.rootView = rootView;
      this.image = image;
      this.ivProgressBar = ivProgressBar;
   }

   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is used only to derive layout params at this point. The view is attached solely by
      // the addView below, when attachToParent is true, so parent must then be non-null.
      View root = inflater.inflate(R.layout.image_item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static ImageItemViewBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        // The field image is filled from the id imageView, so a search by field name will not find
        // the layout id.
        id = R.id.imageView;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = R.id.iv_progress_bar;
        ProgressBar ivProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (ivProgressBar == null) {
          break missingId;
        }

        // The FrameLayout cast happens after both lookups, so a root of another type passes the id
        // checks and then throws ClassCastException.
        return new ImageItemViewBinding((FrameLayout) rootView, image, ivProgressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
