/*
 * Binds the event actions dialog layout. It exposes three selectable status rows (cancelled,
 * to-do, done), each with a selection image and a label, plus delete and edit texts, an
 * in-progress frame and four divider views. Both inflate overloads delegate to bind. bind makes
 * sixteen lookups in a fixed order and constructs the object only when every one succeeds; on the
 * first miss it throws with that view's resource name. Several constructor parameters carry names
 * that differ from the fields they fill, so the mapping is by position in the call.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.contacts.impl.R;

public final class EventActionsDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout cancelledLayout;

  public final ConstraintLayout markAsToDoLayout;

  public final ConstraintLayout markAsDoneLayout;

  /**
   * Filled from the constructor parameter inProgressLayout, found under fl_in_progress.
   */
  public final FrameLayout flInProgress;

  public final ImageView ivCancelledSelect;

  public final ImageView ivDoneSelect;

  public final ImageView ivToDoSelect;

  public final TextView deleteText;

  public final TextView editText;

  public final TextView markAsCancelledText;

  public final TextView markAsDoneText;

  public final TextView markAsToDoText;

  /**
   * The four dividers are typed as plain View, so any view class under v_divider through
   * v_divider4 passes the lookup.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  /**
   * The argument order must match the call at the end of bind: three layouts, the frame, three
   * images, five texts, then the four dividers.
   */
  public EventActionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancelledLayout, @NonNull ConstraintLayout markAsToDoLayout,
      @NonNull ConstraintLayout markAsDoneLayout, @NonNull FrameLayout inProgressLayout,
      @NonNull ImageView cancelledSelect, @NonNull ImageView doneSelect,
      @NonNull ImageView toDoSelect, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView markAsCancelledText, @NonNull TextView markAsDoneText,
      @NonNull TextView markAsToDoText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4) {
    this.rootView = rootView;
    this.cancelledLayout = cancelledLayout;
    this.markAsToDoLayout = markAsToDoLayout;
    this.markAsDoneLayout = markAsDoneLayout;
    // The parameter names drop the fl and iv prefixes that the fields keep, here and for the three
    // select images below.
    this.flInProgress = inProgressLayout;
    this.ivCancelledSelect = cancelledSelect;
    this.ivDoneSelect = doneSelect;
    this.ivToDoSelect = toDoSelect;
    this.deleteText = deleteText;
    this.editText = editText;
    this.markAsCancelledText = markAsCancelledText;
    this.markAsDoneText = markAsDoneText;
    this.markAsToDoText = markAsToDoText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventActionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventActionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's own root so bind can search it. The
    // parent, if given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.dialog_event_actions, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventActionsDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // A break from any of the sixteen checks jumps past the constructor call straight to the error
    // report, carrying the ID of the view that was not found.
    missingId: {
      id = R.id.cl_cancelled;
      ConstraintLayout cancelledLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelledLayout == null) {
        break missingId;
      }

      // The to-do row is looked up under an ID with an event prefix, unlike the cancelled and done
      // rows.
      id = R.id.cl_event_mark_as_to_do;
      ConstraintLayout markAsToDoLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAsToDoLayout == null) {
        break missingId;
      }

      id = R.id.cl_mark_as_done;
      ConstraintLayout markAsDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAsDoneLayout == null) {
        break missingId;
      }

      id = R.id.fl_in_progress;
      FrameLayout inProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (inProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancelled_select;
      ImageView cancelledSelect = ViewBindings.findChildViewById(rootView, id);
      if (cancelledSelect == null) {
        break missingId;
      }

      id = R.id.iv_done_select;
      ImageView doneSelect = ViewBindings.findChildViewById(rootView, id);
      if (doneSelect == null) {
        break missingId;
      }

      id = R.id.iv_to_do_select;
      ImageView toDoSelect = ViewBindings.findChildViewById(rootView, id);
      if (toDoSelect == null) {
        break missingId;
      }

      id = R.id.tv_event_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_event_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_event_mark_as_cancelled;
      TextView markAsCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (markAsCancelledText == null) {
        break missingId;
      }

      id = R.id.tv_event_mark_as_done;
      TextView markAsDoneText = ViewBindings.findChildViewById(rootView, id);
      if (markAsDoneText == null) {
        break missingId;
      }

      id = R.id.tv_event_mark_as_to_do;
      TextView markAsToDoText = ViewBindings.findChildViewById(rootView, id);
      if (markAsToDoText == null) {
        break missingId;
      }

      // The first divider ID has no numeric suffix but fills divider1.
      id = R.id.v_divider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.v_divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.v_divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must be a ConstraintLayout for
      // this cast to succeed.
      return new EventActionsDialogBinding((ConstraintLayout) rootView, cancelledLayout,
          markAsToDoLayout, markAsDoneLayout, inProgressLayout, cancelledSelect, doneSelect,
          toDoSelect, deleteText, editText, markAsCancelledText, markAsDoneText, markAsToDoText,
          divider1, divider2, divider3, divider4);
    }
    // For example, if the first fourteen views resolve but v_divider3 does not, id is
    // R.id.v_divider3 and the message ends in "id/v_divider3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
