/*
 * Binds one tutorial item layout, holding two image views and two text views found under a
 * ConstraintLayout root. Only bind is offered, so the caller must inflate the view first.
 */
package tutorials2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.tutorials.R;

public final class ItemTutorialBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView playIcon;

  public final TextView descriptionText;

  public final TextView durationText;

  public ItemTutorialBinding(ConstraintLayout rootView,
      ImageView backgroundImage, ImageView playIcon,
      TextView descriptionText, TextView durationText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.playIcon = playIcon;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so a break leaves id on the missing view and the
   * exception names it. The root must be a ConstraintLayout for the final cast.
   */
  public static ItemTutorialBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tutorial_bg;
      ImageView backgroundImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_tutorial_play;
      ImageView playIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_desc;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_time;
      TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new ItemTutorialBinding((ConstraintLayout) rootView, backgroundImage, playIcon,
          descriptionText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
