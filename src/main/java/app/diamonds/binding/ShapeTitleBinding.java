/*
 * Binds an already inflated item whose LinearLayout root holds an ImageView under iv_shape and a
 * TextView under tv_title. The class offers only bind and no inflate, so the caller must inflate
 * the view and pass in its root.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

/**
 * ViewBinding для елемента з ImageView форми і TextView заголовка.
 *
 * View-view: root IS the LinearLayout.
 */
public final class ShapeTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final TextView tvTitle;

  public ShapeTitleBinding(@NonNull LinearLayout root, @NonNull ImageView ivShape,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivShape = ivShape;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShapeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_shape is checked before tv_title, so if both are absent, the error message names
      // iv_shape.
      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout here, which throws
      // ClassCastException for any other view type.
      return new ShapeTitleBinding((LinearLayout) rootView, ivShape, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
