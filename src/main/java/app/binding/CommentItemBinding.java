/*
 * Wraps an inflated comment row, a ConstraintLayout holding a logo, an unread marker, a date, a
 * title, a name and a message, in final typed fields. The caller inflates the row elsewhere and
 * hands its root to bind. bind resolves the six children one by one and builds the binding only
 * when all of them are present; otherwise it throws an exception that names the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivUnreadIndication;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentItemTitle;

  @NonNull
  public final TextView tvFullname;

  @NonNull
  public final TextView tvMessage;

  /**
   * Assigns the views without any checks, so building an instance directly skips the existence
   * checks that bind performs.
   */
  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivUnreadIndication, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentItemTitle, @NonNull TextView tvFullname,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivUnreadIndication = ivUnreadIndication;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentItemTitle = tvCommentItemTitle;
    this.tvFullname = tvFullname;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; after a break it still holds the lookup that failed,
    // which the error path reports.
    int id;
    // Any null lookup breaks out of this block to the error path, so lookups stop early: with
    // tv_comment_date and tv_message both absent, only tv_comment_date is named.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_unread_indication;
      ImageView ivUnreadIndication = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIndication == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_item_title;
      TextView tvCommentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_fullname;
      TextView tvFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvFullname == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout but has every child fails here with a ClassCastException instead.
      return new CommentItemBinding((ConstraintLayout) rootView, ivLogo, ivUnreadIndication,
          tvCommentDate, tvCommentItemTitle, tvFullname, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
