/*
 * Gathers the views of a diamond summary layout into final fields, including the ConstraintLayout
 * helpers (barriers and a guideline) as well as the visible children. bind looks up 21 child ids
 * in a fixed order and breaks to a shared error path at the first one not found, throwing a
 * NullPointerException that carries its resource name. When all ids are present, it hands the
 * views to the constructor together with the root cast to ConstraintLayout. Every field is
 * assigned once, and getRoot returns the root given to bind.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageButton;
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

/**
 * Implements ViewBinding with a ConstraintLayout root, so getRoot's declared type narrows the
 * interface's View to that class.
 */
@SuppressWarnings("javadoc")
public final class DiamondSummaryBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Barrier and Guideline fields are ConstraintLayout helpers that only position other
   * children, yet they are required like the visible views, so bind fails if any of their ids is
   * absent.
   */
  @NonNull
  public final Barrier barrierImageSectionEnd;

  @NonNull
  public final Barrier barrierImageSectionTop;

  @NonNull
  public final Barrier barrierLocationBottom;

  @NonNull
  public final Guideline guidelineImageSectionEnd;

  @NonNull
  public final ImageButton ibFavorite;

  @NonNull
  public final ImageView ivPriceMarkup;

  @NonNull
  public final ImageView ivPrimarySupplier;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Typed as LinearLayout, so the view under ll_price_per_carat must be one or bind throws
   * ClassCastException; the same holds for the other two ll fields.
   */
  @NonNull
  public final LinearLayout llPricePerCarat;

  @NonNull
  public final LinearLayout llRapPercent;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final TextView tvCompanyCode;

  @NonNull
  public final TextView tvCompanyLocation;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvPricePerCaratTitle;

  @NonNull
  public final TextView tvPricePerCaratValue;

  @NonNull
  public final TextView tvRapPercentTitle;

  @NonNull
  public final TextView tvRapPercentValue;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvTotalPriceValue;

  /**
   * A plain View, so any view class under view_price_bg is accepted.
   */
  @NonNull
  public final View viewPriceBg;

  /**
   * Assigns the 22 arguments to the matching fields with no checks; bind is the path that
   * guarantees each one was found and is non-null.
   */
  public DiamondSummaryBinding2(@NonNull final ConstraintLayout root,
      @NonNull final Barrier barrierImageSectionEnd,
      @NonNull final Barrier barrierImageSectionTop,
      @NonNull final Barrier barrierLocationBottom,
      @NonNull final Guideline guidelineImageSectionEnd,
      @NonNull final ImageButton ibFavorite, @NonNull final ImageView ivPriceMarkup,
      @NonNull final ImageView ivPrimarySupplier, @NonNull final ImageView ivProfile,
      @NonNull final LinearLayout llPricePerCarat, @NonNull final LinearLayout llRapPercent,
      @NonNull final LinearLayout llTotalPrice, @NonNull final TextView tvCompanyCode,
      @NonNull final TextView tvCompanyLocation, @NonNull final TextView tvCompanyName,
      @NonNull final TextView tvPricePerCaratTitle,
      @NonNull final TextView tvPricePerCaratValue,
      @NonNull final TextView tvRapPercentTitle, @NonNull final TextView tvRapPercentValue,
      @NonNull final TextView tvTotalPriceTitle, @NonNull final TextView tvTotalPriceValue,
      @NonNull final View viewPriceBg) {
    this.root = root;
    this.barrierImageSectionEnd = barrierImageSectionEnd;
    this.barrierImageSectionTop = barrierImageSectionTop;
    this.barrierLocationBottom = barrierLocationBottom;
    this.guidelineImageSectionEnd = guidelineImageSectionEnd;
    this.ibFavorite = ibFavorite;
    this.ivPriceMarkup = ivPriceMarkup;
    this.ivPrimarySupplier = ivPrimarySupplier;
    this.ivProfile = ivProfile;
    this.llPricePerCarat = llPricePerCarat;
    this.llRapPercent = llRapPercent;
    this.llTotalPrice = llTotalPrice;
    this.tvCompanyCode = tvCompanyCode;
    this.tvCompanyLocation = tvCompanyLocation;
    this.tvCompanyName = tvCompanyName;
    this.tvPricePerCaratTitle = tvPricePerCaratTitle;
    this.tvPricePerCaratValue = tvPricePerCaratValue;
    this.tvRapPercentTitle = tvRapPercentTitle;
    this.tvRapPercentValue = tvRapPercentValue;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvTotalPriceValue = tvTotalPriceValue;
    this.viewPriceBg = viewPriceBg;
  }

  /**
   * Returns the stored root without a lookup, always the object bind cast and passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants include all 21 ids with matching
   * view classes; otherwise it throws NullPointerException for a missing id or ClassCastException
   * for a wrong class.
   */
  @NonNull
  public static DiamondSummaryBinding2 bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name below.
    int id;
    // A failed check breaks out of this labeled block, skipping the return and landing at the
    // error path after it.
    missingId: {
      // Lookups run in the order written and stop at the first absent id. For example, if
      // ib_favorite and view_price_bg are both missing, only ib_favorite is reported and the later
      // lookups are never made.
      id = R.id.barrier_image_section_end;
      Barrier barrierImageSectionEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageSectionEnd == null) {
          break missingId;
      }

      id = R.id.barrier_image_section_top;
      Barrier barrierImageSectionTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageSectionTop == null) {
          break missingId;
      }

      id = R.id.barrier_location_bottom;
      Barrier barrierLocationBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierLocationBottom == null) {
          break missingId;
      }

      id = R.id.guideline_image_section_end;
      Guideline guidelineImageSectionEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImageSectionEnd == null) {
          break missingId;
      }

      id = R.id.ib_favorite;
      ImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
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

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
          break missingId;
      }

      id = R.id.ll_price_per_carat;
      LinearLayout llPricePerCarat = ViewBindings.findChildViewById(rootView, id);
      if (llPricePerCarat == null) {
          break missingId;
      }

      id = R.id.ll_rap_percent;
      LinearLayout llRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (llRapPercent == null) {
          break missingId;
      }

      id = R.id.ll_total_price;
      LinearLayout llTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPrice == null) {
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

      id = R.id.view_price_bg;
      View viewPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBg == null) {
          break missingId;
      }

      // Argument order must follow the constructor exactly: many adjacent parameters share a type
      // (three Barriers, several TextViews), so a swap would compile and silently bind the wrong
      // views.
      return new DiamondSummaryBinding2((ConstraintLayout) rootView, barrierImageSectionEnd,
          barrierImageSectionTop, barrierLocationBottom, guidelineImageSectionEnd, ibFavorite,
              ivPriceMarkup, ivPrimarySupplier, ivProfile, llPricePerCarat, llRapPercent, llTotalPrice,
              tvCompanyCode, tvCompanyLocation, tvCompanyName, tvPricePerCaratTitle,
              tvPricePerCaratValue, tvRapPercentTitle, tvRapPercentValue, tvTotalPriceTitle,
              tvTotalPriceValue, viewPriceBg);
    }
    // id still holds the id whose lookup returned null; getResourceName gives its full
    // package:id/entry name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }

}
