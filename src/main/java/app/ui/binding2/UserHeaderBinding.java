/*
 * Binds a user header layout: close, settings and choose-image icons, a rounded logo image in its
 * container, company and user name texts, and a divider text. It offers only bind, so the layout
 * must already be inflated elsewhere. bind checks the eight child IDs in order and throws a
 * NullPointerException naming the first missing one; otherwise all the views go to the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.dashboard.R;

public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView chooseImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView settingsImageView;

  @NonNull
  public final RoundedImageView userLogoImageView;

  @NonNull
  public final RelativeLayout userLogoContainer;

  @NonNull
  public final TextView companyNameView;

  @NonNull
  public final TextView userNameView;

  /**
   * The view with this ID must be a TextView or a subclass, or the typed assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView verticalDividerView;

  public UserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView chooseImageView,
      @NonNull ImageView closeImageView, @NonNull ImageView settingsImageView,
      @NonNull RoundedImageView userLogoImageView, @NonNull RelativeLayout userLogoContainer,
      @NonNull TextView companyNameView, @NonNull TextView userNameView,
      @NonNull TextView verticalDividerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.chooseImageView = chooseImageView;
    this.closeImageView = closeImageView;
    this.settingsImageView = settingsImageView;
    this.userLogoImageView = userLogoImageView;
    this.userLogoContainer = userLogoContainer;
    this.companyNameView = companyNameView;
    this.userNameView = userNameView;
    this.verticalDividerView = verticalDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check can run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_choose_image;
      // findChildViewById returns null when the ID is not found, which breaks out of the labeled
      // block with id left on this lookup.
      ImageView chooseImageView = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.iv_user_logo;
      // RoundedImageView is a custom type; a plain ImageView under this ID would fail the typed
      // assignment.
      RoundedImageView userLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userLogoImageView == null) {
        break missingId;
      }

      id = R.id.rl_user_logo_container;
      RelativeLayout userLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLogoContainer == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.tv_vertical_divider;
      TextView verticalDividerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is passed twice, as rootView and as
      // contentLayout.
      return new UserHeaderBinding((ConstraintLayout) rootView, contentLayout, chooseImageView,
          closeImageView, settingsImageView, userLogoImageView, userLogoContainer, companyNameView,
          userNameView, verticalDividerView);
    }
    // id here is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
