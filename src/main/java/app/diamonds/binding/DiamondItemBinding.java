/*
 * Holds typed references to the twenty-six child views of one item layout, plus its
 * ConstraintLayout root, so code that fills or reuses the item reaches each view without an id
 * lookup. Callers inflate the item view themselves and pass it to bind, which is the only factory
 * here. bind finds each child by id in a fixed order and either builds the binding or throws for
 * the first view it cannot find. All fields are final and set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class DiamondItemBinding implements ViewBinding {
  /**
   * This is the view given to bind, returned by getRoot, so a caller can keep only the binding and
   * still reach the item view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position other views against the outer edge of a
   * set of views. They draw nothing, but bind still requires them and holds them like any other
   * child.
   */
  @NonNull
  public final Barrier barrierFavCheckboxEnd;

  @NonNull
  public final Barrier barrierFavCheckboxTop;

  @NonNull
  public final Barrier barrierTvTitleBottom;

  @NonNull
  public final CheckBox cbAddToList;

  @NonNull
  public final ImageButton ibFavorite;

  @NonNull
  public final ImageButton ibNote;

  @NonNull
  public final ImageView ivGreenStar;

  @NonNull
  public final ImageView ivHasImage;

  @NonNull
  public final ImageView ivHasVideo;

  @NonNull
  public final ImageView ivMultipleSellers;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvGradingReport;

  @NonNull
  public final TextView tvPricePerCaratTitle;

  @NonNull
  public final TextView tvPricePerCaratValue;

  @NonNull
  public final TextView tvRapPercentTitle;

  @NonNull
  public final TextView tvRapPercentValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvTotalPriceValue;

  @NonNull
  public final View viewFirstDivider;

  @NonNull
  public final View viewPriceBg;

  @NonNull
  public final View viewSecondDivider;

  @NonNull
  public final View viewThirdDivider;

  /**
   * Stores the views as given without checks. Arguments follow the field order, so swapping two
   * views of the same type, such as the two ImageButtons, still compiles but binds each field to
   * the other view.
   */
  public DiamondItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFavCheckboxEnd, @NonNull Barrier barrierFavCheckboxTop,
      @NonNull Barrier barrierTvTitleBottom, @NonNull CheckBox cbAddToList,
      @NonNull ImageButton ibFavorite, @NonNull ImageButton ibNote, @NonNull ImageView ivGreenStar,
      @NonNull ImageView ivHasImage, @NonNull ImageView ivHasVideo,
      @NonNull ImageView ivMultipleSellers, @NonNull ImageView ivOrigin,
      @NonNull ImageView ivReport, @NonNull TextView tvGradingReport,
      @NonNull TextView tvPricePerCaratTitle, @NonNull TextView tvPricePerCaratValue,
      @NonNull TextView tvRapPercentTitle, @NonNull TextView tvRapPercentValue,
      @NonNull TextView tvStatus, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPriceTitle, @NonNull TextView tvTotalPriceValue,
      @NonNull View viewFirstDivider, @NonNull View viewPriceBg, @NonNull View viewSecondDivider,
      @NonNull View viewThirdDivider) {
    this.rootView = rootView;
    this.barrierFavCheckboxEnd = barrierFavCheckboxEnd;
    this.barrierFavCheckboxTop = barrierFavCheckboxTop;
    this.barrierTvTitleBottom = barrierTvTitleBottom;
    this.cbAddToList = cbAddToList;
    this.ibFavorite = ibFavorite;
    this.ibNote = ibNote;
    this.ivGreenStar = ivGreenStar;
    this.ivHasImage = ivHasImage;
    this.ivHasVideo = ivHasVideo;
    this.ivMultipleSellers = ivMultipleSellers;
    this.ivOrigin = ivOrigin;
    this.ivReport = ivReport;
    this.tvGradingReport = tvGradingReport;
    this.tvPricePerCaratTitle = tvPricePerCaratTitle;
    this.tvPricePerCaratValue = tvPricePerCaratValue;
    this.tvRapPercentTitle = tvRapPercentTitle;
    this.tvRapPercentValue = tvRapPercentValue;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceValue = tvTotalPriceValue;
    this.viewFirstDivider = viewFirstDivider;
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
   * The root's descendants must carry all twenty-six ids below, or this throws.
   */
  @NonNull
  public static DiamondItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still set, so
    // later views are never searched. For example, a root lacking both ib_note and tv_status
    // reports only ib_note, the earlier of the two.
    missingId: {
      id = R.id.barrier_fav_checkbox_end;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class throws ClassCastException instead of taking
      // the missing-view path.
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

      id = R.id.ib_favorite;
      ImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
        break missingId;
      }

      id = R.id.ib_note;
      ImageButton ibNote = ViewBindings.findChildViewById(rootView, id);
      if (ibNote == null) {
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

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tv_grading_report;
      TextView tvGradingReport = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingReport == null) {
        break missingId;
      }

      // Title and value views come in pairs for price per carat, rap percent and total price. Each
      // is looked up separately, so the layout must define both ids of every pair.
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

      // The four divider and background entries are typed only as View, so a view of any class
      // with these ids satisfies the lookup.
      id = R.id.view_first_divider;
      View viewFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstDivider == null) {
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

      // Reached only after all twenty-six lookups succeed. The cast needs the root itself to be a
      // ConstraintLayout, and any other root type throws ClassCastException here instead of the
      // missing-view exception.
      return new DiamondItemBinding((ConstraintLayout) rootView, barrierFavCheckboxEnd,
          barrierFavCheckboxTop, barrierTvTitleBottom, cbAddToList, ibFavorite, ibNote, ivGreenStar,
          ivHasImage, ivHasVideo, ivMultipleSellers, ivOrigin, ivReport, tvGradingReport,
          tvPricePerCaratTitle, tvPricePerCaratValue, tvRapPercentTitle, tvRapPercentValue,
          tvStatus, tvSubtitle, tvTitle, tvTotalPriceTitle, tvTotalPriceValue, viewFirstDivider,
          viewPriceBg, viewSecondDivider, viewThirdDivider);
    }
    // Runs only when a break left the block. getResourceName turns the stored id into its
    // package:type/entry name, so a missing checkbox produces a message ending in
    // id/cb_add_to_list.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch the failure by type
    // must catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
