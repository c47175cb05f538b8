/*
 * Holds typed references to a LinearLayout root and the CyclicViewPager inside it. inflate builds
 * the view_ads_view_pager layout and hands its root to bind. bind looks up the pager by id and
 * throws a NullPointerException naming that id when it is absent. getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.widget.CyclicViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerPagerBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final CyclicViewPager bannerPager;

   public BannerPagerBinding(@NonNull LinearLayout rootView,
       @NonNull CyclicViewPager bannerPager) {
      this.rootView = rootView;
      this.bannerPager = bannerPager;
   }

   @NonNull
   public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater take layout params from parent
      // without adding the view, so the addView below is the only attach step. parent may be null
      // only when attachToParent is false, because addView is called on it.
      View root = inflater.inflate(R.layout.view_ads_view_pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static BannerPagerBinding bind(@NonNull View rootView) {
      // id keeps the looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.cvp_banner;
        CyclicViewPager bannerPager = (CyclicViewPager) ViewBindings.findChildViewById(rootView, id);
        if (bannerPager == null) {
          break missingId;
        }

        return new BannerPagerBinding((LinearLayout) rootView, bannerPager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
