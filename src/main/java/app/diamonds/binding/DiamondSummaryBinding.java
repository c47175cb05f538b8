/*
 * Groups the views of one layout into typed fields: text views, four image views, a LinearLayout
 * container, three barriers and two guidelines. bind looks each one up by id beneath the given
 * root in a fixed order. It then hands them to the constructor, with the root cast to
 * ConstraintLayout, and getRoot returns that root. There is no inflate method, so callers inflate
 * or include the layout themselves and pass its root to bind. A missing child throws a
 * NullPointerException naming its resource, and no partly filled binding is ever returned.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class DiamondSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The field name and the id differ. This view is looked up under R.id.availabilityText, so
   * searching the layout for an id named availability will not find it.
   */
  public final TextView availability;

  public final Barrier barrierTvTitleBottom;

  public final Barrier barrierTvTitleEnd;

  public final Barrier barrierTvTitleTop;

  /**
   * Two Guideline fields are bound. guideline comes from R.id.guideline, and
   * guidelineTvZenvozoStatus from R.id.guideline_tv_zenvozo_status; bind requires both.
   */
  public final Guideline guideline;

  public final Guideline guidelineTvZenvozoStatus;

  public final ImageView ivCompare;

  public final ImageView ivGreenStar;

  public final ImageView ivNote;

  public final ImageView ivOrigin;

  public final LinearLayout llPriceSection;

  public final TextView tvDate;

  public final TextView tvDateValue;

  public final TextView tvDiscountText;

  public final TextView tvPricePerCtText;

  public final TextView tvStatus;

  public final TextView tvStockValue;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvTotalText;

  /**
   * Performs no checks and simply stores what it is given. Callers that bypass bind must supply
   * non-null views themselves.
   */
  public DiamondSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availability, @NonNull Barrier barrierTvTitleBottom,
      @NonNull Barrier barrierTvTitleEnd, @NonNull Barrier barrierTvTitleTop,
      @NonNull Guideline guideline, @NonNull Guideline guidelineTvZenvozoStatus,
      @NonNull ImageView ivCompare, @NonNull ImageView ivGreenStar, @NonNull ImageView ivNote,
      @NonNull ImageView ivOrigin, @NonNull LinearLayout llPriceSection, @NonNull TextView tvDate,
      @NonNull TextView tvDateValue, @NonNull TextView tvDiscountText,
      @NonNull TextView tvPricePerCtText, @NonNull TextView tvStatus,
      @NonNull TextView tvStockValue, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalText) {
    this.rootView = rootView;
    this.availability = availability;
    this.barrierTvTitleBottom = barrierTvTitleBottom;
    this.barrierTvTitleEnd = barrierTvTitleEnd;
    this.barrierTvTitleTop = barrierTvTitleTop;
    this.guideline = guideline;
    this.guidelineTvZenvozoStatus = guidelineTvZenvozoStatus;
    this.ivCompare = ivCompare;
    this.ivGreenStar = ivGreenStar;
    this.ivNote = ivNote;
    this.ivOrigin = ivOrigin;
    this.llPriceSection = llPriceSection;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvDiscountText = tvDiscountText;
    this.tvPricePerCtText = tvPricePerCtText;
    this.tvStatus = tvStatus;
    this.tvStockValue = tvStockValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalText = tvTotalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first absent child in the order below and reports only that one. The ids mix
   * snake_case, such as tv_date, with camelCase, such as tvDiscountText and tvTotalText. A rename
   * in the layout must therefore match the exact spelling used here, not the camelCase field name.
   */
  @NonNull
  public static DiamondSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.availabilityText;
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      // This constant, like tv_title, tv_status, iv_origin and iv_green_star, is also looked up by
      // DiamondListItemBinding. Sharing is fine because findChildViewById searches only below the
      // root given to each bind, so the two layouts never pick up each other's views.
      id = R.id.barrier_tv_title_bottom;
      Barrier barrierTvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTvTitleBottom == null) {
        break missingId;
      }

      id = R.id.barrier_tv_title_end;
      Barrier barrierTvTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierTvTitleEnd == null) {
        break missingId;
      }

      id = R.id.barrier_tv_title_top;
      Barrier barrierTvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTvTitleTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_tv_zenvozo_status;
      Guideline guidelineTvZenvozoStatus = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTvZenvozoStatus == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_green_star;
      ImageView ivGreenStar = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenStar == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast at this assignment. If the layout declares
      // this id on something other than a LinearLayout or a subclass, a ClassCastException is
      // thrown here instead of the missing-view error.
      id = R.id.ll_price_section;
      LinearLayout llPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (llPriceSection == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvDiscountText;
      TextView tvDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tvPricePerCtText;
      TextView tvPricePerCtText = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerCtText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock_value;
      TextView tvStockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockValue == null) {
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

      id = R.id.tvTotalText;
      TextView tvTotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText == null) {
        break missingId;
      }

      // Runs only after all 20 lookups succeed, which is also when the root cast happens. Ten
      // parameters are TextView, so swapping two of them here would compile and silently bind the
      // wrong text view.
      return new DiamondSummaryBinding((ConstraintLayout) rootView, availability,
          barrierTvTitleBottom, barrierTvTitleEnd, barrierTvTitleTop, guideline,
          guidelineTvZenvozoStatus, ivCompare, ivGreenStar, ivNote, ivOrigin, llPriceSection, tvDate,
          tvDateValue, tvDiscountText, tvPricePerCtText, tvStatus, tvStockValue, tvSubtitle,
          tvTitle, tvTotalText);
    }
    // After a break, id holds the failed id. The message ends with its resource name, for example
    // id/tv_stock_value if that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
