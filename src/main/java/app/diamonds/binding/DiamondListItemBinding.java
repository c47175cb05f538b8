/*
 * Holds typed references to every view of a list item layout: buttons, a checkbox, image and text
 * views, ConstraintLayout barriers, a guideline and plain divider views. Callers can therefore
 * fill one item without searching its tree again. bind looks up each child by id in a fixed order
 * and wraps the tv_promoted_ad child in its own SingleTextBinding. It then passes everything to
 * the constructor, with the root cast to ConstraintLayout. This class has no inflate method, so
 * the caller inflates the layout itself and passes its root to bind. A missing child ends binding
 * with a NullPointerException that names the resource.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class DiamondListItemBinding implements ViewBinding {
  /**
   * This is the view given to bind, typed as ConstraintLayout because bind casts it; getRoot
   * returns this same object.
   */
  public final ConstraintLayout rootView;

  /**
   * The barriers and the guideline are held like any other view, and bind fails if one is absent.
   * Removing one from the layout therefore means removing it here too.
   */
  public final Barrier barrierFavCheckboxEnd;

  public final Barrier barrierFavCheckboxTop;

  public final Barrier barrierTvTitleBottom;

  public final CheckBox cbAddToList;

  public final Guideline glPriceSection;

  public final ImageButton ibCompare;

  public final ImageButton ibFavorite;

  public final ImageButton ibList;

  public final ImageButton ibNote;

  public final ImageView ivBuyNow;

  public final ImageView ivGreenStar;

  public final ImageView ivHasImage;

  public final ImageView ivHasVideo;

  public final ImageView ivMultipleSellers;

  public final ImageView ivOrigin;

  public final ImageView ivPriceMarkup;

  public final ImageView ivPrimarySupplier;

  public final ImageView ivReport;

  public final TextView tvColorParams;

  public final TextView tvCompanyCode;

  public final TextView tvCompanyLocation;

  public final TextView tvCompanyName;

  public final TextView tvGradingReport;

  public final TextView tvPricePerCaratTitle;

  public final TextView tvPricePerCaratValue;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. It is built by
   * SingleTextBinding.bind from the child found under R.id.tv_promoted_ad, so callers go through
   * it instead of holding that child directly.
   */
  public final SingleTextBinding promotedAd;

  public final TextView tvRapPercentTitle;

  public final TextView tvRapPercentValue;

  public final TextView tvStatus;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvTotalPriceTitle;

  public final TextView tvTotalPriceValue;

  /**
   * The divider and background fields are typed as plain View, so only generic View operations
   * such as visibility or background are available without a cast.
   */
  public final View viewFirstDivider;

  public final View viewForthDivider;

  public final View viewPriceBg;

  public final View viewSecondDivider;

  public final View viewThirdDivider;

  public DiamondListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFavCheckboxEnd, @NonNull Barrier barrierFavCheckboxTop,
      @NonNull Barrier barrierTvTitleBottom, @NonNull CheckBox cbAddToList,
      @NonNull Guideline glPriceSection, @NonNull ImageButton ibCompare,
      @NonNull ImageButton ibFavorite, @NonNull ImageButton ibList, @NonNull ImageButton ibNote,
      @NonNull ImageView ivBuyNow, @NonNull ImageView ivGreenStar, @NonNull ImageView ivHasImage,
      @NonNull ImageView ivHasVideo, @NonNull ImageView ivMultipleSellers,
      @NonNull ImageView ivOrigin, @NonNull ImageView ivPriceMarkup,
      @NonNull ImageView ivPrimarySupplier, @NonNull ImageView ivReport,
      @NonNull TextView tvColorParams, @NonNull TextView tvCompanyCode,
      @NonNull TextView tvCompanyLocation, @NonNull TextView tvCompanyName,
      @NonNull TextView tvGradingReport, @NonNull TextView tvPricePerCaratTitle,
      @NonNull TextView tvPricePerCaratValue, @NonNull SingleTextBinding promotedAd,
      @NonNull TextView tvRapPercentTitle, @NonNull TextView tvRapPercentValue,
      @NonNull TextView tvStatus, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPriceTitle, @NonNull TextView tvTotalPriceValue,
      @NonNull View viewFirstDivider, @NonNull View viewForthDivider, @NonNull View viewPriceBg,
      @NonNull View viewSecondDivider, @NonNull View viewThirdDivider) {
    this.rootView = rootView;
    this.barrierFavCheckboxEnd = barrierFavCheckboxEnd;
    this.barrierFavCheckboxTop = barrierFavCheckboxTop;
    this.barrierTvTitleBottom = barrierTvTitleBottom;
    this.cbAddToList = cbAddToList;
    this.glPriceSection = glPriceSection;
    this.ibCompare = ibCompare;
    this.ibFavorite = ibFavorite;
    this.ibList = ibList;
    this.ibNote = ibNote;
    this.ivBuyNow = ivBuyNow;
    this.ivGreenStar = ivGreenStar;
    this.ivHasImage = ivHasImage;
    this.ivHasVideo = ivHasVideo;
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
    this.tvPricePerCaratTitle = tvPricePerCaratTitle;
    this.tvPricePerCaratValue = tvPricePerCaratValue;
    this.promotedAd = promotedAd;
    this.tvRapPercentTitle = tvRapPercentTitle;
    this.tvRapPercentValue = tvRapPercentValue;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceValue = tvTotalPriceValue;
    this.viewFirstDivider = viewFirstDivider;
    this.viewForthDivider = viewForthDivider;
    this.viewPriceBg = viewPriceBg;
    this.viewSecondDivider = viewSecondDivider;
    this.viewThirdDivider = viewThirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in the same order as the constructor parameters and stops at the first
   * one that is absent. If both iv_report and tv_status are missing, only iv_report is reported,
   * because it is checked earlier. Each lookup goes through ViewBindings.findChildViewById, which
   * searches the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static DiamondListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup. After a break, the
      // variable therefore still holds exactly the id that failed; reversing the two steps would
      // report the previous id instead.
      id = R.id.barrier_fav_checkbox_end;
      Barrier barrierFavCheckboxEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavCheckboxEnd == null) {
        break missingId;
      }

      id = R.id.barrier_fav_checkbox_top;
      Barrier barrierFavCheckboxTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavCheckboxTop == null) {
        break missingId;
      }

      id = R.id.barrier_tv_title_bottom;
      Barrier barrierTvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTvTitleBottom == null) {
        break missingId;
      }

      id = R.id.cb_add_to_list;
      CheckBox cbAddToList = ViewBindings.findChildViewById(rootView, id);
      if (cbAddToList == null) {
        break missingId;
      }

      id = R.id.gl_price_section;
      Guideline glPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (glPriceSection == null) {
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

      id = R.id.tv_price_per_carat_title;
      TextView tvPricePerCaratTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerCaratTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_value;
      TextView tvPricePerCaratValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerCaratValue == null) {
        break missingId;
      }

      id = R.id.tv_promoted_ad;
      // This child is found as a plain View rather than a TextView, because it is handed to
      // SingleTextBinding.bind instead of being stored directly.
      View promotedAd = ViewBindings.findChildViewById(rootView, id);
      if (promotedAd == null) {
        break missingId;
      }
      // If this nested bind throws, it does so before tv_rap_percent_title and the later ids are
      // checked. The error then concerns the promoted-ad view and not any view after it.
      SingleTextBinding bindingPromotedAd = SingleTextBinding.bind(promotedAd);

      id = R.id.tv_rap_percent_title;
      TextView tvRapPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRapPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent_value;
      TextView tvRapPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRapPercentValue == null) {
        break missingId;
      }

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

      id = R.id.tv_total_price_title;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price_value;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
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

      id = R.id.view_price_bg;
      View viewPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBg == null) {
        break missingId;
      }

      id = R.id.view_second_divider;
      View viewSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondDivider == null) {
        break missingId;
      }

      id = R.id.view_third_divider;
      View viewThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdDivider == null) {
        break missingId;
      }

      // The cast runs only after all 38 lookups succeed. A root of another type therefore gets
      // through every lookup and then fails with ClassCastException. The argument order must match
      // the constructor exactly. Many parameters share the TextView or ImageView type, so swapping
      // two here would still compile and silently bind the wrong view to a field.
      return new DiamondListItemBinding((ConstraintLayout) rootView, barrierFavCheckboxEnd,
          barrierFavCheckboxTop, barrierTvTitleBottom, cbAddToList, glPriceSection, ibCompare,
          ibFavorite, ibList, ibNote, ivBuyNow, ivGreenStar, ivHasImage, ivHasVideo,
          ivMultipleSellers, ivOrigin, ivPriceMarkup, ivPrimarySupplier, ivReport, tvColorParams,
          tvCompanyCode, tvCompanyLocation, tvCompanyName, tvGradingReport, tvPricePerCaratTitle,
          tvPricePerCaratValue, bindingPromotedAd, tvRapPercentTitle, tvRapPercentValue, tvStatus,
          tvSubtitle, tvTitle, tvTotalPriceTitle, tvTotalPriceValue, viewFirstDivider,
          viewForthDivider, viewPriceBg, viewSecondDivider, viewThirdDivider);
    }
    // After a break, id holds the failed id. getResourceName converts it into package:id/entry
    // text, for example ending in id/tv_status, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly filled
    // binding; the only return is after every child was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
