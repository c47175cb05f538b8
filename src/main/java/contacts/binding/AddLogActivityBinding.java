/*
 * Binds the log-entry layout: a log description field, a log-type spinner, a date/time text, a
 * follow-up checkbox, a reminder date text, and cancel and save frames. Inflation always ends in
 * bind, which needs all seven children and fails fast on the first one absent. The reminder date
 * uses an underlined text view type from a shared widget package, so a plain TextView under that
 * ID would fail the typed lookup. Every reference is final and set once in the constructor.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.contacts.impl.R;

public final class AddLogActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox followUpCheckBox;

  public final EditText logDescriptionEditText;

  public final FrameLayout cancelLayout;

  public final FrameLayout saveLayout;

  public final Spinner logTypeSpinner;

  public final TextView dateTimeText;

  /**
   * Typed as the underlined text view widget rather than TextView. The layout must declare that
   * exact class, or a subclass of it, under tv_reminder_date.
   */
  public final UnderlinedTextView reminderDateText;

  public AddLogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox followUpCheckBox, @NonNull EditText logDescriptionEditText,
      @NonNull FrameLayout cancelLayout, @NonNull FrameLayout saveLayout,
      @NonNull Spinner logTypeSpinner, @NonNull TextView dateTimeText,
      @NonNull UnderlinedTextView reminderDateText) {
    this.rootView = rootView;
    this.followUpCheckBox = followUpCheckBox;
    this.logDescriptionEditText = logDescriptionEditText;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
    this.logTypeSpinner = logTypeSpinner;
    this.dateTimeText = dateTimeText;
    this.reminderDateText = reminderDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand afterwards means bind always receives the
    // layout root, whichever way the flag is set.
    View root = inflater.inflate(R.layout.fragment_add_log_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLogActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Seven lookups in a fixed order, from the checkbox through the reminder date. A break skips
    // the remaining searches and the constructor call.
    missingId: {
      id = R.id.checkbox_create_task_to_follow_up;
      CheckBox followUpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (followUpCheckBox == null) {
        break missingId;
      }

      id = R.id.et_log_description;
      EditText logDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (logDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.spinner_log_type;
      // The spinner is only located here. Its adapter and selection are not set by this binding.
      Spinner logTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (logTypeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.tv_reminder_date;
      // The local's type fixes the cast. A view of another class under this ID throws
      // ClassCastException at this line rather than taking the missing-view path.
      UnderlinedTextView reminderDateText = ViewBindings.findChildViewById(rootView, id);
      if (reminderDateText == null) {
        break missingId;
      }

      // Reached only once all seven references are non-null. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new AddLogActivityBinding((ConstraintLayout) rootView, followUpCheckBox,
          logDescriptionEditText, cancelLayout, saveLayout, logTypeSpinner, dateTimeText,
          reminderDateText);
    }
    // For example, if the first five views resolve but tv_date_time does not, id holds
    // R.id.tv_date_time and the message ends in "id/tv_date_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
