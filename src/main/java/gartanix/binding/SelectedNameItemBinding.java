/*
 * Binds a row whose root is a LinearLayout and exposes a divider, a name text view and an image
 * view. It only offers bind, so the row must be inflated elsewhere. Lookups run in the order
 * divider, nameText, selectedImage, and the first missing one ends bind with a
 * NullPointerException naming its id.
 */
package gartanix.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import comr.zenvozo.gartanix.impl.R;

public final class SelectedNameItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class may carry the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedImage;

  public SelectedNameItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView nameText, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameText = nameText;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedNameItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // The cast is done only after all three lookups succeed; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new SelectedNameItemBinding((LinearLayout) rootView, divider, nameText, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
