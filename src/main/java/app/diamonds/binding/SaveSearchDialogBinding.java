/*
 * Wraps the save-search dialog layout. inflate builds the view tree from
 * R.layout.dialog_save_saved_search and passes its root to bind. bind resolves twelve child views
 * by id and keeps them, with the ConstraintLayout root, in final public fields. Callers may also
 * skip inflate and hand an existing view straight to bind. Either way a NullPointerException is
 * thrown if any of the twelve ids is absent under the root, so the layout and this class must keep
 * the same ids and view types.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

public final class SaveSearchDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbOverwriteSearch;

  @NonNull
  public final ImeListenerEditText etSelectionName;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final RadioButton ibDaily;

  @NonNull
  public final RadioButton ibImmediately;

  @NonNull
  public final RadioButton ibNoNotification;

  @NonNull
  public final LinearLayout llNotificationType;

  @NonNull
  public final RadioGroup rgNotificationTypes;

  @NonNull
  public final TextView tvActiveNotifications;

  @NonNull
  public final UnderlinedTextView tvCancel;

  @NonNull
  public final TextView tvMaxReachedNotifications;

  @NonNull
  public final TextView tvTitle;

  public SaveSearchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbOverwriteSearch, @NonNull ImeListenerEditText etSelectionName,
      @NonNull FrameLayout flSave, @NonNull RadioButton ibDaily,
      @NonNull RadioButton ibImmediately, @NonNull RadioButton ibNoNotification,
      @NonNull LinearLayout llNotificationType, @NonNull RadioGroup rgNotificationTypes,
      @NonNull TextView tvActiveNotifications, @NonNull UnderlinedTextView tvCancel,
      @NonNull TextView tvMaxReachedNotifications, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbOverwriteSearch = cbOverwriteSearch;
    this.etSelectionName = etSelectionName;
    this.flSave = flSave;
    this.ibDaily = ibDaily;
    this.ibImmediately = ibImmediately;
    this.ibNoNotification = ibNoNotification;
    this.llNotificationType = llNotificationType;
    this.rgNotificationTypes = rgNotificationTypes;
    this.tvActiveNotifications = tvActiveNotifications;
    this.tvCancel = tvCancel;
    this.tvMaxReachedNotifications = tvMaxReachedNotifications;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater creates no LayoutParams from the root's layout_* attributes.
   * The code that later places the root must size it.
   */
  @NonNull
  public static SaveSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build LayoutParams for the root, and attaching
   * is done here through addView. That keeps the returned value the inflated root rather than the
   * parent. Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static SaveSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order only decides which id the error names. For example, with cb_overwrite_search
   * present and et_selection_name absent, the break leaves id at et_selection_name and that id is
   * reported, even if later views are also missing. Each local's declared type must match the view
   * in the layout, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public static SaveSearchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.cb_overwrite_search;
      CheckBox cbOverwriteSearch = ViewBindings.findChildViewById(rootView, id);
      if (cbOverwriteSearch == null) {
        break missingId;
      }

      id = R.id.et_selection_name;
      ImeListenerEditText etSelectionName = ViewBindings.findChildViewById(rootView, id);
      if (etSelectionName == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.ib_daily;
      RadioButton ibDaily = ViewBindings.findChildViewById(rootView, id);
      if (ibDaily == null) {
        break missingId;
      }

      id = R.id.ib_immediately;
      RadioButton ibImmediately = ViewBindings.findChildViewById(rootView, id);
      if (ibImmediately == null) {
        break missingId;
      }

      id = R.id.ib_no_notification;
      RadioButton ibNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (ibNoNotification == null) {
        break missingId;
      }

      id = R.id.ll_notification_type;
      LinearLayout llNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationType == null) {
        break missingId;
      }

      id = R.id.rg_notification_types;
      RadioGroup rgNotificationTypes = ViewBindings.findChildViewById(rootView, id);
      if (rgNotificationTypes == null) {
        break missingId;
      }

      id = R.id.tv_active_notifications;
      TextView tvActiveNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveNotifications == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_max_reached_notifications;
      TextView tvMaxReachedNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReachedNotifications == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast comes after all twelve lookups, so a root that is not a ConstraintLayout passes
      // every lookup and then fails with ClassCastException instead of the missing-view message.
      return new SaveSearchDialogBinding((ConstraintLayout) rootView, cbOverwriteSearch,
          etSelectionName, flSave, ibDaily, ibImmediately, ibNoNotification, llNotificationType,
          rgNotificationTypes, tvActiveNotifications, tvCancel, tvMaxReachedNotifications, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its package:id/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
