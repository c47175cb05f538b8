/*
 * Holds direct references to the child views of one list-row layout whose root is a
 * ConstraintLayout, so row code can read and set them without repeated lookups. The static bind
 * method builds an instance from a root that is already inflated. It resolves each child id in
 * turn, stops at the first id with no matching view and throws, and otherwise passes all the views
 * to the constructor. One child, the promoted-ad view, is wrapped in its own SingleTextBinding and
 * is not stored as a plain view. Once built, the object holds no other state, and every field is
 * final.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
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

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.diamonds.impl.R;

public final class DiamondListItemBinding2 implements ViewBinding {
  /**
   * This is the root the row was bound from; bind casts the incoming view to this type, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView colorParamsText;

  @NonNull
  public final View thirdDivider;

  /**
   * Barrier and Guideline fields are ConstraintLayout helpers that position other children, but
   * bind looks them up and requires them like any visible view, so removing one from the layout
   * makes bind fail.
   */
  @NonNull
  public final Barrier titleBottomBarrier;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final Barrier measuresBarrier;

  @NonNull
  public final ImageView hasImageIcon;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView measTitleText;

  @NonNull
  public final TextView rapPercentText;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Guideline endVerticalGuideline;

  @NonNull
  public final ImageView multipleSellersIcon;

  @NonNull
  public final ImageButton noteButton;

  @NonNull
  public final ImageButton compareButton;

  @NonNull
  public final Barrier favCheckboxEndBarrier;

  @NonNull
  public final ImageView greenStarImage;

  @NonNull
  public final ImageButton listButton;

  @NonNull
  public final TextView pricePerCaratTitleText;

  @NonNull
  public final ImageView buyNowImage;

  @NonNull
  public final Guideline centralHorizontalGuideline;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final Barrier favCheckboxTopBarrier;

  @NonNull
  public final CheckBox addToListCheckBox;

  @NonNull
  public final TextView pricePerCaratText;

  @NonNull
  public final RoundedImageView companyLogo;

  @NonNull
  public final TextView companyCodeText;

  @NonNull
  public final TextView companyLocationText;

  /**
   * This is not a view but a nested binding, built in bind from the child with id tv_promoted_ad;
   * its inner views are reached through this object.
   */
  @NonNull
  public final SingleTextBinding promotedAd;

  @NonNull
  public final ImageView priceMarkupIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView primarySupplierIcon;

  @NonNull
  public final TextView totalPriceTitleText;

  @NonNull
  public final LinearLayout priceSection;

  @NonNull
  public final ImageView hasVideoIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView gradingReportText;

  /**
   * Views inside this nested layout are still found from the row root, because the child lookup in
   * bind descends into nested layouts.
   */
  @NonNull
  public final ConstraintLayout sellerSection;

  @NonNull
  public final TextView measValueText;

  /**
   * Parameters after the root follow the alphabetical order of the layout id names, the same order
   * bind looks them up in. bind passes its arguments purely by position, and many parameters share
   * a type, such as the fifteen TextView ones. A reordering here that is not mirrored in bind
   * would still compile but would wire views to the wrong fields.
   */
  public DiamondListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Barrier favCheckboxEndBarrier, @NonNull Barrier favCheckboxTopBarrier,
      @NonNull Barrier measuresBarrier, @NonNull Barrier titleBottomBarrier,
      @NonNull CheckBox addToListCheckBox, @NonNull ConstraintLayout sellerSection,
      @NonNull Guideline endVerticalGuideline, @NonNull Guideline centralHorizontalGuideline,
      @NonNull ImageButton compareButton, @NonNull ImageButton favoriteButton,
      @NonNull ImageButton listButton, @NonNull ImageButton noteButton,
      @NonNull ImageView buyNowImage, @NonNull RoundedImageView companyLogo,
      @NonNull ImageView greenStarImage, @NonNull ImageView hasImageIcon,
      @NonNull ImageView hasVideoIcon, @NonNull ImageView multipleSellersIcon,
      @NonNull ImageView originIcon, @NonNull ImageView priceMarkupIcon,
      @NonNull ImageView primarySupplierIcon, @NonNull ImageView reportIcon,
      @NonNull LinearLayout priceSection, @NonNull TextView colorParamsText,
      @NonNull TextView companyCodeText, @NonNull TextView companyLocationText,
      @NonNull TextView companyNameText, @NonNull TextView gradingReportText,
      @NonNull TextView measTitleText, @NonNull TextView measValueText,
      @NonNull TextView pricePerCaratText, @NonNull TextView pricePerCaratTitleText,
      @NonNull SingleTextBinding promotedAd, @NonNull TextView rapPercentText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView totalPriceText, @NonNull TextView totalPriceTitleText,
      @NonNull View firstDivider, @NonNull View fourthDivider, @NonNull View secondDivider,
      @NonNull View thirdDivider) {
    // Arguments are stored as given with no checks; the lookups in bind are what ensure each view
    // exists before it reaches this point.
    this.rootView = rootView;
    this.reportIcon = reportIcon;
    this.colorParamsText = colorParamsText;
    this.thirdDivider = thirdDivider;
    this.titleBottomBarrier = titleBottomBarrier;
    this.favoriteButton = favoriteButton;
    this.measuresBarrier = measuresBarrier;
    this.hasImageIcon = hasImageIcon;
    this.secondDivider = secondDivider;
    this.measTitleText = measTitleText;
    this.rapPercentText = rapPercentText;
    this.fourthDivider = fourthDivider;
    this.statusText = statusText;
    this.endVerticalGuideline = endVerticalGuideline;
    this.multipleSellersIcon = multipleSellersIcon;
    this.noteButton = noteButton;
    this.compareButton = compareButton;
    this.favCheckboxEndBarrier = favCheckboxEndBarrier;
    this.greenStarImage = greenStarImage;
    this.listButton = listButton;
    this.pricePerCaratTitleText = pricePerCaratTitleText;
    this.buyNowImage = buyNowImage;
    this.centralHorizontalGuideline = centralHorizontalGuideline;
    this.totalPriceText = totalPriceText;
    this.subtitleText = subtitleText;
    this.originIcon = originIcon;
    this.favCheckboxTopBarrier = favCheckboxTopBarrier;
    this.addToListCheckBox = addToListCheckBox;
    this.pricePerCaratText = pricePerCaratText;
    this.companyLogo = companyLogo;
    this.companyCodeText = companyCodeText;
    this.companyLocationText = companyLocationText;
    this.promotedAd = promotedAd;
    this.priceMarkupIcon = priceMarkupIcon;
    this.firstDivider = firstDivider;
    this.primarySupplierIcon = primarySupplierIcon;
    this.totalPriceTitleText = totalPriceTitleText;
    this.priceSection = priceSection;
    this.hasVideoIcon = hasVideoIcon;
    this.titleText = titleText;
    this.companyNameText = companyNameText;
    this.gradingReportText = gradingReportText;
    this.sellerSection = sellerSection;
    this.measValueText = measValueText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the row root as
   * that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout, such as a recycled row. Lookups use
   * ViewBindings.findChildViewById, which searches beneath rootView and does not match rootView
   * itself. For example, if only iv_origin is absent, the eighteen lookups before it succeed and
   * id is left holding R.id.iv_origin. The break then skips every later lookup, and the exception
   * names that id.
   */
  @NonNull
  public static DiamondListItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every break lands just after this labeled block, on the error path, so reaching the return
    // inside it means all views were found.
    missingId: {
      id = R.id.barrier_fav_checkbox_end;
      // findChildViewById is generic, so each typed assignment casts the found view; a view of the
      // wrong class under an id throws ClassCastException here and does not break out to the
      // missing-view message.
      Barrier favCheckboxEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (favCheckboxEndBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_fav_checkbox_top;
      Barrier favCheckboxTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (favCheckboxTopBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_measures;
      Barrier measuresBarrier = ViewBindings.findChildViewById(rootView, id);
      if (measuresBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_tv_title_bottom;
      Barrier titleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomBarrier == null) {
        break missingId;
      }

      id = R.id.cb_add_to_list;
      CheckBox addToListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addToListCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_seller_section;
      ConstraintLayout sellerSection = ViewBindings.findChildViewById(rootView, id);
      if (sellerSection == null) {
        break missingId;
      }

      id = R.id.end_vertical_guideline;
      Guideline endVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_central_horizontal;
      Guideline centralHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.ib_compare;
      ImageButton compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.ib_favorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.ib_list;
      ImageButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.ib_note;
      ImageButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.iv_buy_now;
      ImageView buyNowImage = ViewBindings.findChildViewById(rootView, id);
      if (buyNowImage == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      // The layout must use RoundedImageView itself for this id, or the inferred cast on this
      // assignment fails.
      RoundedImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.iv_green_star;
      ImageView greenStarImage = ViewBindings.findChildViewById(rootView, id);
      if (greenStarImage == null) {
        break missingId;
      }

      id = R.id.iv_has_image;
      ImageView hasImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasImageIcon == null) {
        break missingId;
      }

      id = R.id.iv_has_video;
      ImageView hasVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_multiple_sellers;
      ImageView multipleSellersIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipleSellersIcon == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.iv_price_markup;
      ImageView priceMarkupIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceMarkupIcon == null) {
        break missingId;
      }

      id = R.id.iv_primary_supplier;
      ImageView primarySupplierIcon = ViewBindings.findChildViewById(rootView, id);
      if (primarySupplierIcon == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.ll_price_section;
      LinearLayout priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }

      id = R.id.tv_color_params;
      TextView colorParamsText = ViewBindings.findChildViewById(rootView, id);
      if (colorParamsText == null) {
        break missingId;
      }

      id = R.id.tv_company_code;
      TextView companyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (companyCodeText == null) {
        break missingId;
      }

      id = R.id.tv_company_location;
      TextView companyLocationText = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationText == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_grading_report;
      TextView gradingReportText = ViewBindings.findChildViewById(rootView, id);
      if (gradingReportText == null) {
        break missingId;
      }

      id = R.id.tv_meas_title;
      TextView measTitleText = ViewBindings.findChildViewById(rootView, id);
      if (measTitleText == null) {
        break missingId;
      }

      id = R.id.tv_meas_value;
      TextView measValueText = ViewBindings.findChildViewById(rootView, id);
      if (measValueText == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat;
      TextView pricePerCaratText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratText == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_title;
      TextView pricePerCaratTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratTitleText == null) {
        break missingId;
      }

      id = R.id.tv_promoted_ad;
      View promotedAd = ViewBindings.findChildViewById(rootView, id);
      if (promotedAd == null) {
        break missingId;
      }
      // The view was fetched as a plain View because it is handed to SingleTextBinding.bind, and
      // the field keeps the resulting binding. Any exception thrown there leaves this method
      // before the lookups after it run.
      SingleTextBinding binding_promotedAd = SingleTextBinding.bind(promotedAd);

      id = R.id.tv_rap_percent;
      TextView rapPercentText = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView totalPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitleText == null) {
        break missingId;
      }

      id = R.id.view_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // The id name here differs from the fourthDivider name it is bound to; keep the two in step
      // when editing the layout or this lookup.
      id = R.id.view_forth_divider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.view_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view_third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a ConstraintLayout passes every lookup and
      // then fails here with ClassCastException, not with the missing-view message. Arguments must
      // follow the constructor's parameter order.
      return new DiamondListItemBinding2((ConstraintLayout) rootView, favCheckboxEndBarrier,
          favCheckboxTopBarrier, measuresBarrier, titleBottomBarrier, addToListCheckBox,
          sellerSection, endVerticalGuideline, centralHorizontalGuideline, compareButton,
          favoriteButton, listButton, noteButton, buyNowImage, companyLogo, greenStarImage,
          hasImageIcon, hasVideoIcon, multipleSellersIcon, originIcon, priceMarkupIcon,
          primarySupplierIcon, reportIcon, priceSection, colorParamsText, companyCodeText,
          companyLocationText, companyNameText, gradingReportText, measTitleText, measValueText,
          pricePerCaratText, pricePerCaratTitleText, binding_promotedAd, rapPercentText, statusText,
          subtitleText, titleText, totalPriceText, totalPriceTitleText, firstDivider, fourthDivider,
          secondDivider, thirdDivider);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get a binding with every view present or an exception,
    // never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
