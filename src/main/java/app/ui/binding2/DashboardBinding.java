/*
 * Holds typed references to the dashboard screen under a LinearLayout root: a bottom navigation
 * bar, a divider image, a fragment container, an image button and a nested LinearLayout. inflate
 * builds fragment_dashboard and passes it to bind, or bind can wrap a view that already exists.
 * bind looks up each child by ID in a fixed order and either returns a complete binding or throws
 * naming the first ID it could not find. The fields are final, so a binding never changes which
 * views it points to.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMenu;

  @NonNull
  public final ImageView diamondDivider;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageButton ivMore;

  @NonNull
  public final LinearLayout menu2;

  public DashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMenu, @NonNull ImageView diamondDivider,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageButton ivMore,
      @NonNull LinearLayout menu2) {
    this.rootView = rootView;
    this.bottomNavigationMenu = bottomNavigationMenu;
    this.diamondDivider = diamondDivider;
    this.fragmentContainer = fragmentContainer;
    this.ivMore = ivMore;
    this.menu2 = menu2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is a separate step below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed. The code after the block turns that ID into a resource name for the exception
    // message.
    missingId: {
      id = R.id.bottom_navigation_menu;
      BottomNavigationView bottomNavigationMenu = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMenu == null) {
        break missingId;
      }

      id = R.id.diamond_divider;
      ImageView diamondDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (diamondDivider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageButton ivMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.menu_;
      LinearLayout menu2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DashboardBinding((LinearLayout) rootView, bottomNavigationMenu, diamondDivider,
          fragmentContainer, ivMore, menu2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
