/*
 * View binding for a shape list row. bind looks up an image view and a title view inside a
 * LinearLayout root. If either view is missing, bind throws with the resource name of the missing
 * id.
 */
package app.ui.shape;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.api.R;

public final class ShapeItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView shapeImage;

  public final TextView titleText;

  public ShapeItemBinding(LinearLayout rootView, ImageView shapeImage, TextView titleText) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShapeItemBinding bind(View rootView) {
    // id holds the id currently being looked up, so the error below names the view that failed.
    int id = R.id.iv_shape;
    ImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
    if (shapeImage != null) {
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ShapeItemBinding((LinearLayout) rootView, shapeImage, titleText);
      }
    }
    // Reached only when a lookup returned null; id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
