/*
 * Wraps a greeting header under a RelativeLayout root: an icon, a hello text and a summary text.
 * Like MarketSummaryHeaderBinding, it only binds an existing view, here the user summary section
 * found by HomeFragmentBinding. It throws with the resource name of the first missing child.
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

public final class UserSummaryHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSummaryIcon;

  /**
   * The one view this header has that the market header lacks. The other two fields use the same
   * IDs as that header.
   */
  @NonNull
  public final TextView tvHelloUsername;

  @NonNull
  public final TextView tvHereIsSummary;

  public UserSummaryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSummaryIcon, @NonNull TextView tvHelloUsername,
      @NonNull TextView tvHereIsSummary) {
    this.rootView = rootView;
    this.ivSummaryIcon = ivSummaryIcon;
    this.tvHelloUsername = tvHelloUsername;
    this.tvHereIsSummary = tvHereIsSummary;
  }

  /**
   * Looks up the icon, then the hello text, then the summary text. Because the IDs overlap with
   * the market header, rootView must be this section's own view so the lookups stay inside it.
   */
  @NonNull
  public static UserSummaryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_summary_icon;
      ImageView ivSummaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryIcon == null) {
        break missingId;
      }

      id = R.id.tv_hello_username;
      TextView tvHelloUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelloUsername == null) {
        break missingId;
      }

      id = R.id.tv_here_is_summary;
      TextView tvHereIsSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHereIsSummary == null) {
        break missingId;
      }

      return new UserSummaryHeaderBinding((RelativeLayout) rootView, ivSummaryIcon,
          tvHelloUsername, tvHereIsSummary);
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
