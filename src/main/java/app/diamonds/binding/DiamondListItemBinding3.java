/*
 * Holds direct references to the views of one diamond list item, so callers reach them without
 * repeated lookups. The static bind method searches the given root for each required child id in a
 * fixed order. It stops at the first id that is absent and throws a NullPointerException naming
 * it; otherwise it passes every found view to the constructor. The promoted-ad child is wrapped in
 * its own nested SingleTextBinding rather than kept as a plain view. The binding keeps no state
 * beyond these final references, and getRoot returns the same root view that bind received.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.diamonds.impl.R;

/**
 * Implements ViewBinding, so getRoot must return the top view of the bound hierarchy. Here that is
 * the ConstraintLayout given to bind, which means bind accepts only a root of that class.
 */
@SuppressWarnings("javadoc")
public final class DiamondListItemBinding3 implements ViewBinding {
  /**
   * The root view itself: bind fills it by casting the view it was given, so it is that same
   * object, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbAddToList;

  @NonNull
  public final ConstraintLayout clSellerSection;

  @NonNull
  public final ImageButton ibCompare;

  @NonNull
  public final ImageButton ibFavorite;

  @NonNull
  public final ImageButton ibList;

  @NonNull
  public final ImageButton ibNote;

  @NonNull
  public final ImageView ivBuyNow;

  /**
   * Declared as the RoundedImageView widget, so the view under iv_company_logo must be an instance
   * of it; a different class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivGreenStar;

  @NonNull
  public final ImageView ivHasImage;

  @NonNull
  public final ImageView ivHasVideo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMultipleSellers;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivPriceMarkup;

  @NonNull
  public final ImageView ivPrimarySupplier;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvColorParams;

  @NonNull
  public final TextView tvCompanyCode;

  @NonNull
  public final TextView tvCompanyLocation;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvGradingReport;

  @NonNull
  public final TextView tvPricePerCaratRapPercent;

  /**
   * Not a view but a nested binding, built in bind by SingleTextBinding.bind from the child found
   * under tv_promoted_ad, so the included views are reached through this object.
   */
  @NonNull
  public final SingleTextBinding tvPromotedAd;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The three divider fields are typed as plain View, so any view class under their ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View viewFirstDivider;

  @NonNull
  public final View viewForthDivider;

  @NonNull
  public final View viewSecondDivider;

  public DiamondListItemBinding3(@NonNull final ConstraintLayout root,
      @NonNull final CheckBox cbAddToList, @NonNull final ConstraintLayout clSellerSection,
      @NonNull final ImageButton ibCompare, @NonNull final ImageButton ibFavorite,
      @NonNull final ImageButton ibList, @NonNull final ImageButton ibNote,
      @NonNull final ImageView ivBuyNow,
      @NonNull final RoundedImageView ivCompanyLogo, @NonNull final ImageView ivGreenStar,
      @NonNull final ImageView ivHasImage, @NonNull final ImageView ivHasVideo,
      @NonNull final ImageView ivImage, @NonNull final ImageView ivMultipleSellers,
      @NonNull final ImageView ivOrigin, @NonNull final ImageView ivPriceMarkup,
      @NonNull final ImageView ivPrimarySupplier, @NonNull final ImageView ivReport,
      @NonNull final TextView tvColorParams, @NonNull final TextView tvCompanyCode,
      @NonNull final TextView tvCompanyLocation, @NonNull final TextView tvCompanyName,
      @NonNull final TextView tvGradingReport,
      @NonNull final TextView tvPricePerCaratRapPercent,
      @NonNull final SingleTextBinding tvPromotedAd, @NonNull final TextView tvStatus,
      @NonNull final TextView tvSubtitle, @NonNull final TextView tvTitle,
      @NonNull final TextView tvTotalPrice, @NonNull final View viewFirstDivider,
      @NonNull final View viewForthDivider, @NonNull final View viewSecondDivider) {
    this.root = root;
    this.cbAddToList = cbAddToList;
    this.clSellerSection = clSellerSection;
    this.ibCompare = ibCompare;
    this.ibFavorite = ibFavorite;
    this.ibList = ibList;
    this.ibNote = ibNote;
    this.ivBuyNow = ivBuyNow;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivGreenStar = ivGreenStar;
    this.ivHasImage = ivHasImage;
    this.ivHasVideo = ivHasVideo;
    this.ivImage = ivImage;
    this.ivMultipleSellers = ivMultipleSellers;
    this.ivOrigin = ivOrigin;
    this.ivPriceMarkup = ivPriceMarkup;
    this.ivPrimarySupplier = ivPrimarySupplier;
    this.ivReport = ivReport;
    this.tvColorParams = tvColorParams;
    this.tvCompanyCode = tvCompanyCode;
    this.tvCompanyLocation = tvCompanyLocation;
    this.tvCompanyName = tvCompanyName;
    this.tvGradingReport = tvGradingReport;
    this.tvPricePerCaratRapPercent = tvPricePerCaratRapPercent;
    this.tvPromotedAd = tvPromotedAd;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.viewFirstDivider = viewFirstDivider;
    this.viewForthDivider = viewForthDivider;
    this.viewSecondDivider = viewSecondDivider;
  }

  /**
   * Returns the stored root with no lookup, so repeated calls yield the instance bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException when any required child is absent. Throws ClassCastException when
   * rootView is not a ConstraintLayout or a child's class differs from its field's type. rootView
   * must therefore be a hierarchy holding all 31 ids with matching view classes.
   */
  @NonNull
  public static DiamondListItemBinding3 bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name below.
    int id;
    // Every failed check breaks out of this labeled block to the error path below, so reaching the
    // return inside it means all 31 lookups succeeded.
    missingId: {
      // findChildViewById searches the descendants of rootView for the id. The lookups run in the
      // order written, so when several ids are missing only the first in this sequence is reported
      // and later ones are never tried.
      id = R.id.cb_add_to_list;
      CheckBox cbAddToList = ViewBindings.findChildViewById(rootView, id);
      if (cbAddToList == null) {
          break missingId;
      }

      id = R.id.cl_seller_section;
      ConstraintLayout clSellerSection = ViewBindings.findChildViewById(rootView, id);
      if (clSellerSection == null) {
          break missingId;
      }

      id = R.id.ib_compare;
      ImageButton ibCompare = ViewBindings.findChildViewById(rootView, id);
      if (ibCompare == null) {
          break missingId;
      }

      id = R.id.ib_favorite;
      ImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
          break missingId;
      }

      id = R.id.ib_list;
      ImageButton ibList = ViewBindings.findChildViewById(rootView, id);
      if (ibList == null) {
          break missingId;
      }

      id = R.id.ib_note;
      ImageButton ibNote = ViewBindings.findChildViewById(rootView, id);
      if (ibNote == null) {
          break missingId;
      }

      id = R.id.iv_buy_now;
      ImageView ivBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyNow == null) {
          break missingId;
      }

      id = R.id.iv_company_logo;
      RoundedImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
          break missingId;
      }

      id = R.id.iv_green_star;
      ImageView ivGreenStar = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenStar == null) {
          break missingId;
      }

      id = R.id.iv_has_image;
      ImageView ivHasImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHasImage == null) {
          break missingId;
      }

      id = R.id.iv_has_video;
      ImageView ivHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivHasVideo == null) {
          break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
          break missingId;
      }

      id = R.id.iv_multiple_sellers;
      ImageView ivMultipleSellers = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleSellers == null) {
          break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
          break missingId;
      }

      id = R.id.iv_price_markup;
      ImageView ivPriceMarkup = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceMarkup == null) {
          break missingId;
      }

      id = R.id.iv_primary_supplier;
      ImageView ivPrimarySupplier = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimarySupplier == null) {
          break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
          break missingId;
      }

      id = R.id.tv_color_params;
      TextView tvColorParams = ViewBindings.findChildViewById(rootView, id);
      if (tvColorParams == null) {
          break missingId;
      }

      id = R.id.tv_company_code;
      TextView tvCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCode == null) {
          break missingId;
      }

      id = R.id.tv_company_location;
      TextView tvCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLocation == null) {
          break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
          break missingId;
      }

      id = R.id.tv_grading_report;
      TextView tvGradingReport = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingReport == null) {
          break missingId;
      }

      id = R.id.tv_price_per_carat_rap_percent;
      TextView tvPricePerCaratRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerCaratRapPercent == null) {
          break missingId;
      }

      id = R.id.tv_promoted_ad;
      // Found as a plain View because only the included layout's top view is needed here; the
      // nested binding is then built from it.
      View tvPromotedAd = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotedAd == null) {
          break missingId;
      }
      // Runs before the remaining lookups, so anything SingleTextBinding.bind throws surfaces
      // before tv_status and the later ids are checked.
      SingleTextBinding binding_tvPromotedAd = SingleTextBinding.bind(tvPromotedAd);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
          break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
          break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
          break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
          break missingId;
      }

      id = R.id.view_first_divider;
      View viewFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstDivider == null) {
          break missingId;
      }

      id = R.id.view_forth_divider;
      View viewForthDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewForthDivider == null) {
          break missingId;
      }

      id = R.id.view_second_divider;
      View viewSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondDivider == null) {
          break missingId;
      }

      // The cast succeeds only when rootView is a ConstraintLayout. Argument order must match the
      // constructor's parameter list exactly, because many neighbouring parameters share a type
      // and a swap would still compile.
      return new DiamondListItemBinding3((ConstraintLayout) rootView, cbAddToList, clSellerSection,
          ibCompare, ibFavorite, ibList, ibNote, ivBuyNow, ivCompanyLogo, ivGreenStar, ivHasImage,
          ivHasVideo, ivImage, ivMultipleSellers, ivOrigin, ivPriceMarkup, ivPrimarySupplier,
          ivReport, tvColorParams, tvCompanyCode, tvCompanyLocation, tvCompanyName, tvGradingReport,
          tvPricePerCaratRapPercent, binding_tvPromotedAd, tvStatus, tvSubtitle, tvTitle, tvTotalPrice,
          viewFirstDivider, viewForthDivider, viewSecondDivider);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one that
    // failed. getResourceName turns it into a name of the form package:id/entry. For example, with
    // both iv_origin and tv_title absent, the loop stops at iv_origin and the message ends in
    // id/iv_origin.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }

}
