/*
 * Holds direct references to the views of the activity_channel_chat_new layout, so screen code can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and then
 * calls bind. bind finds each of the twenty-one child views by id and passes them to the
 * constructor only when all are present. The returned object never changes, because every field is
 * final and set once. getRoot gives back the layout's top ConstraintLayout, and a missing id ends
 * binding with a NullPointerException that names it.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.chat.impl.R;

public final class ChannelChatNewBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is the layout's own top view, and stays so even after
   * the second inflate overload adds it to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id b_messages, so the field name and the id differ. When editing the layout, search
   * for the id rather than the field name.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton cancelEditButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ConstraintLayout channelInfoLayout;

  @NonNull
  public final ImeListenerEditText messageEditText;

  @NonNull
  public final LinearLayout externalSendLayout;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView attachFileIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView shareToChatIcon;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final LinearLayout sendMessageLayout;

  @NonNull
  public final AutoLoadRecyclerView channelMessagesList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarCommentsTitle;

  @NonNull
  public final TextView toolbarCompanyName;

  @NonNull
  public final TextView toolbarUsername;

  @NonNull
  public final TextView connectingStatusText;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView someoneIsTypingText;

  /**
   * Stores the views exactly as given, with no null checks of its own; bind is the path that
   * checks them. Arguments are positional and many share a type (six TextViews, four ImageViews),
   * so swapping two of them in a call compiles but wires the wrong views.
   */
  public ChannelChatNewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton cancelEditButton, @NonNull ImageButton sendButton,
      @NonNull ConstraintLayout channelInfoLayout, @NonNull ImeListenerEditText messageEditText,
      @NonNull LinearLayout externalSendLayout, @NonNull FrameLayout progressLayout,
      @NonNull ImageView attachFileIcon, @NonNull ImageView backIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView shareToChatIcon, @NonNull RoundedImageView userImage,
      @NonNull LinearLayout sendMessageLayout,
      @NonNull AutoLoadRecyclerView channelMessagesList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarCommentsTitle, @NonNull TextView toolbarCompanyName,
      @NonNull TextView toolbarUsername, @NonNull TextView connectingStatusText,
      @NonNull TextView noInternetText, @NonNull TextView someoneIsTypingText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelEditButton = cancelEditButton;
    this.sendButton = sendButton;
    this.channelInfoLayout = channelInfoLayout;
    this.messageEditText = messageEditText;
    this.externalSendLayout = externalSendLayout;
    this.progressLayout = progressLayout;
    this.attachFileIcon = attachFileIcon;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.shareToChatIcon = shareToChatIcon;
    this.userImage = userImage;
    this.sendMessageLayout = sendMessageLayout;
    this.channelMessagesList = channelMessagesList;
    this.toolbar = toolbar;
    this.toolbarCommentsTitle = toolbarCommentsTitle;
    this.toolbarCompanyName = toolbarCompanyName;
    this.toolbarUsername = toolbarUsername;
    this.connectingStatusText = connectingStatusText;
    this.noInternetText = noInternetText;
    this.someoneIsTypingText = someoneIsTypingText;
  }

  /**
   * Required by ViewBinding. It returns the bound top view, never the parent that was passed to
   * inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching. With a null parent, the root's layout_ attributes
   * are not turned into LayoutParams, so the container it is later placed in decides its size.
   */
  @NonNull
  public static ChannelChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout root itself and not
    // parent. When parent is given, it only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_channel_chat_new, parent, false);
    // Adding the view by hand keeps root, not parent, as the view passed to bind. Passing true
    // needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelChatNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below. Its only normal exit
    // is the return at its end, so the throw runs only when some lookup returned null.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides what is reported. For
      // example, with both iv_back and toolbar absent, the message names iv_back, because it is
      // checked first.
      id = R.id.b_messages;
      // findChildViewById searches the views below rootView, not rootView itself. If rootView is
      // not a ViewGroup, this first lookup already yields null and the exception names b_messages.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_cancel_edit_message;
      ImageButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.cl_channel_info;
      ConstraintLayout channelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoLayout == null) {
        break missingId;
      }

      id = R.id.et_message;
      ImeListenerEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.external_ll_send_message;
      LinearLayout externalSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalSendLayout == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.iv_attach_file_img;
      ImageView attachFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_to_chat;
      ImageView shareToChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareToChatIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.ll_send_message;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      id = R.id.rv_channel_messages;
      AutoLoadRecyclerView channelMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (channelMessagesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_comments_title;
      TextView toolbarCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommentsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_company_name;
      TextView toolbarCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompanyName == null) {
        break missingId;
      }

      id = R.id.toolbar_username;
      TextView toolbarUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsername == null) {
        break missingId;
      }

      id = R.id.tv_connecting_status;
      TextView connectingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatusText == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_connection;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.tv_someone_is_typing;
      TextView someoneIsTypingText = ViewBindings.findChildViewById(rootView, id);
      if (someoneIsTypingText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has passed. A layout
      // whose root is another type therefore fails with ClassCastException rather than the
      // missing-view exception.
      return new ChannelChatNewBinding((ConstraintLayout) rootView, barrier, cancelEditButton,
          sendButton, channelInfoLayout, messageEditText, externalSendLayout, progressLayout,
          attachFileIcon, backIcon, moreIcon, shareToChatIcon, userImage, sendMessageLayout,
          channelMessagesList, toolbar, toolbarCommentsTitle, toolbarCompanyName, toolbarUsername,
          connectingStatusText, noInternetText, someoneIsTypingText);
    }
    // id still holds the last id tried, which is the one that was missing. getResourceName renders
    // it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
