/*
 * Binds the event/task details layout. It holds a toolbar with a left button and edit and delete
 * icons, a scroll view, the event's type icon, title, date, description and an editable message
 * field, plus cancel, save and in-progress frames. Inflation ends in bind, which resolves thirteen
 * children in a fixed order. bind either returns a binding with every reference set or throws
 * naming the first ID it could not find. The fields are final and keep the names of their layout
 * IDs.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.contacts.impl.R;

public final class EventTaskDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout flCancel;

  public final FrameLayout flInProgress;

  public final FrameLayout flSave;

  public final ImageView ivDeleteContact;

  public final ImageView ivEditContact;

  public final ImageView ivEventType;

  public final ImageView ivToolbarLeftButton;

  public final ScrollView svEventInfo;

  public final Toolbar toolbar;

  public final TextView tvEventDate;

  public final TextView tvEventDescription;

  /**
   * Despite its tv prefix this field is an EditText, so tv_event_message must be declared as an
   * editable field in the layout.
   */
  public final EditText tvEventMessage;

  public final TextView tvEventTitle;

  /**
   * The constructor takes the views in the same order as the field declarations, which is also the
   * order of the lookups in bind.
   */
  public EventTaskDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flInProgress, @NonNull FrameLayout flSave,
      @NonNull ImageView ivDeleteContact, @NonNull ImageView ivEditContact,
      @NonNull ImageView ivEventType, @NonNull ImageView ivToolbarLeftButton,
      @NonNull ScrollView svEventInfo, @NonNull Toolbar toolbar, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventDescription, @NonNull EditText tvEventMessage,
      @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flInProgress = flInProgress;
    this.flSave = flSave;
    this.ivDeleteContact = ivDeleteContact;
    this.ivEditContact = ivEditContact;
    this.ivEventType = ivEventType;
    this.ivToolbarLeftButton = ivToolbarLeftButton;
    this.svEventInfo = svEventInfo;
    this.toolbar = toolbar;
    this.tvEventDate = tvEventDate;
    this.tvEventDescription = tvEventDescription;
    this.tvEventMessage = tvEventMessage;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the optional parent only
    // contributes layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_event_task_details, parent, false);
    // With true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTaskDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Thirteen lookups, from fl_cancel to tv_event_title. Any null result breaks out with id still
    // set to that lookup's resource ID.
    missingId: {
      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_in_progress;
      FrameLayout flInProgress = ViewBindings.findChildViewById(rootView, id);
      if (flInProgress == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_delete_contact;
      ImageView ivDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteContact == null) {
        break missingId;
      }

      id = R.id.iv_edit_contact;
      ImageView ivEditContact = ViewBindings.findChildViewById(rootView, id);
      if (ivEditContact == null) {
        break missingId;
      }

      id = R.id.iv_event_type;
      ImageView ivEventType = ViewBindings.findChildViewById(rootView, id);
      if (ivEventType == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left_button;
      ImageView ivToolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.sv_event_info;
      ScrollView svEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (svEventInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX appcompat Toolbar, so the layout's toolbar must be that class or a
      // subclass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_description;
      TextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDescription == null) {
        break missingId;
      }

      id = R.id.tv_event_message;
      // The typed local forces a cast, so a plain TextView under this ID throws ClassCastException
      // instead of reaching the missing-view report.
      EditText tvEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMessage == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // Reached only once all thirteen views are found. The root must be a ConstraintLayout.
      return new EventTaskDetailsBinding((ConstraintLayout) rootView, flCancel, flInProgress,
          flSave, ivDeleteContact, ivEditContact, ivEventType, ivToolbarLeftButton, svEventInfo,
          toolbar, tvEventDate, tvEventDescription, tvEventMessage, tvEventTitle);
    }
    // For example, if only iv_event_type is absent, the first five lookups pass, id is left at
    // R.id.iv_event_type, and the message ends in "id/iv_event_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
