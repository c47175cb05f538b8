/*
 * Holds direct references to the views of the jewelry filters layout, so callers can reach each
 * input, label, clear icon and selector without doing their own id lookups. inflate builds the
 * view tree from R.layout.fragment_jewelry_filters, can add it to a parent, and hands the root to
 * bind. bind finds each required child by id under that root, wraps the error panel in its own
 * AlertPanelBinding, and passes everything to the constructor, which only stores the references.
 * If an id is absent, bind stops at the first one and throws a NullPointerException naming it, so
 * a binding returned by bind has every field filled. getRoot exposes that same root for the host
 * to display.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AlertPanelBinding;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.api.DiamondShapeMultiSelectView;
import com.zenvozo.jewelry.impl.R;
import com.zenvozo.jewelry.impl.widget.FixedFocusNestedScrollView;
import com.zenvozo.jewelry.impl.widget.JewelryTypeMultiSelectView;

/**
 * Every field is a public final reference set once in the constructor, so a binding stays tied to
 * the one view tree it was made from. Inflating the layout again needs a new binding.
 */
public final class FiltersBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind. It is also what getRoot returns and the
   * container under which every other field's view was found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.et_gemstone_size_from, the first id bind looks up, so if the layout lacks it
   * the error names this id before any other.
   */
  @NonNull
  public final ImeListenerEditText etGemstoneSizeFrom;

  @NonNull
  public final ImeListenerEditText etGemstoneSizeTo;

  /**
   * Found via R.id.et_price_from. This field, etPriceTo and tvPriceError come from three separate
   * ids, and bind requires each one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ImeListenerEditText etPriceFrom;

  @NonNull
  public final ImeListenerEditText etPriceTo;

  /**
   * First of three FrameLayout fields. bind looks them up in the order progress, reset, view
   * results, which is also the order in which a missing one is reported.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final FrameLayout flViewResults;

  /**
   * Start of the ImageView group, each found by its own ..._selected_clear id. The field carries
   * only the reference; any click handling is wired by whoever holds the binding.
   */
  @NonNull
  public final ImageView ivBrandSelectedClear;

  @NonNull
  public final ImageView ivCategorySelectedClear;

  @NonNull
  public final ImageView ivDeliveryLocationSelectedClear;

  @NonNull
  public final ImageView ivGemstoneShapeSelectedClear;

  @NonNull
  public final ImageView ivGemstoneTypeSelectedClear;

  @NonNull
  public final ImageView ivJewelryTypeSelectedClear;

  @NonNull
  public final ImageView ivLabReportSelectedClear;

  @NonNull
  public final ImageView ivMetalTypeSelectedClear;

  @NonNull
  public final ImageView ivShippingFromSelectedClear;

  @NonNull
  public final ImageView ivShowOnlySelectedClear;

  /**
   * Unlike the other fields this is not a View but the nested binding built by
   * AlertPanelBinding.bind from the view with R.id.layout_error, so the panel's children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  /**
   * bind only finds this view and leaves its adapter and layout manager to the caller, since
   * nothing in this class sets them.
   */
  @NonNull
  public final RecyclerView rvPriceRanges;

  /**
   * Typed as the custom FixedFocusNestedScrollView, so the view under R.id.scroll_view must be
   * that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final FixedFocusNestedScrollView scrollView;

  @NonNull
  public final TextView tvAvailabilityCommentTitle;

  @NonNull
  public final TextView tvAvailabilityStatusTitle;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvDeliveryLocationTitle;

  @NonNull
  public final TextView tvDocumentTypeTitle;

  /**
   * One of two ..._selected_count text views; the other is tvJewelryTypeSelectedCount. Both are
   * required by bind just like the titles.
   */
  @NonNull
  public final TextView tvGemstoneShapeSelectedCount;

  @NonNull
  public final TextView tvGemstoneShapeTitle;

  /**
   * Its lookup sits between the gemstone-shape title and the gemstone-size title because bind
   * follows field-name order, whatever the position of these views in the layout.
   */
  @NonNull
  public final TextView tvGemstoneSizeError;

  @NonNull
  public final TextView tvGemstoneSizeTitle;

  @NonNull
  public final TextView tvGemstoneTreatmentTitle;

  @NonNull
  public final TextView tvGemstoneTypeTitle;

  @NonNull
  public final TextView tvImageQualityTitle;

  @NonNull
  public final TextView tvJewelryQualityTitle;

  @NonNull
  public final TextView tvJewelryTypeSelectedCount;

  @NonNull
  public final TextView tvJewelryTypeTitle;

  @NonNull
  public final TextView tvLabReportTitle;

  @NonNull
  public final TextView tvMetalKaratTitle;

  @NonNull
  public final TextView tvMetalTypeTitle;

  @NonNull
  public final TextView tvPriceError;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvShippingFromTitle;

  @NonNull
  public final TextView tvShowOnlyTitle;

  @NonNull
  public final TextView tvTermsTitle;

  /**
   * Start of the selector group. Its fields are typed as MultiSelectView, MultiSelectVerticalView,
   * SingleSelectView or one of two specialised classes, and each type must match the class the
   * layout declares under that id.
   */
  @NonNull
  public final MultiSelectView viewAvailabilityCommentSelect;

  @NonNull
  public final MultiSelectView viewAvailabilityStatusSelect;

  @NonNull
  public final MultiSelectVerticalView viewBrandSelect;

  @NonNull
  public final MultiSelectVerticalView viewCategorySelect;

  @NonNull
  public final MultiSelectView viewConditionSelect;

  /**
   * The only SingleSelectView among the selectors; every other selector field has a multi-select
   * type.
   */
  @NonNull
  public final SingleSelectView viewCountrySelect;

  @NonNull
  public final MultiSelectVerticalView viewDeliveryLocationSelect;

  @NonNull
  public final MultiSelectView viewDocumentTypeSelect;

  /**
   * Typed as DiamondShapeMultiSelectView from the diamonds api package rather than a base widget,
   * so the layout entry under R.id.view_gemstone_shape_select must be that class.
   */
  @NonNull
  public final DiamondShapeMultiSelectView viewGemstoneShapeSelect;

  @NonNull
  public final MultiSelectView viewGemstoneTreatmentSelect;

  @NonNull
  public final MultiSelectVerticalView viewGemstoneTypeSelect;

  @NonNull
  public final MultiSelectView viewImageQualitySelect;

  @NonNull
  public final MultiSelectView viewJewelryQualitySelect;

  /**
   * Typed as JewelryTypeMultiSelectView from this module's widget package. Like the gemstone shape
   * selector, it has its own ..._selected_count text view and ..._selected_clear icon.
   */
  @NonNull
  public final JewelryTypeMultiSelectView viewJewelryTypeSelect;

  @NonNull
  public final MultiSelectVerticalView viewLabReportSelect;

  @NonNull
  public final MultiSelectView viewMetalKaratSelect;

  @NonNull
  public final MultiSelectVerticalView viewMetalTypeSelect;

  @NonNull
  public final MultiSelectVerticalView viewShippingFromSelect;

  @NonNull
  public final MultiSelectVerticalView viewShowOnlySelect;

  /**
   * Last field and last lookup in bind. If every earlier id is present but this one is missing,
   * the thrown message names view_terms_select.
   */
  @NonNull
  public final MultiSelectView viewTermsSelect;

  public FiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeListenerEditText etGemstoneSizeFrom,
      @NonNull ImeListenerEditText etGemstoneSizeTo, @NonNull ImeListenerEditText etPriceFrom,
      @NonNull ImeListenerEditText etPriceTo, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flReset, @NonNull FrameLayout flViewResults,
      @NonNull ImageView ivBrandSelectedClear, @NonNull ImageView ivCategorySelectedClear,
      @NonNull ImageView ivDeliveryLocationSelectedClear,
      @NonNull ImageView ivGemstoneShapeSelectedClear,
      @NonNull ImageView ivGemstoneTypeSelectedClear,
      @NonNull ImageView ivJewelryTypeSelectedClear, @NonNull ImageView ivLabReportSelectedClear,
      @NonNull ImageView ivMetalTypeSelectedClear, @NonNull ImageView ivShippingFromSelectedClear,
      @NonNull ImageView ivShowOnlySelectedClear, @NonNull AlertPanelBinding layoutError,
      @NonNull RecyclerView rvPriceRanges, @NonNull FixedFocusNestedScrollView scrollView,
      @NonNull TextView tvAvailabilityCommentTitle, @NonNull TextView tvAvailabilityStatusTitle,
      @NonNull TextView tvBrandTitle, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvConditionTitle, @NonNull TextView tvCountryTitle,
      @NonNull TextView tvDeliveryLocationTitle, @NonNull TextView tvDocumentTypeTitle,
      @NonNull TextView tvGemstoneShapeSelectedCount, @NonNull TextView tvGemstoneShapeTitle,
      @NonNull TextView tvGemstoneSizeError, @NonNull TextView tvGemstoneSizeTitle,
      @NonNull TextView tvGemstoneTreatmentTitle, @NonNull TextView tvGemstoneTypeTitle,
      @NonNull TextView tvImageQualityTitle, @NonNull TextView tvJewelryQualityTitle,
      @NonNull TextView tvJewelryTypeSelectedCount, @NonNull TextView tvJewelryTypeTitle,
      @NonNull TextView tvLabReportTitle, @NonNull TextView tvMetalKaratTitle,
      @NonNull TextView tvMetalTypeTitle, @NonNull TextView tvPriceError,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvShippingFromTitle,
      @NonNull TextView tvShowOnlyTitle, @NonNull TextView tvTermsTitle,
      @NonNull MultiSelectView viewAvailabilityCommentSelect,
      @NonNull MultiSelectView viewAvailabilityStatusSelect,
      @NonNull MultiSelectVerticalView viewBrandSelect,
      @NonNull MultiSelectVerticalView viewCategorySelect,
      @NonNull MultiSelectView viewConditionSelect, @NonNull SingleSelectView viewCountrySelect,
      @NonNull MultiSelectVerticalView viewDeliveryLocationSelect,
      @NonNull MultiSelectView viewDocumentTypeSelect,
      @NonNull DiamondShapeMultiSelectView viewGemstoneShapeSelect,
      @NonNull MultiSelectView viewGemstoneTreatmentSelect,
      @NonNull MultiSelectVerticalView viewGemstoneTypeSelect,
      @NonNull MultiSelectView viewImageQualitySelect,
      @NonNull MultiSelectView viewJewelryQualitySelect,
      @NonNull JewelryTypeMultiSelectView viewJewelryTypeSelect,
      @NonNull MultiSelectVerticalView viewLabReportSelect,
      @NonNull MultiSelectView viewMetalKaratSelect,
      @NonNull MultiSelectVerticalView viewMetalTypeSelect,
      @NonNull MultiSelectVerticalView viewShippingFromSelect,
      @NonNull MultiSelectVerticalView viewShowOnlySelect,
      @NonNull MultiSelectView viewTermsSelect) {
    // Assignments run in field order. Nothing reads the fields during construction, so their order
    // carries no dependency.
    this.rootView = rootView;
    this.etGemstoneSizeFrom = etGemstoneSizeFrom;
    this.etGemstoneSizeTo = etGemstoneSizeTo;
    this.etPriceFrom = etPriceFrom;
    this.etPriceTo = etPriceTo;
    this.flProgress = flProgress;
    this.flReset = flReset;
    this.flViewResults = flViewResults;
    this.ivBrandSelectedClear = ivBrandSelectedClear;
    this.ivCategorySelectedClear = ivCategorySelectedClear;
    this.ivDeliveryLocationSelectedClear = ivDeliveryLocationSelectedClear;
    this.ivGemstoneShapeSelectedClear = ivGemstoneShapeSelectedClear;
    this.ivGemstoneTypeSelectedClear = ivGemstoneTypeSelectedClear;
    this.ivJewelryTypeSelectedClear = ivJewelryTypeSelectedClear;
    this.ivLabReportSelectedClear = ivLabReportSelectedClear;
    this.ivMetalTypeSelectedClear = ivMetalTypeSelectedClear;
    this.ivShippingFromSelectedClear = ivShippingFromSelectedClear;
    this.ivShowOnlySelectedClear = ivShowOnlySelectedClear;
    this.layoutError = layoutError;
    this.rvPriceRanges = rvPriceRanges;
    this.scrollView = scrollView;
    this.tvAvailabilityCommentTitle = tvAvailabilityCommentTitle;
    this.tvAvailabilityStatusTitle = tvAvailabilityStatusTitle;
    this.tvBrandTitle = tvBrandTitle;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvConditionTitle = tvConditionTitle;
    this.tvCountryTitle = tvCountryTitle;
    this.tvDeliveryLocationTitle = tvDeliveryLocationTitle;
    this.tvDocumentTypeTitle = tvDocumentTypeTitle;
    this.tvGemstoneShapeSelectedCount = tvGemstoneShapeSelectedCount;
    this.tvGemstoneShapeTitle = tvGemstoneShapeTitle;
    this.tvGemstoneSizeError = tvGemstoneSizeError;
    this.tvGemstoneSizeTitle = tvGemstoneSizeTitle;
    this.tvGemstoneTreatmentTitle = tvGemstoneTreatmentTitle;
    this.tvGemstoneTypeTitle = tvGemstoneTypeTitle;
    this.tvImageQualityTitle = tvImageQualityTitle;
    this.tvJewelryQualityTitle = tvJewelryQualityTitle;
    this.tvJewelryTypeSelectedCount = tvJewelryTypeSelectedCount;
    this.tvJewelryTypeTitle = tvJewelryTypeTitle;
    this.tvLabReportTitle = tvLabReportTitle;
    this.tvMetalKaratTitle = tvMetalKaratTitle;
    this.tvMetalTypeTitle = tvMetalTypeTitle;
    this.tvPriceError = tvPriceError;
    this.tvPriceTitle = tvPriceTitle;
    this.tvShippingFromTitle = tvShippingFromTitle;
    this.tvShowOnlyTitle = tvShowOnlyTitle;
    this.tvTermsTitle = tvTermsTitle;
    this.viewAvailabilityCommentSelect = viewAvailabilityCommentSelect;
    this.viewAvailabilityStatusSelect = viewAvailabilityStatusSelect;
    this.viewBrandSelect = viewBrandSelect;
    this.viewCategorySelect = viewCategorySelect;
    this.viewConditionSelect = viewConditionSelect;
    this.viewCountrySelect = viewCountrySelect;
    this.viewDeliveryLocationSelect = viewDeliveryLocationSelect;
    this.viewDocumentTypeSelect = viewDocumentTypeSelect;
    this.viewGemstoneShapeSelect = viewGemstoneShapeSelect;
    this.viewGemstoneTreatmentSelect = viewGemstoneTreatmentSelect;
    this.viewGemstoneTypeSelect = viewGemstoneTypeSelect;
    this.viewImageQualitySelect = viewImageQualitySelect;
    this.viewJewelryQualitySelect = viewJewelryQualitySelect;
    this.viewJewelryTypeSelect = viewJewelryTypeSelect;
    this.viewLabReportSelect = viewLabReportSelect;
    this.viewMetalKaratSelect = viewMetalKaratSelect;
    this.viewMetalTypeSelect = viewMetalTypeSelect;
    this.viewShippingFromSelect = viewShippingFromSelect;
    this.viewShowOnlySelect = viewShowOnlySelect;
    this.viewTermsSelect = viewTermsSelect;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant ConstraintLayout return, so callers can use
   * layout-specific API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, because the root is a final field.
    return rootView;
  }

  /**
   * Inflates the filters layout and binds it in one step. parent may be null only when
   * attachToParent is false; with attachToParent true it must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static FiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent. A non-null parent still lets the inflater build LayoutParams for the root. For
    // example, with a container as parent and attachToParent false, root gets the container's
    // layout params but stays detached.
    View root = inflater.inflate(R.layout.fragment_jewelry_filters, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as inflating with attachToRoot
      // true, while keeping root as the value passed to bind. addView without an index appends
      // root after the parent's existing children.
      parent.addView(root);
    }
    // If bind throws for a missing id, an attached root remains in parent, since addView has
    // already run.
    return bind(root);
  }

  /**
   * Wraps an existing view tree without inflating anything. rootView must be a ConstraintLayout,
   * since the return statement casts it, and must hold every required id among its descendants.
   * findChildViewById searches rootView's children and their subtrees, not rootView itself.
   */
  @NonNull
  public static FiltersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    // A labeled plain block, not a loop. Each step sets id before its lookup, so no separate
    // variable tracks which view failed; a new lookup added without first updating id would report
    // the previous id instead.
    missingId: {
      id = R.id.et_gemstone_size_from;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // of another class under this id gives a ClassCastException here, not the missing-view
      // error.
      ImeListenerEditText etGemstoneSizeFrom = ViewBindings.findChildViewById(rootView, id);
      if (etGemstoneSizeFrom == null) {
        break missingId;
      }

      id = R.id.et_gemstone_size_to;
      ImeListenerEditText etGemstoneSizeTo = ViewBindings.findChildViewById(rootView, id);
      if (etGemstoneSizeTo == null) {
        break missingId;
      }

      id = R.id.et_price_from;
      ImeListenerEditText etPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPriceFrom == null) {
        break missingId;
      }

      id = R.id.et_price_to;
      ImeListenerEditText etPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (etPriceTo == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_reset;
      FrameLayout flReset = ViewBindings.findChildViewById(rootView, id);
      if (flReset == null) {
        break missingId;
      }

      id = R.id.fl_view_results;
      FrameLayout flViewResults = ViewBindings.findChildViewById(rootView, id);
      if (flViewResults == null) {
        break missingId;
      }

      id = R.id.iv_brand_selected_clear;
      ImageView ivBrandSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_category_selected_clear;
      ImageView ivCategorySelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCategorySelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_delivery_location_selected_clear;
      ImageView ivDeliveryLocationSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryLocationSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_gemstone_shape_selected_clear;
      ImageView ivGemstoneShapeSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivGemstoneShapeSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_gemstone_type_selected_clear;
      ImageView ivGemstoneTypeSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivGemstoneTypeSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_jewelry_type_selected_clear;
      ImageView ivJewelryTypeSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivJewelryTypeSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_lab_report_selected_clear;
      ImageView ivLabReportSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLabReportSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_metal_type_selected_clear;
      ImageView ivMetalTypeSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMetalTypeSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_shipping_from_selected_clear;
      ImageView ivShippingFromSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingFromSelectedClear == null) {
        break missingId;
      }

      id = R.id.iv_show_only_selected_clear;
      ImageView ivShowOnlySelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOnlySelectedClear == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Fetched as a plain View because the field stores a binding of the included panel rather
      // than the view itself.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run, and is discarded if a later lookup breaks out of the block.
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.rv_price_ranges;
      RecyclerView rvPriceRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceRanges == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      FixedFocusNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_availability_comment_title;
      TextView tvAvailabilityCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_availability_status_title;
      TextView tvAvailabilityStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_condition_title;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_location_title;
      TextView tvDeliveryLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_document_type_title;
      TextView tvDocumentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_shape_selected_count;
      TextView tvGemstoneShapeSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneShapeSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_shape_title;
      TextView tvGemstoneShapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneShapeTitle == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_size_error;
      TextView tvGemstoneSizeError = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneSizeError == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_size_title;
      TextView tvGemstoneSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_treatment_title;
      TextView tvGemstoneTreatmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneTreatmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_type_title;
      TextView tvGemstoneTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_quality_title;
      TextView tvImageQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageQualityTitle == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_quality_title;
      TextView tvJewelryQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryQualityTitle == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_type_selected_count;
      TextView tvJewelryTypeSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryTypeSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_type_title;
      TextView tvJewelryTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_lab_report_title;
      TextView tvLabReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_metal_karat_title;
      TextView tvMetalKaratTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalKaratTitle == null) {
        break missingId;
      }

      id = R.id.tv_metal_type_title;
      TextView tvMetalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_error;
      TextView tvPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceError == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_from_title;
      TextView tvShippingFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_only_title;
      TextView tvShowOnlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOnlyTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_title;
      TextView tvTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsTitle == null) {
        break missingId;
      }

      // The selector views are found from here on. As in every step above, a failure here skips
      // all later lookups, so at most one missing id is reported per call even if several are
      // absent.
      id = R.id.view_availability_comment_select;
      MultiSelectView viewAvailabilityCommentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailabilityCommentSelect == null) {
        break missingId;
      }

      id = R.id.view_availability_status_select;
      MultiSelectView viewAvailabilityStatusSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailabilityStatusSelect == null) {
        break missingId;
      }

      id = R.id.view_brand_select;
      MultiSelectVerticalView viewBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandSelect == null) {
        break missingId;
      }

      id = R.id.view_category_select;
      MultiSelectVerticalView viewCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorySelect == null) {
        break missingId;
      }

      id = R.id.view_condition_select;
      MultiSelectView viewConditionSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionSelect == null) {
        break missingId;
      }

      id = R.id.view_country_select;
      SingleSelectView viewCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCountrySelect == null) {
        break missingId;
      }

      id = R.id.view_delivery_location_select;
      MultiSelectVerticalView viewDeliveryLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryLocationSelect == null) {
        break missingId;
      }

      id = R.id.view_document_type_select;
      MultiSelectView viewDocumentTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_gemstone_shape_select;
      DiamondShapeMultiSelectView viewGemstoneShapeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewGemstoneShapeSelect == null) {
        break missingId;
      }

      id = R.id.view_gemstone_treatment_select;
      MultiSelectView viewGemstoneTreatmentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewGemstoneTreatmentSelect == null) {
        break missingId;
      }

      id = R.id.view_gemstone_type_select;
      MultiSelectVerticalView viewGemstoneTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewGemstoneTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_image_quality_select;
      MultiSelectView viewImageQualitySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewImageQualitySelect == null) {
        break missingId;
      }

      id = R.id.view_jewelry_quality_select;
      MultiSelectView viewJewelryQualitySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewJewelryQualitySelect == null) {
        break missingId;
      }

      id = R.id.view_jewelry_type_select;
      JewelryTypeMultiSelectView viewJewelryTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewJewelryTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_lab_report_select;
      MultiSelectVerticalView viewLabReportSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewLabReportSelect == null) {
        break missingId;
      }

      id = R.id.view_metal_karat_select;
      MultiSelectView viewMetalKaratSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewMetalKaratSelect == null) {
        break missingId;
      }

      id = R.id.view_metal_type_select;
      MultiSelectVerticalView viewMetalTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewMetalTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_shipping_from_select;
      MultiSelectVerticalView viewShippingFromSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewShippingFromSelect == null) {
        break missingId;
      }

      id = R.id.view_show_only_select;
      MultiSelectVerticalView viewShowOnlySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewShowOnlySelect == null) {
        break missingId;
      }

      id = R.id.view_terms_select;
      MultiSelectView viewTermsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTermsSelect == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null here. The
      // ConstraintLayout cast is checked at runtime: a root of another class throws
      // ClassCastException at this point, after all lookups have already passed.
      return new FiltersBinding((ConstraintLayout) rootView, etGemstoneSizeFrom, etGemstoneSizeTo,
          etPriceFrom, etPriceTo, flProgress, flReset, flViewResults, ivBrandSelectedClear,
          ivCategorySelectedClear, ivDeliveryLocationSelectedClear, ivGemstoneShapeSelectedClear,
          ivGemstoneTypeSelectedClear, ivJewelryTypeSelectedClear, ivLabReportSelectedClear,
          ivMetalTypeSelectedClear, ivShippingFromSelectedClear, ivShowOnlySelectedClear,
          binding_layoutError, rvPriceRanges, scrollView, tvAvailabilityCommentTitle,
          tvAvailabilityStatusTitle, tvBrandTitle, tvCategoryTitle, tvConditionTitle,
          tvCountryTitle, tvDeliveryLocationTitle, tvDocumentTypeTitle,
          tvGemstoneShapeSelectedCount, tvGemstoneShapeTitle, tvGemstoneSizeError,
          tvGemstoneSizeTitle, tvGemstoneTreatmentTitle, tvGemstoneTypeTitle, tvImageQualityTitle,
          tvJewelryQualityTitle, tvJewelryTypeSelectedCount, tvJewelryTypeTitle, tvLabReportTitle,
          tvMetalKaratTitle, tvMetalTypeTitle, tvPriceError, tvPriceTitle, tvShippingFromTitle,
          tvShowOnlyTitle, tvTermsTitle, viewAvailabilityCommentSelect, viewAvailabilityStatusSelect,
          viewBrandSelect, viewCategorySelect, viewConditionSelect, viewCountrySelect,
          viewDeliveryLocationSelect, viewDocumentTypeSelect, viewGemstoneShapeSelect,
          viewGemstoneTreatmentSelect, viewGemstoneTypeSelect, viewImageQualitySelect,
          viewJewelryQualitySelect, viewJewelryTypeSelect, viewLabReportSelect,
          viewMetalKaratSelect, viewMetalTypeSelect, viewShippingFromSelect, viewShowOnlySelect,
          viewTermsSelect);
    }
    // Runs only after a break. getResourceName turns the integer id into its full name in
    // package:type/entry form, so a missing fl_reset becomes <package>:id/fl_reset.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. The message is the fixed prefix followed by
    // that name, for example Missing required view with ID: <package>:id/fl_reset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
