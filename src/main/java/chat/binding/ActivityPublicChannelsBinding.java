/*
 * Binds the public channels layout to typed references for its ConstraintLayout root and 13
 * required children. These include an empty-state group, a channels list, a network-state fragment
 * container and toolbar views. inflate builds the tree and passes the root to bind, which looks up
 * each id in a fixed order and throws on the first that is absent. Three fields carry names that
 * differ from the matching constructor parameters, so callers must use the field names.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.chat.impl.R;

public final class ActivityPublicChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier messagesBarrier;

  /**
   * Filled from the constructor parameter progressContainer and the id fl_progress. Callers read
   * it as flProgress.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView emptyChannelsIcon;

  /**
   * bind only checks that a FragmentContainerView with id network_state exists. It adds no
   * fragment, so whatever fills the container happens elsewhere.
   */
  @NonNull
  public final FragmentContainerView networkStateContainer;

  /**
   * Filled from the parameter channelsList and the id rv_channels. It is typed as the project's
   * EmptyAutoLoadRecyclerView, so a view of another class under that id throws ClassCastException
   * in bind.
   */
  @NonNull
  public final EmptyAutoLoadRecyclerView rvChannels;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectingStatus;

  @NonNull
  public final TextView emptyChannelsHeader;

  @NonNull
  public final TextView emptyChannelsHeader2;

  @NonNull
  public final TextView goToChatsText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This constructor takes fourteen positional arguments. Those for the progress container, the
   * channels list and the connecting status are stored under different field names. Four TextViews
   * sit next to each other at the end, so a swapped argument in bind compiles silently.
   */
  public ActivityPublicChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier messagesBarrier, @NonNull FrameLayout progressContainer,
      @NonNull Group emptyGroup, @NonNull ImageView backButton, @NonNull ImageView emptyChannelsIcon,
      @NonNull FragmentContainerView networkStateContainer,
      @NonNull EmptyAutoLoadRecyclerView channelsList, @NonNull Toolbar toolbar,
      @NonNull TextView connectingStatus, @NonNull TextView emptyChannelsHeader,
      @NonNull TextView emptyChannelsHeader2, @NonNull TextView goToChatsText,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.messagesBarrier = messagesBarrier;
    this.flProgress = progressContainer;
    this.emptyGroup = emptyGroup;
    this.backButton = backButton;
    this.emptyChannelsIcon = emptyChannelsIcon;
    this.networkStateContainer = networkStateContainer;
    this.rvChannels = channelsList;
    this.toolbar = toolbar;
    this.tvConnectingStatus = connectingStatus;
    this.emptyChannelsHeader = emptyChannelsHeader;
    this.emptyChannelsHeader2 = emptyChannelsHeader2;
    this.goToChatsText = goToChatsText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself. parent only supplies
    // layout params, and attaching is left to the next lines.
    View root = inflater.inflate(R.layout.activity_public_channels, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicChannelsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the return and leaves id naming the first missing view
    // in this order.
    missingId: {
      id = R.id.b_messages;
      Barrier messagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messagesBarrier == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.group_empty_view;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_empty_channels_icon;
      ImageView emptyChannelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelsIcon == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkStateContainer == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      EmptyAutoLoadRecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connecting_status;
      TextView connectingStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatus == null) {
        break missingId;
      }

      id = R.id.tv_empty_channels_header;
      TextView emptyChannelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelsHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty_channels_header2;
      TextView emptyChannelsHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelsHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_go_to_chats;
      TextView goToChatsText = ViewBindings.findChildViewById(rootView, id);
      if (goToChatsText == null) {
        break missingId;
      }

      // This layout's toolbar title uses the id tv_toolbar_title, not toolbar_title, so renaming
      // it in the layout requires changing this lookup.
      id = R.id.tv_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Runs only after all 13 lookups succeed. The cast then requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPublicChannelsBinding((ConstraintLayout) rootView, messagesBarrier,
          progressContainer, emptyGroup, backButton, emptyChannelsIcon, networkStateContainer,
          channelsList, toolbar, connectingStatus, emptyChannelsHeader, emptyChannelsHeader2,
          goToChatsText, toolbarTitle);
    }
    // Produces a name of the form package:id/entry. For example, a missing group_empty_view ends
    // the message with ":id/group_empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
