/*
 * Holds typed references to the views of one chat list row under a FrameLayout root. The static
 * bind method searches the root for thirteen child ids in a fixed order. It stops at the first id
 * it cannot find and throws with that id's resource name; otherwise it passes all the views to the
 * constructor. The constructor only stores them, so each field is set once and never reassigned,
 * and getRoot returns the root.
 */
package chat.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.chat.impl.R;

public final class ChatItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; bind searches only its descendants, never the
   * root's own id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Barrier barrierUnreadDateLeft;

  @NonNull
  public final ConstraintLayout clForeground;

  @NonNull
  public final RoundedImageView companyImage;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivMuted;

  @NonNull
  public final ImageView ivReadUnread;

  @NonNull
  public final TextView someoneIsTyping;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUnreadMessagesCount;

  @NonNull
  public final TextView tvUserCompanyName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores each argument as given with no checks; NonNull is an annotation for tools only, so a
   * direct caller passing null would not fail here.
   */
  public ChatItemBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierUnreadDateLeft, @NonNull ConstraintLayout clForeground,
      @NonNull RoundedImageView companyImage, @NonNull FrameLayout flBackground,
      @NonNull Guideline guideline8, @NonNull ImageView ivMuted, @NonNull ImageView ivReadUnread,
      @NonNull TextView someoneIsTyping, @NonNull TextView tvDate, @NonNull TextView tvMessage,
      @NonNull TextView tvUnreadMessagesCount, @NonNull TextView tvUserCompanyName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barrierUnreadDateLeft = barrierUnreadDateLeft;
    this.clForeground = clForeground;
    this.companyImage = companyImage;
    this.flBackground = flBackground;
    this.guideline8 = guideline8;
    this.ivMuted = ivMuted;
    this.ivReadUnread = ivReadUnread;
    this.someoneIsTyping = someoneIsTyping;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvUnreadMessagesCount = tvUnreadMessagesCount;
    this.tvUserCompanyName = tvUserCompanyName;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same object stored at construction, typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a FrameLayout, or the cast in the return throws
   * ClassCastException after all thirteen lookups succeed. ViewBindings.findChildViewById searches
   * only inside the root's children, so an id placed on the root itself would count as missing.
   */
  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // id is written before each lookup and read only after the labeled block is left by break, so
    // at that point it holds the id whose lookup came back null. Example: if
    // barrier_unread_date_left is found and cl_foreground is not, id equals R.id.cl_foreground
    // when control reaches the throw.
    missingId: {
      id = R.id.barrier_unread_date_left;
      Barrier barrierUnreadDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierUnreadDateLeft == null) {
        break missingId;
      }

      id = R.id.cl_foreground;
      ConstraintLayout clForeground = ViewBindings.findChildViewById(rootView, id);
      if (clForeground == null) {
        break missingId;
      }

      id = R.id.companyImage;
      RoundedImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.iv_muted;
      ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = R.id.iv_read_unread;
      ImageView ivReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivReadUnread == null) {
        break missingId;
      }

      id = R.id.someone_is_typing;
      TextView someoneIsTyping = ViewBindings.findChildViewById(rootView, id);
      if (someoneIsTyping == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_unread_messages_count;
      TextView tvUnreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessagesCount == null) {
        break missingId;
      }

      id = R.id.tv_user_company_name;
      TextView tvUserCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the return leaves the method, so
      // the lines after the block run only on a break.
      return new ChatItemBinding((FrameLayout) rootView, barrierUnreadDateLeft, clForeground,
          companyImage, flBackground, guideline8, ivMuted, ivReadUnread, someoneIsTyping, tvDate,
          tvMessage, tvUnreadMessagesCount, tvUserCompanyName, tvUserName);
    }
    // getResourceName yields the full name in package:type/entry form, so the message names the
    // exact layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
