/*
 * Binds the fragment_diamonds_search layout, whose LinearLayout root holds two required children:
 * a DiamondSearchViewPager under tab_layout and a NonSwipeAbleViewPager under vp_diamond_search.
 * inflate creates the tree unattached, optionally adds it to parent, and then calls bind. bind
 * checks tab_layout before vp_diamond_search and reports the first missing id by resource name in
 * a NullPointerException.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.NonSwipeAbleViewPager;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.diamond_search_pager.DiamondSearchViewPager;

/**
 * ViewBinding for {@code fragment_diamonds_search.xml}.
 */
public final class DiamondSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DiamondSearchViewPager tabLayout;

  @NonNull
  public final NonSwipeAbleViewPager vpDiamondSearch;

  public DiamondSearchBinding(@NonNull LinearLayout rootView,
      @NonNull DiamondSearchViewPager tabLayout,
      @NonNull NonSwipeAbleViewPager vpDiamondSearch) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpDiamondSearch = vpDiamondSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_diamonds_search, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added here by hand
    // after inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the id just assigned to the error code below the block, so the message
    // names the first absent view.
    missingId: {
      id = R.id.tab_layout;
      DiamondSearchViewPager tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_diamond_search;
      NonSwipeAbleViewPager vpDiamondSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpDiamondSearch == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DiamondSearchBinding((LinearLayout) rootView, tabLayout, vpDiamondSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
