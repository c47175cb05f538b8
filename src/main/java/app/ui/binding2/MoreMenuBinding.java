/*
 * Binds the dashboard's more-menu screen under a LinearLayout root. It holds a ComposeView, a
 * multi-level recycler list, a NestedScrollView and a user header section. inflate builds
 * activity_dashboard_more_menu and passes it to bind. bind finds each child by ID in order, and
 * for the user section it delegates to UserHeaderBinding.bind, so that header's parts are reached
 * through a nested binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.zenvozo.base.presentation.adapter.multilevelview.MultiLevelRecyclerView;
import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView favouriteSection;

  @NonNull
  public final MultiLevelRecyclerView rvMenu;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding for the user header. Its views are reached through this object rather than as
   * fields of this class.
   */
  @NonNull
  public final UserHeaderBinding vMoreMenuUserSection;

  public MoreMenuBinding(@NonNull LinearLayout rootView, @NonNull ComposeView favouriteSection,
      @NonNull MultiLevelRecyclerView rvMenu, @NonNull NestedScrollView scrollView,
      @NonNull UserHeaderBinding vMoreMenuUserSection) {
    this.rootView = rootView;
    this.favouriteSection = favouriteSection;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.vMoreMenuUserSection = vMoreMenuUserSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the root is attached only on request. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // The checks stop at the first null. If favourite_section and rv_menu are both absent, only
    // favourite_section appears in the message.
    missingId: {
      id = R.id.favourite_section;
      ComposeView favouriteSection = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (favouriteSection == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      MultiLevelRecyclerView rvMenu = (MultiLevelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_more_menu_user_section;
      // Found as a plain View and handed to UserHeaderBinding.bind, whose result fills the
      // vMoreMenuUserSection field. Only the presence of this section is checked at this level.
      View vMoreMenuUserSection = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMenuUserSection == null) {
        break missingId;
      }
      UserHeaderBinding binding2 = UserHeaderBinding.bind(vMoreMenuUserSection);

      return new MoreMenuBinding((LinearLayout) rootView, favouriteSection, rvMenu, scrollView,
          binding2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
