/*
 * Binds the task list screen. It holds a toolbar with a title, a left button and a contacts icon,
 * a swipe-to-refresh container around the task list, a progress frame, and an empty-state group
 * with its icon and two header texts. Both inflate overloads hand the inflated root to bind. bind
 * resolves eleven children in a fixed order and throws on the first one missing. The list and
 * refresh container use custom widget types from a shared widget package, so the layout must
 * declare those exact classes under their IDs.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.contacts.impl.R;

public final class TasksBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout flProgress;

  /**
   * A ConstraintLayout Group, which lets the empty-state views be shown or hidden together through
   * this one reference.
   */
  public final Group groupEmptyView;

  public final ImageView ivContacts;

  public final ImageView ivEmptyListIcon;

  public final ImageView ivToolbarLeftButton;

  /**
   * A custom RecyclerView-based list type. The typed lookup fails if rv_tasks is declared as any
   * other class.
   */
  public final EmptyAutoLoadRecyclerView rvTasks;

  /**
   * The custom swipe-refresh container type found under sr_refresh_tasks.
   */
  public final ZenvoZoSwipeRefreshLayout srRefreshTasks;

  public final Toolbar toolbar;

  public final TextView tvEmptyListHeader;

  public final TextView tvEmptyListHeader2;

  public final TextView tvToolbarTitle;

  public TasksBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull Group groupEmptyView, @NonNull ImageView ivContacts,
      @NonNull ImageView ivEmptyListIcon, @NonNull ImageView ivToolbarLeftButton,
      @NonNull EmptyAutoLoadRecyclerView rvTasks,
      @NonNull ZenvoZoSwipeRefreshLayout srRefreshTasks, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyListHeader, @NonNull TextView tvEmptyListHeader2,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.groupEmptyView = groupEmptyView;
    this.ivContacts = ivContacts;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.ivToolbarLeftButton = ivToolbarLeftButton;
    this.rvTasks = rvTasks;
    this.srRefreshTasks = srRefreshTasks;
    this.toolbar = toolbar;
    this.tvEmptyListHeader = tvEmptyListHeader;
    this.tvEmptyListHeader2 = tvEmptyListHeader2;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Eleven lookups in the order the fields are declared. A break abandons the rest and goes to
    // the error report.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.group_empty_view;
      // A Group is itself a view in the hierarchy, so it is found by ID like the other children.
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_empty_list_icon;
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left_button;
      ImageView ivToolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      EmptyAutoLoadRecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.sr_refresh_tasks;
      // The local's type forces a cast, so a view of another class under this ID throws
      // ClassCastException rather than taking the missing-view path.
      ZenvoZoSwipeRefreshLayout srRefreshTasks = ViewBindings.findChildViewById(rootView, id);
      if (srRefreshTasks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_header;
      TextView tvEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_header2;
      TextView tvEmptyListHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The root must be a ConstraintLayout
      // for this cast.
      return new TasksBinding((ConstraintLayout) rootView, flProgress, groupEmptyView, ivContacts,
          ivEmptyListIcon, ivToolbarLeftButton, rvTasks, srRefreshTasks, toolbar,
          tvEmptyListHeader, tvEmptyListHeader2, tvToolbarTitle);
    }
    // For example, if everything up to rv_tasks resolves but sr_refresh_tasks does not, id is
    // R.id.sr_refresh_tasks and the message ends in "id/sr_refresh_tasks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
