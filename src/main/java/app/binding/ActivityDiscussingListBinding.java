/*
 * Wraps the views of the discussing-list layout, including a tab layout and a view pager, in final
 * fields. inflate inflates the layout and delegates to bind. bind finds eight children by ID and
 * throws on the first one that is absent. No view is configured here; the fields only point at
 * views that already exist in the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.lists.impl.R;

public final class ActivityDiscussingListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Material TabLayout that is only located here, with no tabs added and no pager attached.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView youCreatedLabel;

  /**
   * ViewPager from androidx.viewpager; this class sets no adapter on it.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityDiscussingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout progress, @NonNull ImageView backIcon, @NonNull ImageView moreIcon,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView youCreatedLabel, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.progress = progress;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.youCreatedLabel = youCreatedLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns this layout's root rather than the parent, which
    // bind expects.
    View root = inflater.inflate(R.layout.activity_discussing_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussingListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, with id still naming the view that
    // failed.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.tl_list_details;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_you_created_this_list;
      TextView youCreatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (youCreatedLabel == null) {
        break missingId;
      }

      id = R.id.vp_list;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityDiscussingListBinding((ConstraintLayout) rootView, progress, backIcon,
          moreIcon, tabLayout, toolbar, toolbarTitle, youCreatedLabel, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: package:id/vp_list" when the pager is
    // absent and all earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
