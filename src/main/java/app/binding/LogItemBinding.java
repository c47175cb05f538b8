/*
 * Binds one entry of a log list: an action text, a date, a nested RecyclerView and three plain
 * Views named as dividers and a line, all under a ConstraintLayout root. bind resolves the six
 * children from an existing root and returns the holder, or throws naming the first one that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class LogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvLogCommentDate;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTopDivider;

  public LogItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull TextView tvAction, @NonNull TextView tvLogCommentDate,
      @NonNull View vBottomDivider, @NonNull View vLine, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvAction = tvAction;
    this.tvLogCommentDate = tvLogCommentDate;
    this.vBottomDivider = vBottomDivider;
    this.vLine = vLine;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the constructor; for example, if v_line is missing,
    // rv_items through v_bottom_divider resolve and the message names v_line, never v_top_divider.
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_log_comment_date;
      TextView tvLogCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCommentDate == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // Runs only once all six children exist; the root is then cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new LogItemBinding((ConstraintLayout) rootView, rvItems, tvAction, tvLogCommentDate,
          vBottomDivider, vLine, vTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
