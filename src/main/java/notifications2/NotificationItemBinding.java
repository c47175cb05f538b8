/*
 * A view binding for one notification row, holding the ConstraintLayout root and six child views:
 * a selection checkbox, a divider, an icon, an unread marker, and the date-time and message texts.
 * Only bind is offered, so the row must already be inflated by the caller. bind resolves each id
 * in order and throws a NullPointerException that names the first missing one.
 */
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectedCheckBox;

  @NonNull
  public final View divider15;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView messageText;

  /**
   * Only stores the views. The non-null guarantee comes from bind checking each one first.
   */
  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectedCheckBox, @NonNull View divider15, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUnread, @NonNull TextView dateTimeText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.selectedCheckBox = selectedCheckBox;
    this.divider15 = divider15;
    this.ivIcon = ivIcon;
    this.ivUnread = ivUnread;
    this.dateTimeText = dateTimeText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the row's root, because it is cast to ConstraintLayout after all
   * children are found.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // A break with id set to the failed id skips the return and falls through to the error.
    missingId: {
      id = R.id.checkbox_is_selected;
      CheckBox selectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      id = R.id.divider15;
      // The divider is a plain View, so any view type with this id satisfies the lookup.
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
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. A root of another type throws a
      // ClassCastException.
      return new NotificationItemBinding((ConstraintLayout) rootView, selectedCheckBox, divider15,
          ivIcon, ivUnread, dateTimeText, messageText);
    }
    // Turns the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
