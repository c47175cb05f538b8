/*
 * Wraps the view tree of the fragment_diamond_details layout in a holder with one final field per
 * required view, so callers reach each view without repeated id lookups. Either inflate overload
 * creates the tree unattached, optionally adds it to a parent, and hands it to bind. bind looks up
 * every id in a fixed order, wraps the details_section view in an AdditionalInfoBinding, and calls
 * the constructor only once every lookup has succeeded. The first id that cannot be found ends the
 * lookups, and bind reports it by resource name in a NullPointerException. The fields are final,
 * so a binding keeps the views it was built with.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondMediaScrollViewer;

/**
 * ViewBinding for {@code fragment_diamond_details.xml}.
 */
public final class DiamondDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backImage;

  @NonNull
  public final MaterialCardView btnBuyNow;

  @NonNull
  public final LinearLayout btnCalculator;

  @NonNull
  public final MaterialCardView btnContactSeller;

  @NonNull
  public final ConstraintLayout btnNote;

  @NonNull
  public final LinearLayout btnReport;

  /**
   * Holds a nested binding that AdditionalInfoBinding.bind creates from the view with the
   * details_section id, rather than that view itself.
   */
  @NonNull
  public final AdditionalInfoBinding detailsSection;

  @NonNull
  public final TextView diamondColorParams;

  @NonNull
  public final TextView diamondSubTitleCountry;

  @NonNull
  public final TextView diamondSubTitleParams;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivBtnBuyNow;

  @NonNull
  public final ImageView ivCalculator;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivGreenstar;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSellerControl;

  @NonNull
  public final DiamondMediaScrollViewer mediaScrollViewer;

  @NonNull
  public final TextView noInternet;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView slowConnection;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvBtnContactSeller;

  @NonNull
  public final TextView tvCalculator;

  @NonNull
  public final TextView tvDiamondTitle;

  @NonNull
  public final TextView tvGiaNumber;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final UnderlinedTextView tvStockNumber;

  @NonNull
  public final TextView tvYourDiamond;

  /**
   * Stores each reference as given, without checking it; bind does the null checks, so a caller
   * who uses this constructor directly must supply non-null views.
   */
  public DiamondDetailsBinding(@NonNull LinearLayout rootView, @NonNull View backImage,
      @NonNull MaterialCardView btnBuyNow, @NonNull LinearLayout btnCalculator,
      @NonNull MaterialCardView btnContactSeller, @NonNull ConstraintLayout btnNote,
      @NonNull LinearLayout btnReport, @NonNull AdditionalInfoBinding detailsSection,
      @NonNull TextView diamondColorParams, @NonNull TextView diamondSubTitleCountry,
      @NonNull TextView diamondSubTitleParams, @NonNull View dividerHeader,
      @NonNull LinearLayout headerLayout, @NonNull ImageView ivBtnBuyNow,
      @NonNull ImageView ivCalculator, @NonNull ImageView ivFav, @NonNull ImageView ivGreenstar,
      @NonNull ImageView ivNote, @NonNull ImageView ivReport, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSellerControl, @NonNull DiamondMediaScrollViewer mediaScrollViewer,
      @NonNull TextView noInternet, @NonNull ScrollView scrollView,
      @NonNull TextView slowConnection, @NonNull LinearLayout subtitleLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvAvailability,
      @NonNull TextView tvBtnContactSeller, @NonNull TextView tvCalculator,
      @NonNull TextView tvDiamondTitle, @NonNull TextView tvGiaNumber, @NonNull TextView tvNote,
      @NonNull TextView tvReport, @NonNull UnderlinedTextView tvStockNumber,
      @NonNull TextView tvYourDiamond) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.btnBuyNow = btnBuyNow;
    this.btnCalculator = btnCalculator;
    this.btnContactSeller = btnContactSeller;
    this.btnNote = btnNote;
    this.btnReport = btnReport;
    this.detailsSection = detailsSection;
    this.diamondColorParams = diamondColorParams;
    this.diamondSubTitleCountry = diamondSubTitleCountry;
    this.diamondSubTitleParams = diamondSubTitleParams;
    this.dividerHeader = dividerHeader;
    this.headerLayout = headerLayout;
    this.ivBtnBuyNow = ivBtnBuyNow;
    this.ivCalculator = ivCalculator;
    this.ivFav = ivFav;
    this.ivGreenstar = ivGreenstar;
    this.ivNote = ivNote;
    this.ivReport = ivReport;
    this.linearLayout = linearLayout;
    this.llSellerControl = llSellerControl;
    this.mediaScrollViewer = mediaScrollViewer;
    this.noInternet = noInternet;
    this.scrollView = scrollView;
    this.slowConnection = slowConnection;
    this.subtitleLayout = subtitleLayout;
    this.titleLayout = titleLayout;
    this.tvAvailability = tvAvailability;
    this.tvBtnContactSeller = tvBtnContactSeller;
    this.tvCalculator = tvCalculator;
    this.tvDiamondTitle = tvDiamondTitle;
    this.tvGiaNumber = tvGiaNumber;
    this.tvNote = tvNote;
    this.tvReport = tvReport;
    this.tvStockNumber = tvStockNumber;
    this.tvYourDiamond = tvYourDiamond;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, so the inflated root gets
   * no layout parameters from a parent.
   */
  @NonNull
  public static DiamondDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_diamond_details, parent, false);
    // The root is attached by hand after inflation, so when attachToParent is true, parent must be
    // non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view is reported from bind as a NullPointerException, and by then the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static DiamondDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Labeled block that gives all failed lookups one exit: each break skips the return and
    // reaches the error code after the block, and the only normal way out of the block is the
    // return.
    missingId: {
      id = R.id.back_image;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The lookups run in this fixed order, so when several ids are absent, only the first
      // one in the sequence is reported.
      View backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException here instead of reaching the missing-id path.
      MaterialCardView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_calculator;
      LinearLayout btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.btn_contact_seller;
      MaterialCardView btnContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSeller == null) {
        break missingId;
      }

      id = R.id.btn_note;
      ConstraintLayout btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btn_report;
      LinearLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.details_section;
      View detailsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (detailsSectionView == null) {
        break missingId;
      }
      // Unlike the other views, this one is not stored directly: AdditionalInfoBinding.bind wraps
      // it, and the resulting binding becomes the detailsSection field.
      AdditionalInfoBinding detailsSection = AdditionalInfoBinding.bind(detailsSectionView);

      id = R.id.diamond_color_params;
      TextView diamondColorParams = ViewBindings.findChildViewById(rootView, id);
      if (diamondColorParams == null) {
        break missingId;
      }

      id = R.id.diamond_sub_title_country;
      TextView diamondSubTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (diamondSubTitleCountry == null) {
        break missingId;
      }

      id = R.id.diamond_sub_title_params;
      TextView diamondSubTitleParams = ViewBindings.findChildViewById(rootView, id);
      if (diamondSubTitleParams == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_btn_buy_now;
      ImageView ivBtnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBuyNow == null) {
        break missingId;
      }

      id = R.id.iv_calculator;
      ImageView ivCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_greenstar;
      ImageView ivGreenstar = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenstar == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_seller_control;
      LinearLayout llSellerControl = ViewBindings.findChildViewById(rootView, id);
      if (llSellerControl == null) {
        break missingId;
      }

      id = R.id.media_scroll_viewer;
      DiamondMediaScrollViewer mediaScrollViewer = ViewBindings.findChildViewById(rootView, id);
      if (mediaScrollViewer == null) {
        break missingId;
      }

      id = R.id.noInternet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slow_connection;
      TextView slowConnection = ViewBindings.findChildViewById(rootView, id);
      if (slowConnection == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_availability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tv_btn_contact_seller;
      TextView tvBtnContactSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContactSeller == null) {
        break missingId;
      }

      id = R.id.tv_calculator;
      TextView tvCalculator = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculator == null) {
        break missingId;
      }

      id = R.id.tv_diamond_title;
      TextView tvDiamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondTitle == null) {
        break missingId;
      }

      id = R.id.tv_gia_number;
      TextView tvGiaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGiaNumber == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_stock_number;
      UnderlinedTextView tvStockNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumber == null) {
        break missingId;
      }

      // Last of the required lookups; reaching the constructor below means every earlier lookup
      // returned a non-null view.
      id = R.id.tv_your_diamond;
      TextView tvYourDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDiamond == null) {
        break missingId;
      }

      // rootView is cast rather than looked up by id, so a root that is not a LinearLayout throws
      // ClassCastException here, even after all lookups have succeeded.
      return new DiamondDetailsBinding((LinearLayout) rootView, backImage, btnBuyNow,
          btnCalculator, btnContactSeller, btnNote, btnReport, detailsSection, diamondColorParams,
          diamondSubTitleCountry, diamondSubTitleParams, dividerHeader, headerLayout, ivBtnBuyNow,
          ivCalculator, ivFav, ivGreenstar, ivNote, ivReport, linearLayout, llSellerControl,
          mediaScrollViewer, noInternet, scrollView, slowConnection, subtitleLayout, titleLayout,
          tvAvailability, tvBtnContactSeller, tvCalculator, tvDiamondTitle, tvGiaNumber, tvNote,
          tvReport, tvStockNumber, tvYourDiamond);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns it
    // into a full package:type/entry name, so a missing btn_note gives a message ending in
    // id/btn_note.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
