/*
 * Binds the group chat info layout to typed references for its ConstraintLayout root and 29
 * children. These include dividers, arrows, texts, a switch, a participants list, and the Barrier
 * and Group helpers. inflate builds the tree and passes the root to bind, which resolves every
 * child by id in a fixed order and throws at the first gap. Only the constructor writes the final
 * fields, so all mutable state lives in the views themselves, not in this object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class ActivityGroupChatInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper placed at the edge of the views it references. It is
   * still a View with an id, so bind requires the layout to declare one under b_network_status.
   */
  @NonNull
  public final Barrier networkStatusBarrier;

  @NonNull
  public final Barrier participantsBottomBarrier;

  @NonNull
  public final View dividerBanned;

  @NonNull
  public final View dividerMedia;

  @NonNull
  public final View dividerMuted;

  @NonNull
  public final View dividerParticipants;

  @NonNull
  public final View dividerSilentNotifications;

  @NonNull
  public final FrameLayout progressContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. It draws nothing
   * itself, but bind still fails if group_participants is absent.
   */
  @NonNull
  public final Group groupParticipants;

  @NonNull
  public final Group groupParticipantsList;

  @NonNull
  public final ImageView bannedArrowRight;

  @NonNull
  public final ImageView mediaArrowRight;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView mutedArrowRight;

  @NonNull
  public final ImageView participantsArrowRight;

  @NonNull
  public final RecyclerView participantsList;

  /**
   * Bound from the id sw_is_notifications_off. The field name differs from the id, so when tracing
   * a layout change, search by the id rather than the field.
   */
  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView bannedText;

  @NonNull
  public final TextView connectingStatus;

  @NonNull
  public final TextView leaveChatText;

  @NonNull
  public final TextView mediaText;

  @NonNull
  public final TextView mutedText;

  @NonNull
  public final TextView noInternetConnection;

  @NonNull
  public final TextView participantsText;

  @NonNull
  public final TextView participantsTitle;

  @NonNull
  public final TextView silentNotificationsText;

  /**
   * All 30 arguments are positional. Same-typed runs are long: five divider Views in a row and ten
   * TextViews from toolbarTitle to silentNotificationsText. The order in bind's call must match
   * this list exactly, because a swap within a run compiles without complaint.
   */
  public ActivityGroupChatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier networkStatusBarrier, @NonNull Barrier participantsBottomBarrier,
      @NonNull View dividerBanned, @NonNull View dividerMedia, @NonNull View dividerMuted,
      @NonNull View dividerParticipants, @NonNull View dividerSilentNotifications,
      @NonNull FrameLayout progressContainer, @NonNull Group groupParticipants,
      @NonNull Group groupParticipantsList, @NonNull ImageView bannedArrowRight,
      @NonNull ImageView mediaArrowRight, @NonNull ImageView moreIcon,
      @NonNull ImageView mutedArrowRight, @NonNull ImageView participantsArrowRight,
      @NonNull RecyclerView participantsList, @NonNull SwitchCompat notificationsSwitch,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView bannedText,
      @NonNull TextView connectingStatus, @NonNull TextView leaveChatText,
      @NonNull TextView mediaText, @NonNull TextView mutedText,
      @NonNull TextView noInternetConnection, @NonNull TextView participantsText,
      @NonNull TextView participantsTitle, @NonNull TextView silentNotificationsText) {
    // The constructor performs no checks of its own. The non-null contract on every field rests on
    // bind having rejected each null before calling it.
    this.rootView = rootView;
    this.networkStatusBarrier = networkStatusBarrier;
    this.participantsBottomBarrier = participantsBottomBarrier;
    this.dividerBanned = dividerBanned;
    this.dividerMedia = dividerMedia;
    this.dividerMuted = dividerMuted;
    this.dividerParticipants = dividerParticipants;
    this.dividerSilentNotifications = dividerSilentNotifications;
    this.progressContainer = progressContainer;
    this.groupParticipants = groupParticipants;
    this.groupParticipantsList = groupParticipantsList;
    this.bannedArrowRight = bannedArrowRight;
    this.mediaArrowRight = mediaArrowRight;
    this.moreIcon = moreIcon;
    this.mutedArrowRight = mutedArrowRight;
    this.participantsArrowRight = participantsArrowRight;
    this.participantsList = participantsList;
    this.notificationsSwitch = notificationsSwitch;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.bannedText = bannedText;
    this.connectingStatus = connectingStatus;
    this.leaveChatText = leaveChatText;
    this.mediaText = mediaText;
    this.mutedText = mutedText;
    this.noInternetConnection = noInternetConnection;
    this.participantsText = participantsText;
    this.participantsTitle = participantsTitle;
    this.silentNotificationsText = silentNotificationsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params derived from parent but is not attached by the inflater. That
    // way the return value is the inflated root itself, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_group_chat_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the 29 ids, so a layout edit that drops a
    // view fails here on every inflate, not later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break from this block skips the return. Control then falls through to the exception code,
    // with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this order, and only the first failure is reported. For example, if both
      // b_network_status and tv_media are missing, the message names b_network_status alone.
      id = R.id.b_network_status;
      Barrier networkStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_participants_bottom;
      Barrier participantsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (participantsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.divider_banned;
      View dividerBanned = ViewBindings.findChildViewById(rootView, id);
      if (dividerBanned == null) {
        break missingId;
      }

      id = R.id.divider_media;
      View dividerMedia = ViewBindings.findChildViewById(rootView, id);
      if (dividerMedia == null) {
        break missingId;
      }

      id = R.id.divider_muted;
      View dividerMuted = ViewBindings.findChildViewById(rootView, id);
      if (dividerMuted == null) {
        break missingId;
      }

      id = R.id.divider_participants;
      View dividerParticipants = ViewBindings.findChildViewById(rootView, id);
      if (dividerParticipants == null) {
        break missingId;
      }

      id = R.id.divider_silent_notifications;
      View dividerSilentNotifications = ViewBindings.findChildViewById(rootView, id);
      if (dividerSilentNotifications == null) {
        break missingId;
      }

      // Bound as FrameLayout. A view of a different class under fl_progress makes the assignment
      // throw ClassCastException, not the missing-view exception.
      id = R.id.fl_progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.group_participants;
      Group groupParticipants = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipants == null) {
        break missingId;
      }

      id = R.id.group_participants_list;
      Group groupParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipantsList == null) {
        break missingId;
      }

      id = R.id.iv_banned_arrow_right;
      ImageView bannedArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (bannedArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_media_arrow_right;
      ImageView mediaArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (mediaArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_muted_arrow_right;
      ImageView mutedArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (mutedArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_participants_arrow_right;
      ImageView participantsArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (participantsArrowRight == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // A null here means no SwitchCompat-typed view with this id exists under the root. An id
      // present on a view of another class throws ClassCastException at the assignment instead.
      id = R.id.sw_is_notifications_off;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_banned;
      TextView bannedText = ViewBindings.findChildViewById(rootView, id);
      if (bannedText == null) {
        break missingId;
      }

      id = R.id.tv_connecting_status;
      TextView connectingStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatus == null) {
        break missingId;
      }

      id = R.id.tv_leave_chat;
      TextView leaveChatText = ViewBindings.findChildViewById(rootView, id);
      if (leaveChatText == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView mediaText = ViewBindings.findChildViewById(rootView, id);
      if (mediaText == null) {
        break missingId;
      }

      id = R.id.tv_muted;
      TextView mutedText = ViewBindings.findChildViewById(rootView, id);
      if (mutedText == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_connection;
      TextView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.tv_participants;
      TextView participantsText = ViewBindings.findChildViewById(rootView, id);
      if (participantsText == null) {
        break missingId;
      }

      id = R.id.tv_participants_title;
      TextView participantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (participantsTitle == null) {
        break missingId;
      }

      id = R.id.tv_silent_notifications;
      TextView silentNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (silentNotificationsText == null) {
        break missingId;
      }

      // Reached only after all 29 lookups return non-null. The cast then requires the layout root
      // itself to be a ConstraintLayout.
      return new ActivityGroupChatInfoBinding((ConstraintLayout) rootView, networkStatusBarrier,
          participantsBottomBarrier, dividerBanned, dividerMedia, dividerMuted, dividerParticipants,
          dividerSilentNotifications, progressContainer, groupParticipants, groupParticipantsList,
          bannedArrowRight, mediaArrowRight, moreIcon, mutedArrowRight, participantsArrowRight,
          participantsList, notificationsSwitch, toolbar, toolbarLeftButton, toolbarTitle,
          bannedText, connectingStatus, leaveChatText, mediaText, mutedText, noInternetConnection,
          participantsText, participantsTitle, silentNotificationsText);
    }
    // getResourceName yields package:id/entry. For example, a missing tv_leave_chat gives a
    // message ending in ":id/tv_leave_chat".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException carrying the full resource name, not as
    // a null field handed to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
