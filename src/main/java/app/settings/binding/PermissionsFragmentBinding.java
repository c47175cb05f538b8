/*
 * Binds fragment_permissions: a ConstraintLayout with a RecyclerView, three FrameLayouts, a
 * LinearLayout, a Toolbar, an ImageView and two TextViews. inflate builds the tree and passes its
 * root to bind. bind looks up the nine children by id in a fixed order and either returns a
 * binding with all of them or throws, naming the first id it cannot find. The object only holds
 * these view references for callers.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

public final class PermissionsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RecyclerView rvPermissions;

  /**
   * Shares the ids toolbar, toolbar_left_button and toolbar_title with
   * NotificationsSettingsActivityBinding. Each binding looks them up under its own root, so the
   * two never see each other's views.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAddSaveBuyRequest;

  /**
   * Stores the references without checking them; only bind verifies that each view exists.
   */
  public PermissionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout flReset, @NonNull FrameLayout flSave,
      @NonNull LinearLayout llButtons, @NonNull RecyclerView rvPermissions,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAddSaveBuyRequest) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.flReset = flReset;
    this.flSave = flSave;
    this.llButtons = llButtons;
    this.rvPermissions = rvPermissions;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvAddSaveBuyRequest = tvAddSaveBuyRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout params from the XML and leaves the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // A missing child ends the block through break, with id left at the id just tried. For
    // example, if fl_save and rv_permissions are both absent, fl_save is reported because it is
    // checked first.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_reset;
      FrameLayout flReset = ViewBindings.findChildViewById(rootView, id);
      if (flReset == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rv_permissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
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

      id = R.id.tv_add_save_buy_request;
      TextView tvAddSaveBuyRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSaveBuyRequest == null) {
        break missingId;
      }

      // Arguments follow the lookup order. flProgress, flReset and flSave share the FrameLayout
      // type, so a swap among them would compile.
      return new PermissionsFragmentBinding((ConstraintLayout) rootView, flProgress, flReset,
          flSave, llButtons, rvPermissions, toolbar, toolbarLeftButton, toolbarTitle,
          tvAddSaveBuyRequest);
    }
    // The message names the id in package:id/name form, for example <package>:id/fl_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
