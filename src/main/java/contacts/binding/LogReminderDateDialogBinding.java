/*
 * Binds the reminder-date chooser dialog. It has a LinearLayout root and a single RecyclerView for
 * the dates, found by bind after either inflate overload.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.contacts.impl.R;

/**
 * Unlike the other layouts here, this one's root is a LinearLayout, which is why rootView and
 * getRoot use that type.
 */
public final class LogReminderDateDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView datesList;

  public LogReminderDateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView datesList) {
    this.rootView = rootView;
    this.datesList = datesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogReminderDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogReminderDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root, then attached below only
    // when requested.
    View root = inflater.inflate(R.layout.dialog_choose_log_reminder_date, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogReminderDateDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Only one view is required, so a break can only carry R.id.rv_dates.
    missingId: {
      id = R.id.rv_dates;
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. The list's
      // adapter is not set here.
      return new LogReminderDateDialogBinding((LinearLayout) rootView, datesList);
    }
    // Builds a message ending in "id/rv_dates" when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
