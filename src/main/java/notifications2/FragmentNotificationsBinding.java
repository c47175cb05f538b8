/*
 * A typed view binding for the notifications screen layout, holding the root LinearLayout and
 * references to ten child views: the bottom action buttons and their container, the refresh
 * layout, the list, and the toolbar parts. Callers either inflate the layout, optionally attaching
 * it to a parent, or bind a view that is already inflated. Both paths end in bind, which looks up
 * each required id in a fixed order. If an id is missing, bind fails with a NullPointerException
 * that names the first id it could not find.
 */
package notifications2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.notifications.impl.R;

/**
 * Instances come only from inflate or bind, which guarantee that every field is non-null.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button markAsReadButton;

  @NonNull
  public final Button markAsUnreadButton;

  @NonNull
  public final LinearLayout llBottomButtonsContainer;

  @NonNull
  public final ZenvoZoSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AutoLoadRecyclerView notificationsList;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only assigns the fields. It does not check them, which is why bind does all lookups before
   * calling it.
   */
  public FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull Button markAsReadButton, @NonNull Button markAsUnreadButton,
      @NonNull LinearLayout llBottomButtonsContainer,
      @NonNull ZenvoZoSwipeRefreshLayout swipeRefreshLayout,
      @NonNull AutoLoadRecyclerView notificationsList, @NonNull RelativeLayout toolbarContainer,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.markAsReadButton = markAsReadButton;
    this.markAsUnreadButton = markAsUnreadButton;
    this.llBottomButtonsContainer = llBottomButtonsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.notificationsList = notificationsList;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false and attaches by hand, so the result is the
    // layout's own root, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Only reaching the end of the block returns a binding.
    missingId: {
      id = R.id.btn_delete;
      // Searches the children of rootView for each id in turn. When several views are missing,
      // only the first in this order is reported.
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_mark_as_read;
      Button markAsReadButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButton == null) {
        break missingId;
      }

      id = R.id.btn_mark_as_unread;
      Button markAsUnreadButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsUnreadButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_buttons_container;
      LinearLayout llBottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.notifications_swipe_refresh_layout;
      ZenvoZoSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      AutoLoadRecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new FragmentNotificationsBinding((LinearLayout) rootView, deleteButton, markAsReadButton,
          markAsUnreadButton, llBottomButtonsContainer, swipeRefreshLayout,
          notificationsList, toolbarContainer, toolbarLeftButton, toolbarTitle, tvCancel);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
