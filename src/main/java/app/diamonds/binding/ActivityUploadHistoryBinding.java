/*
 * Holds typed references to the views of the upload-history screen layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through inflate, which
 * hands the new root to bind, or passes an existing root straight to bind. bind looks up eleven
 * child views by id in a fixed order and fails on the first one it cannot find. Every field is
 * final and set once in the constructor, and getRoot returns the root that was passed to bind.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.diamonds.impl.R;

public final class ActivityUploadHistoryBinding implements ViewBinding {
  /**
   * This is the same object bind received, and getRoot returns it so the caller can attach the
   * screen's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so one call shows or hides them together.
   */
  @NonNull
  public final Group groupUploads;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUploadsEmptyListIcon;

  @NonNull
  public final LinearLayout llPendingInfo;

  @NonNull
  public final EmptyAutoLoadRecyclerView rvUploads;

  @NonNull
  public final ZenvoZoSwipeRefreshLayout srUploads;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPendingDiamondsStatus;

  @NonNull
  public final TextView tvUploadsEmptyListHeader;

  @NonNull
  public final TextView tvUploadsEmptyListHeader2;

  /**
   * Stores the views exactly as given, with no checks. Only bind guarantees that each one is
   * non-null and matches its id.
   */
  public ActivityUploadHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupUploads, @NonNull ImageView ivBack,
      @NonNull ImageView ivUploadsEmptyListIcon, @NonNull LinearLayout llPendingInfo,
      @NonNull EmptyAutoLoadRecyclerView rvUploads, @NonNull ZenvoZoSwipeRefreshLayout srUploads,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvPendingDiamondsStatus, @NonNull TextView tvUploadsEmptyListHeader,
      @NonNull TextView tvUploadsEmptyListHeader2) {
    this.rootView = rootView;
    this.groupUploads = groupUploads;
    this.ivBack = ivBack;
    this.ivUploadsEmptyListIcon = ivUploadsEmptyListIcon;
    this.llPendingInfo = llPendingInfo;
    this.rvUploads = rvUploads;
    this.srUploads = srUploads;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPendingDiamondsStatus = tvPendingDiamondsStatus;
    this.tvUploadsEmptyListHeader = tvUploadsEmptyListHeader;
    this.tvUploadsEmptyListHeader2 = tvUploadsEmptyListHeader2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, because with true it returns the parent instead
    // of the inflated view, and bind needs the inflated root. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_upload_history, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on a null result, which skips the return. Control then
    // falls through to the error path with id still naming the absent view. Lookups stop at the
    // first absence, so only one missing view is reported.
    missingId: {
      id = R.id.group_uploads;
      Group groupUploads = ViewBindings.findChildViewById(rootView, id);
      if (groupUploads == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_uploads_empty_list_icon;
      ImageView ivUploadsEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadsEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.ll_pending_info;
      LinearLayout llPendingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPendingInfo == null) {
        break missingId;
      }

      id = R.id.rv_uploads;
      EmptyAutoLoadRecyclerView rvUploads = ViewBindings.findChildViewById(rootView, id);
      if (rvUploads == null) {
        break missingId;
      }

      id = R.id.sr_uploads;
      ZenvoZoSwipeRefreshLayout srUploads = ViewBindings.findChildViewById(rootView, id);
      if (srUploads == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_pending_diamonds_status;
      TextView tvPendingDiamondsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingDiamondsStatus == null) {
        break missingId;
      }

      id = R.id.tv_uploads_empty_list_header;
      TextView tvUploadsEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadsEmptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_uploads_empty_list_header2;
      TextView tvUploadsEmptyListHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadsEmptyListHeader2 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityUploadHistoryBinding((ConstraintLayout) rootView, groupUploads, ivBack,
          ivUploadsEmptyListIcon, llPendingInfo, rvUploads, srUploads, toolbar, toolbarTitle,
          tvPendingDiamondsStatus, tvUploadsEmptyListHeader, tvUploadsEmptyListHeader2);
    }
    // getResourceName yields the full package:type/entry name, so a layout without the back icon
    // produces a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
