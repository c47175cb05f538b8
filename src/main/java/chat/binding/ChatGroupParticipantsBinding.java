/*
 * Binds the views of the activity_chat_group_participants layout to public final fields. inflate
 * builds the tree and calls bind, which looks up thirteen ids in a set order. bind calls the
 * constructor only if every lookup succeeds and otherwise throws a NullPointerException naming the
 * first missing id. getRoot then exposes the layout's top ConstraintLayout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.chat.impl.R;

public final class ChatGroupParticipantsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id b_network_status; the field name does not match that id.
   */
  @NonNull
  public final Barrier networkStatusBarrier;

  /**
   * Bound from et_search_chat, the same id name the channels layout uses for its search box.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView resetSearchIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ProgressBar searchProgress;

  /**
   * Shares its type with participantsList. Since the constructor takes both positionally, swapping
   * them in a call compiles silently and the two lists trade places.
   */
  @NonNull
  public final AutoLoadRecyclerView foundMembersList;

  @NonNull
  public final AutoLoadRecyclerView participantsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView connectingStatusText;

  @NonNull
  public final TextView noInternetText;

  /**
   * Assigns each argument to the matching field without checks. bind is the path that guarantees
   * none is null.
   */
  public ChatGroupParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier networkStatusBarrier, @NonNull EditText searchEditText,
      @NonNull FrameLayout progressLayout, @NonNull ImageView resetSearchIcon,
      @NonNull ImageView searchIcon, @NonNull ProgressBar searchProgress,
      @NonNull AutoLoadRecyclerView foundMembersList,
      @NonNull AutoLoadRecyclerView participantsList, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle,
      @NonNull TextView connectingStatusText, @NonNull TextView noInternetText) {
    this.rootView = rootView;
    this.networkStatusBarrier = networkStatusBarrier;
    this.searchEditText = searchEditText;
    this.progressLayout = progressLayout;
    this.resetSearchIcon = resetSearchIcon;
    this.searchIcon = searchIcon;
    this.searchProgress = searchProgress;
    this.foundMembersList = foundMembersList;
    this.participantsList = participantsList;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.connectingStatusText = connectingStatusText;
    this.noInternetText = noInternetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no LayoutParams from its
   * layout_ attributes.
   */
  @NonNull
  public static ChatGroupParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The manual addView below is
    // how attaching happens.
    View root = inflater.inflate(R.layout.activity_chat_group_participants, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGroupParticipantsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The labeled block exits early on the first null lookup. Only the return at its end avoids
    // the throw below.
    missingId: {
      // Ids are tried alphabetically by name. For example, if both iv_reset_search and
      // toolbar_title are missing, the message names iv_reset_search.
      id = R.id.b_network_status;
      Barrier networkStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBarrier == null) {
        break missingId;
      }

      id = R.id.et_search_chat;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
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

      id = R.id.rv_found_members;
      AutoLoadRecyclerView foundMembersList = ViewBindings.findChildViewById(rootView, id);
      if (foundMembersList == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      AutoLoadRecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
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

      // rootView is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException after all lookups pass.
      return new ChatGroupParticipantsBinding((ConstraintLayout) rootView, networkStatusBarrier,
          searchEditText, progressLayout, resetSearchIcon, searchIcon, searchProgress,
          foundMembersList, participantsList, toolbar, toolbarLeftButton, toolbarTitle,
          connectingStatusText, noInternetText);
    }
    // id is the one whose lookup failed. getResourceName turns it into package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
