/*
 * Binds the task-entry layout, which holds a task description field, a date/time text, and cancel
 * and save frames under a ConstraintLayout root. Either inflate path hands the freshly inflated
 * root to bind. bind looks up four children in a fixed order and stops at the first one it cannot
 * find, so only that single ID is reported. The binding keeps no state beyond the view references
 * fixed at construction.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.contacts.impl.R;

public final class AddContactTaskBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout cancelLayout;

  public final FrameLayout saveLayout;

  public final TextView dateTimeText;

  public final EditText taskDescriptionEditText;

  /**
   * The parameter order differs from the field order; bind passes its arguments in this parameter
   * order.
   */
  public AddContactTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText taskDescriptionEditText, @NonNull FrameLayout cancelLayout,
      @NonNull FrameLayout saveLayout, @NonNull TextView dateTimeText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
    this.dateTimeText = dateTimeText;
    this.taskDescriptionEditText = taskDescriptionEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root so bind can search it. The parent
    // only shapes layout params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_add_contact_task, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactTaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in the order description, cancel, save, date/time. When several views are
    // missing, the first one in that order is the one reported.
    missingId: {
      id = R.id.et_task_description;
      EditText taskDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionEditText == null) {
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

      // The date/time view only needs to be a TextView; unlike the description it is not typed as
      // an editable field.
      id = R.id.tv_date_time;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new AddContactTaskBinding((ConstraintLayout) rootView, taskDescriptionEditText,
          cancelLayout, saveLayout, dateTimeText);
    }
    // getResourceName turns the integer ID into the "package:type/entry" form, so the error names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
