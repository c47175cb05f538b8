/*
 * Binds the views of the activity_chat_channels layout to public final fields, including a nested
 * binding for one included part. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up nineteen ids in a fixed order and builds the object only when all are found;
 * the first absent id is reported through a NullPointerException. getRoot returns the layout's top
 * ConstraintLayout, which the fields sit beneath.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.chat.impl.R;

public final class ChatChannelsBinding implements ViewBinding {
  /**
   * Top view of the layout, as returned by getRoot. bind's cast requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from id b_messages, the same id name the channel chat binding uses for its barrier,
   * though the two belong to different layouts.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton btnAddNewChat;

  @NonNull
  public final EditText etSearchChat;

  @NonNull
  public final Group emptyViewGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView emptyChannelsIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivResetSearch;

  @NonNull
  public final ImageView ivSearchForChat;

  @NonNull
  public final ProgressBar pbSearchingIndicator;

  /**
   * Typed as EmptyAutoLoadRecyclerView, unlike rvFoundChannels; bind asks findChildViewById for
   * this type for the rv_channels view.
   */
  @NonNull
  public final EmptyAutoLoadRecyclerView rvChannels;

  @NonNull
  public final AutoLoadRecyclerView rvFoundChannels;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectingStatus;

  @NonNull
  public final TextView emptyChannelsHeader;

  @NonNull
  public final TextView emptyChannelsHeader2;

  @NonNull
  public final TextView tvNoInternetConnection;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Not a view but the binding that GroupHeaderBinding.bind built from the v_buy_sell_banner view.
   * The banner's inner views are reached through it, not through this class.
   */
  @NonNull
  public final GroupHeaderBinding vBuySellBanner;

  /**
   * Parameter names differ from the fields they fill: addChatButton goes to btnAddNewChat,
   * searchEditText to etSearchChat, channelsList to rvChannels. The mapping is purely by position,
   * matching the order in which bind passes the views.
   */
  public ChatChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FloatingActionButton addChatButton, @NonNull EditText searchEditText,
      @NonNull Group emptyViewGroup, @NonNull ImageView backIcon,
      @NonNull ImageView emptyChannelsIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView resetSearchIcon, @NonNull ImageView searchIcon,
      @NonNull ProgressBar searchProgress, @NonNull EmptyAutoLoadRecyclerView channelsList,
      @NonNull AutoLoadRecyclerView foundChannelsList, @NonNull Toolbar toolbar,
      @NonNull TextView connectingStatusText, @NonNull TextView emptyChannelsHeader,
      @NonNull TextView emptyChannelsHeader2, @NonNull TextView noInternetText,
      @NonNull TextView toolbarTitle, @NonNull GroupHeaderBinding buySellBanner) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAddNewChat = addChatButton;
    this.etSearchChat = searchEditText;
    this.emptyViewGroup = emptyViewGroup;
    this.ivBack = backIcon;
    this.emptyChannelsIcon = emptyChannelsIcon;
    this.ivMore = moreIcon;
    this.ivResetSearch = resetSearchIcon;
    this.ivSearchForChat = searchIcon;
    this.pbSearchingIndicator = searchProgress;
    this.rvChannels = channelsList;
    this.rvFoundChannels = foundChannelsList;
    this.toolbar = toolbar;
    this.tvConnectingStatus = connectingStatusText;
    this.emptyChannelsHeader = emptyChannelsHeader;
    this.emptyChannelsHeader2 = emptyChannelsHeader2;
    this.tvNoInternetConnection = noInternetText;
    this.tvToolbarTitle = toolbarTitle;
    this.vBuySellBanner = buySellBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the full overload with a null parent and attachToParent false. The root then
   * gets no LayoutParams from the layout's layout_ attributes.
   */
  @NonNull
  public static ChatChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and not parent.
    // parent, when present, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat_channels, parent, false);
    // Passing true with a null parent fails at addView. Passing false leaves adding the view to
    // the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChannelsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any null lookup jumps past the return straight to the throw below. Only a full set of views
    // reaches the constructor.
    missingId: {
      // Order is alphabetical by id name. If several views are missing, the earliest one in this
      // sequence is the one named; for example, with both iv_more and toolbar absent, the message
      // names iv_more.
      id = R.id.b_messages;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_add_new_chat;
      FloatingActionButton addChatButton = ViewBindings.findChildViewById(rootView, id);
      if (addChatButton == null) {
        break missingId;
      }

      id = R.id.et_search_chat;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.group_empty_view;
      Group emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty_channels_icon;
      ImageView emptyChannelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelsIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_reset_search;
      ImageView resetSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_for_chat;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.pb_searching_indicator;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      EmptyAutoLoadRecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.rv_found_channels;
      AutoLoadRecyclerView foundChannelsList = ViewBindings.findChildViewById(rootView, id);
      if (foundChannelsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connecting_status;
      TextView connectingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatusText == null) {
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

      id = R.id.tv_no_internet_connection;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Found as a plain View; only the nested binding needs its concrete type.
      id = R.id.v_buy_sell_banner;
      View buySellBanner = ViewBindings.findChildViewById(rootView, id);
      if (buySellBanner == null) {
        break missingId;
      }
      // Runs only once the banner view exists. Any exception from GroupHeaderBinding.bind leaves
      // this method unchanged, since it lies outside the null checks of this block.
      GroupHeaderBinding binding_buySellBanner = GroupHeaderBinding.bind(buySellBanner);

      // The unchecked cast to ConstraintLayout sits after all lookups. A root of another type
      // fails here with ClassCastException.
      return new ChatChannelsBinding((ConstraintLayout) rootView, barrier, addChatButton,
          searchEditText, emptyViewGroup, backIcon, emptyChannelsIcon, moreIcon, resetSearchIcon,
          searchIcon, searchProgress, channelsList, foundChannelsList, toolbar, connectingStatusText,
          emptyChannelsHeader, emptyChannelsHeader2, noInternetText, toolbarTitle,
          binding_buySellBanner);
    }
    // id holds the id whose lookup just failed. getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
