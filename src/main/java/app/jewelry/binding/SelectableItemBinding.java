/*
 * Binds an existing LinearLayout row that holds a divider, a name text and a selection image, and
 * keeps typed references to each. bind looks them up in that order and returns the binding once
 * all three are found; otherwise it throws naming the first missing id.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so a view of any type with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedImage;

  public SelectableItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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

      // The root must itself be a LinearLayout, matching getRoot's return type; any other root
      // throws ClassCastException here.
      return new SelectableItemBinding((LinearLayout) rootView, divider, nameText, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
