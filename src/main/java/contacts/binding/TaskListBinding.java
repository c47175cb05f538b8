/*
 * Binds a task list screen under a ConstraintLayout root: a RecyclerView plus two text headings
 * for history and upcoming items. bind checks rv_tasks, tv_history and tv_upcoming in that order
 * and throws naming the first one missing. The constructor stores them under the fields tasksList,
 * historyText and upcomingText.
 */
package contacts.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tasksList;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView upcomingText;

  public TaskListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTasks,
      @NonNull TextView tvHistory, @NonNull TextView tvUpcoming) {
    this.rootView = rootView;
    this.tasksList = rvTasks;
    this.historyText = tvHistory;
    this.upcomingText = tvUpcoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With all three children present, the only remaining failure is the root cast below.
   */
  public static TaskListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.rv_tasks;
      RecyclerView rvTasks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_upcoming;
      TextView tvUpcoming = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. With a different root type the call fails with
      // ClassCastException even if all three children are present.
      return new TaskListBinding((ConstraintLayout) rootView, rvTasks, tvHistory, tvUpcoming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
