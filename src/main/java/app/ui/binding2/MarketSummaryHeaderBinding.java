/*
 * Wraps a header section under a RelativeLayout root, holding an icon and a summary text view. It
 * has no inflate. It only binds a view that already exists, as HomeFragmentBinding does for its
 * market header, and throws naming the first missing child ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketSummaryHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSummaryIcon;

  @NonNull
  public final TextView tvHereIsSummary;

  public MarketSummaryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSummaryIcon, @NonNull TextView tvHereIsSummary) {
    this.rootView = rootView;
    this.ivSummaryIcon = ivSummaryIcon;
    this.tvHereIsSummary = tvHereIsSummary;
  }

  /**
   * Looks up the icon before the text, so with both missing the error names iv_summary_icon.
   * UserSummaryHeaderBinding uses the same two IDs, so the view passed in must be this header's
   * own root, or the lookups could match the other header's views.
   */
  @NonNull
  public static MarketSummaryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_summary_icon;
      ImageView ivSummaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryIcon == null) {
        break missingId;
      }

      id = R.id.tv_here_is_summary;
      TextView tvHereIsSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHereIsSummary == null) {
        break missingId;
      }

      return new MarketSummaryHeaderBinding((RelativeLayout) rootView, ivSummaryIcon,
          tvHereIsSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }
}
