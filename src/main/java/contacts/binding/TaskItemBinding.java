/*
 * Binds one task row under a ConstraintLayout root. The row holds two Barrier helpers, a more
 * icon, overdue-days, contact, description, type and upcoming-date texts, and three plain views
 * for headline start, headline end and a separator. bind looks up all eleven children in a fixed
 * order and returns a full binding or throws with the first missing ID. Several public field names
 * differ from the layout IDs, for example moreIcon holds iv_event_more, so the constructor is
 * where the two namings meet.
 */
package contacts.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helper views. They are bound like any other view and must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier bHeader;

  @NonNull
  public final Barrier bOverdue;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView overdueDays;

  @NonNull
  public final UnderlinedTextView taskContact;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView upcomingDate;

  @NonNull
  public final View vHeadlineEnd;

  @NonNull
  public final View vHeadlineStart;

  @NonNull
  public final View vSeparator;

  /**
   * Parameters carry the ID-based names and are stored under shorter field names. ivEventMore goes
   * to moreIcon, tvOverdueDays to overdueDays, tvTaskContact to taskContact, tvTaskDescription to
   * taskDescription and tvUpcomingDate to upcomingDate; tvTaskType keeps its name.
   */
  public TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bHeader,
      @NonNull Barrier bOverdue, @NonNull ImageView ivEventMore, @NonNull TextView tvOverdueDays,
      @NonNull UnderlinedTextView tvTaskContact, @NonNull TextView tvTaskDescription,
      @NonNull TextView tvTaskType, @NonNull TextView tvUpcomingDate,
      @NonNull View vHeadlineEnd, @NonNull View vHeadlineStart, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.bHeader = bHeader;
    this.bOverdue = bOverdue;
    this.moreIcon = ivEventMore;
    this.overdueDays = tvOverdueDays;
    this.taskContact = tvTaskContact;
    this.taskDescription = tvTaskDescription;
    this.tvTaskType = tvTaskType;
    this.upcomingDate = tvUpcomingDate;
    this.vHeadlineEnd = vHeadlineEnd;
    this.vHeadlineStart = vHeadlineStart;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all eleven IDs resolve. The first null lookup ends the block, and
   * the code after it throws NullPointerException naming that ID.
   */
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.b_header;
      // ViewBindings.findChildViewById is read as returning null when no view has this ID, which
      // is the only way out of the block besides the return.
      Barrier bHeader = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bHeader == null) {
        break missingId;
      }

      id = R.id.b_overdue;
      Barrier bOverdue = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bOverdue == null) {
        break missingId;
      }

      id = R.id.iv_event_more;
      ImageView ivEventMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEventMore == null) {
        break missingId;
      }

      id = R.id.tv_overdue_days;
      TextView tvOverdueDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueDays == null) {
        break missingId;
      }

      id = R.id.tv_task_contact;
      // The cast requires the UnderlinedTextView class, not just any TextView. A plain TextView
      // with this ID throws ClassCastException.
      UnderlinedTextView tvTaskContact = (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContact == null) {
        break missingId;
      }

      id = R.id.tv_task_description;
      TextView tvTaskDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_upcoming_date;
      TextView tvUpcomingDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingDate == null) {
        break missingId;
      }

      id = R.id.v_headline_end;
      // The three trailing views are typed as View, so any view class with these IDs satisfies
      // them.
      View vHeadlineEnd = ViewBindings.findChildViewById(rootView, id);
      if (vHeadlineEnd == null) {
        break missingId;
      }

      id = R.id.v_headline_start;
      View vHeadlineStart = ViewBindings.findChildViewById(rootView, id);
      if (vHeadlineStart == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. The local names here match the
      // parameters, not the fields.
      return new TaskItemBinding((ConstraintLayout) rootView, bHeader, bOverdue, ivEventMore,
          tvOverdueDays, tvTaskContact, tvTaskDescription, tvTaskType, tvUpcomingDate,
          vHeadlineEnd, vHeadlineStart, vSeparator);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
