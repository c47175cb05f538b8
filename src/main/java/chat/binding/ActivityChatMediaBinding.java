/*
 * Turns the chat media layout into typed references: inflate builds the view tree from its layout
 * resource, attaches it to a parent if asked, and hands the root to bind. bind looks up each of
 * seven required children by id and stops with an exception at the first one that is absent. The
 * instance holds only final references that the constructor sets once, so it stays useful only
 * while that view tree is in use.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityChatMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier messagesBarrier;

  /**
   * Looked up as the project's AutoLoadRecyclerView subtype. If the view under rv_file_messages
   * has another class, the assignment in bind throws ClassCastException before its null check
   * runs.
   */
  @NonNull
  public final AutoLoadRecyclerView messagesList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView connectingStatus;

  @NonNull
  public final TextView noInternetConnection;

  /**
   * The parameters are positional and three TextViews sit in a row, so swapping two of them in
   * bind's call would still compile and silently bind the wrong view.
   */
  public ActivityChatMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier messagesBarrier, @NonNull AutoLoadRecyclerView messagesList,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView connectingStatus,
      @NonNull TextView noInternetConnection) {
    this.rootView = rootView;
    this.messagesBarrier = messagesBarrier;
    this.messagesList = messagesList;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.connectingStatus = connectingStatus;
    this.noInternetConnection = noInternetConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params taken
    // from parent while still returning the inflated root. Had the inflater attached it, it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_chat_media, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMediaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any null lookup leaves the labeled block by break. Only a full pass reaches the return, so
    // after a break id holds the first id found missing in this order.
    missingId: {
      id = R.id.b_messages;
      Barrier messagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messagesBarrier == null) {
        break missingId;
      }

      id = R.id.rv_file_messages;
      AutoLoadRecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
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
      TextView connectingStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatus == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_connection;
      TextView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout. The cast runs only after all seven
      // lookups succeed.
      return new ActivityChatMediaBinding((ConstraintLayout) rootView, messagesBarrier,
          messagesList, toolbar, toolbarLeftButton, toolbarTitle, connectingStatus,
          noInternetConnection);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, a missing
    // toolbar produces a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
