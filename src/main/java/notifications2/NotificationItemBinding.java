package notifications2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.notifications.impl.R;

/**
 * Binds one notification row; all six child views are required.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxIsSelected;

  @NonNull
  public final View divider15;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxIsSelected, @NonNull View divider15, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUnread, @NonNull TextView tvDateTime, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.checkboxIsSelected = checkboxIsSelected;
    this.divider15 = divider15;
    this.ivIcon = ivIcon;
    this.ivUnread = ivUnread;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error below names the first missing view.
    missingId: {
      id = R.id.checkbox_is_selected;
      CheckBox checkboxIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsSelected == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout or this cast throws.
      return new NotificationItemBinding((ConstraintLayout) rootView, checkboxIsSelected, divider15,
          ivIcon, ivUnread, tvDateTime, tvMessage);
    }
    // Reached only on a missing view; the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
