/*
 * Wraps the view tree of the fragment_jewelry_upload_edit layout in one object whose public final
 * fields point straight at the form's checkbox, text inputs, section dividers, frame layouts,
 * lists, scroll views, labels and selection widgets. Control runs one way: either inflate overload
 * builds the tree from the layout resource and may attach it to a parent, then hands the root to
 * bind. bind finds each child by resource id in field order and passes every reference to the
 * constructor. The error panel in the layout is wrapped in its own AlertPanelBinding rather than
 * kept as a bare view. If any required id is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so bind never returns a partly filled binding.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.jewelry.impl.R;
import com.zenvozo.jewelry.impl.widget.FixedFocusScrollView;
import com.zenvozo.jewelry.impl.widget.JewelryTypeSingleSelectView;

/**
 * Implements ViewBinding so callers reach the form's root through getRoot(). The class is final
 * and holds no state beyond its fields, each of which is assigned once in the constructor and
 * never reassigned.
 */
public final class FragmentJewelryUploadEditBinding implements ViewBinding {
  /**
   * Root of the tree: the same view object handed to bind, cast there to ConstraintLayout. getRoot
   * returns it, and every other view in this class is looked up beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under checkbox_free_worldwide_shipping. It is the first lookup in bind, so a layout
   * lacking it reports this id even when later ids are missing too.
   */
  @NonNull
  public final CheckBox checkboxFreeWorldwideShipping;

  /**
   * Found under cl_jewelry_form and typed ConstraintLayout like the root. It is reached by id
   * lookup, while rootView is simply the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clJewelryForm;

  /**
   * The eight SectionDividerView fields from here on are each found under the matching divider_*
   * id. Because they share one class, swapping two of them in the constructor's argument list
   * would still compile but wire the wrong divider to the field.
   */
  @NonNull
  public final SectionDividerView dividerAdditional;

  @NonNull
  public final SectionDividerView dividerDescription;

  @NonNull
  public final SectionDividerView dividerDocuments;

  @NonNull
  public final SectionDividerView dividerImages;

  @NonNull
  public final SectionDividerView dividerLinks;

  @NonNull
  public final SectionDividerView dividerMetalAndGemstone;

  @NonNull
  public final SectionDividerView dividerPriceAndLocation;

  @NonNull
  public final SectionDividerView dividerProductInfo;

  /**
   * The eleven ImeListenerEditText fields from here on map to et_* ids with the same words in
   * snake case, for example etNumberItemsInStock to et_number_items_in_stock. bind types each
   * lookup as this subclass, so the layout must declare that class at those ids.
   */
  @NonNull
  public final ImeListenerEditText etDesignMaker;

  @NonNull
  public final ImeListenerEditText etItemDescription;

  @NonNull
  public final ImeListenerEditText etItemTitle;

  @NonNull
  public final ImeListenerEditText etKeywords;

  @NonNull
  public final ImeListenerEditText etMeasurements;

  @NonNull
  public final ImeListenerEditText etMinimumOrder;

  @NonNull
  public final ImeListenerEditText etNumberItemsInStock;

  @NonNull
  public final ImeListenerEditText etRingSize;

  @NonNull
  public final ImeListenerEditText etStockNumber;

  @NonNull
  public final ImeListenerEditText etSupplierComments;

  @NonNull
  public final ImeListenerEditText etTotalJewelryWeight;

  /**
   * flProgress, flReset and flUpload are plain FrameLayout containers under fl_progress, fl_reset
   * and fl_upload; this class only holds them and attaches no listeners.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final FrameLayout flUpload;

  /**
   * Not a View but a nested binding: bind finds the view under layout_error and passes it to
   * AlertPanelBinding.bind, so the panel's own children are reached through this object rather
   * than by further lookups here.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  /**
   * rvDocuments and rvImages are the RecyclerViews under rv_documents and rv_images. This class
   * sets no adapter or layout manager on them, so that setup falls to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * Typed as the FixedFocusScrollView widget from the jewelry module and found under sv_container;
   * the layout must declare that exact class there.
   */
  @NonNull
  public final FixedFocusScrollView svContainer;

  /**
   * HorizontalScrollView under sv_visibility, a separate container from svContainer with its own
   * id.
   */
  @NonNull
  public final HorizontalScrollView svVisibility;

  /**
   * TextView fields from here through tvVisibility each map to the tv_* id with the same words in
   * snake case, for example tvItemTitleError to tv_item_title_error. bind reads them in this same
   * field order.
   */
  @NonNull
  public final TextView tvAdditionalDeliveryLocation;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvAvailabilityForMemo;

  @NonNull
  public final TextView tvAvailabilityTitle;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvDesignMakerTitle;

  @NonNull
  public final TextView tvDesignerError;

  @NonNull
  public final TextView tvGemstoneTypeTitle;

  @NonNull
  public final TextView tvItemDescError;

  @NonNull
  public final TextView tvItemDescriptionTitle;

  @NonNull
  public final TextView tvItemTitleError;

  @NonNull
  public final TextView tvItemTitleTitle;

  @NonNull
  public final TextView tvItemTypeError;

  @NonNull
  public final TextView tvJewelryCategoryTitle;

  @NonNull
  public final TextView tvJewelryQuality;

  @NonNull
  public final TextView tvJewelryTypeTitle;

  @NonNull
  public final TextView tvKeywordsError;

  @NonNull
  public final TextView tvKeywordsTitle;

  @NonNull
  public final TextView tvMeasurementsError;

  @NonNull
  public final TextView tvMeasurementsTitle;

  /**
   * tvMetalKarat and tvJewelryQuality carry no Title suffix, unlike the labels around them; their
   * ids, tv_metal_karat and tv_jewelry_quality, match the field names as written.
   */
  @NonNull
  public final TextView tvMetalKarat;

  @NonNull
  public final TextView tvMetalTypeTitle;

  @NonNull
  public final TextView tvMinimumOrderTitle;

  @NonNull
  public final TextView tvNumberItemsInStockTitle;

  @NonNull
  public final TextView tvOwnStock;

  @NonNull
  public final TextView tvPriceAndDeliveryLocationTitle;

  @NonNull
  public final TextView tvPrivate;

  /**
   * tvResetCancel and tvUploadSave are found by their own ids, separately from flReset and
   * flUpload; bind does not relate any of these four views to one another.
   */
  @NonNull
  public final TextView tvResetCancel;

  @NonNull
  public final TextView tvRingSize;

  @NonNull
  public final TextView tvShareable;

  @NonNull
  public final TextView tvShippingError;

  @NonNull
  public final TextView tvStockNumberError;

  @NonNull
  public final TextView tvStockNumberTitle;

  @NonNull
  public final TextView tvStyleTitle;

  @NonNull
  public final TextView tvSupplierCommentError;

  @NonNull
  public final TextView tvSupplierCommentsTitle;

  @NonNull
  public final TextView tvTotalJewelryWeightTitle;

  @NonNull
  public final TextView tvUploadSave;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvVisibility;

  /**
   * The view_* fields from here on use four selection widget classes (MultiSelectVerticalView,
   * MultiSelectView, SingleSelectView and JewelryTypeSingleSelectView) plus plain EditText. Each
   * declared type must match the view the layout puts at that id.
   */
  @NonNull
  public final MultiSelectVerticalView viewAdditionalDeliveryLocation;

  /**
   * Held as a plain EditText, not as one of the selection widgets, although its id,
   * view_brand_select, follows the same view_*_select pattern.
   */
  @NonNull
  public final EditText viewBrandSelect;

  @NonNull
  public final SingleSelectView viewConditionSelect;

  @NonNull
  public final MultiSelectVerticalView viewGemstoneTypeSelect;

  @NonNull
  public final MultiSelectVerticalView viewJewelryCategorySelect;

  @NonNull
  public final MultiSelectView viewJewelryQualitySelect;

  /**
   * Uses JewelryTypeSingleSelectView from the jewelry module rather than the base SingleSelectView
   * that viewConditionSelect uses.
   */
  @NonNull
  public final JewelryTypeSingleSelectView viewJewelryTypeSelect;

  @NonNull
  public final MultiSelectVerticalView viewLinkSelect;

  @NonNull
  public final MultiSelectView viewMetalKaratSelect;

  @NonNull
  public final MultiSelectVerticalView viewMetalTypeSelect;

  /**
   * A second plain EditText among the selection fields, found under
   * view_price_and_shipping_location_select.
   */
  @NonNull
  public final EditText viewPriceAndShippingLocationSelect;

  @NonNull
  public final MultiSelectVerticalView viewStyleSelect;

  /**
   * Takes one argument per field, in the same order as the field declarations. bind is the method
   * in this class that calls it, after all of its lookups have succeeded.
   */
  public FragmentJewelryUploadEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxFreeWorldwideShipping, @NonNull ConstraintLayout clJewelryForm,
      @NonNull SectionDividerView dividerAdditional, @NonNull SectionDividerView dividerDescription,
      @NonNull SectionDividerView dividerDocuments, @NonNull SectionDividerView dividerImages,
      @NonNull SectionDividerView dividerLinks,
      @NonNull SectionDividerView dividerMetalAndGemstone,
      @NonNull SectionDividerView dividerPriceAndLocation,
      @NonNull SectionDividerView dividerProductInfo, @NonNull ImeListenerEditText etDesignMaker,
      @NonNull ImeListenerEditText etItemDescription, @NonNull ImeListenerEditText etItemTitle,
      @NonNull ImeListenerEditText etKeywords, @NonNull ImeListenerEditText etMeasurements,
      @NonNull ImeListenerEditText etMinimumOrder,
      @NonNull ImeListenerEditText etNumberItemsInStock, @NonNull ImeListenerEditText etRingSize,
      @NonNull ImeListenerEditText etStockNumber, @NonNull ImeListenerEditText etSupplierComments,
      @NonNull ImeListenerEditText etTotalJewelryWeight, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flReset, @NonNull FrameLayout flUpload,
      @NonNull AlertPanelBinding layoutError, @NonNull RecyclerView rvDocuments,
      @NonNull RecyclerView rvImages, @NonNull FixedFocusScrollView svContainer,
      @NonNull HorizontalScrollView svVisibility,
      @NonNull TextView tvAdditionalDeliveryLocation, @NonNull TextView tvAvailability,
      @NonNull TextView tvAvailabilityForMemo, @NonNull TextView tvAvailabilityTitle,
      @NonNull TextView tvBrandTitle, @NonNull TextView tvConditionTitle,
      @NonNull TextView tvDesignMakerTitle, @NonNull TextView tvDesignerError,
      @NonNull TextView tvGemstoneTypeTitle, @NonNull TextView tvItemDescError,
      @NonNull TextView tvItemDescriptionTitle, @NonNull TextView tvItemTitleError,
      @NonNull TextView tvItemTitleTitle, @NonNull TextView tvItemTypeError,
      @NonNull TextView tvJewelryCategoryTitle, @NonNull TextView tvJewelryQuality,
      @NonNull TextView tvJewelryTypeTitle, @NonNull TextView tvKeywordsError,
      @NonNull TextView tvKeywordsTitle, @NonNull TextView tvMeasurementsError,
      @NonNull TextView tvMeasurementsTitle, @NonNull TextView tvMetalKarat,
      @NonNull TextView tvMetalTypeTitle, @NonNull TextView tvMinimumOrderTitle,
      @NonNull TextView tvNumberItemsInStockTitle, @NonNull TextView tvOwnStock,
      @NonNull TextView tvPriceAndDeliveryLocationTitle, @NonNull TextView tvPrivate,
      @NonNull TextView tvResetCancel, @NonNull TextView tvRingSize,
      @NonNull TextView tvShareable, @NonNull TextView tvShippingError,
      @NonNull TextView tvStockNumberError, @NonNull TextView tvStockNumberTitle,
      @NonNull TextView tvStyleTitle, @NonNull TextView tvSupplierCommentError,
      @NonNull TextView tvSupplierCommentsTitle, @NonNull TextView tvTotalJewelryWeightTitle,
      @NonNull TextView tvUploadSave, @NonNull TextView tvUrl, @NonNull TextView tvVisibility,
      @NonNull MultiSelectVerticalView viewAdditionalDeliveryLocation,
      @NonNull EditText viewBrandSelect, @NonNull SingleSelectView viewConditionSelect,
      @NonNull MultiSelectVerticalView viewGemstoneTypeSelect,
      @NonNull MultiSelectVerticalView viewJewelryCategorySelect,
      @NonNull MultiSelectView viewJewelryQualitySelect,
      @NonNull JewelryTypeSingleSelectView viewJewelryTypeSelect,
      @NonNull MultiSelectVerticalView viewLinkSelect, @NonNull MultiSelectView viewMetalKaratSelect,
      @NonNull MultiSelectVerticalView viewMetalTypeSelect,
      @NonNull EditText viewPriceAndShippingLocationSelect,
      @NonNull MultiSelectVerticalView viewStyleSelect) {
    // Assignments only: the constructor checks nothing, and the @NonNull marks serve tools, not
    // runtime checks. A null passed here directly would be stored as is. bind passes only
    // references it has null-checked, plus the AlertPanelBinding it built.
    this.rootView = rootView;
    this.checkboxFreeWorldwideShipping = checkboxFreeWorldwideShipping;
    this.clJewelryForm = clJewelryForm;
    this.dividerAdditional = dividerAdditional;
    this.dividerDescription = dividerDescription;
    this.dividerDocuments = dividerDocuments;
    this.dividerImages = dividerImages;
    this.dividerLinks = dividerLinks;
    this.dividerMetalAndGemstone = dividerMetalAndGemstone;
    this.dividerPriceAndLocation = dividerPriceAndLocation;
    this.dividerProductInfo = dividerProductInfo;
    this.etDesignMaker = etDesignMaker;
    this.etItemDescription = etItemDescription;
    this.etItemTitle = etItemTitle;
    this.etKeywords = etKeywords;
    this.etMeasurements = etMeasurements;
    this.etMinimumOrder = etMinimumOrder;
    this.etNumberItemsInStock = etNumberItemsInStock;
    this.etRingSize = etRingSize;
    this.etStockNumber = etStockNumber;
    this.etSupplierComments = etSupplierComments;
    this.etTotalJewelryWeight = etTotalJewelryWeight;
    this.flProgress = flProgress;
    this.flReset = flReset;
    this.flUpload = flUpload;
    this.layoutError = layoutError;
    this.rvDocuments = rvDocuments;
    this.rvImages = rvImages;
    this.svContainer = svContainer;
    this.svVisibility = svVisibility;
    this.tvAdditionalDeliveryLocation = tvAdditionalDeliveryLocation;
    this.tvAvailability = tvAvailability;
    this.tvAvailabilityForMemo = tvAvailabilityForMemo;
    this.tvAvailabilityTitle = tvAvailabilityTitle;
    this.tvBrandTitle = tvBrandTitle;
    this.tvConditionTitle = tvConditionTitle;
    this.tvDesignMakerTitle = tvDesignMakerTitle;
    this.tvDesignerError = tvDesignerError;
    this.tvGemstoneTypeTitle = tvGemstoneTypeTitle;
    this.tvItemDescError = tvItemDescError;
    this.tvItemDescriptionTitle = tvItemDescriptionTitle;
    this.tvItemTitleError = tvItemTitleError;
    this.tvItemTitleTitle = tvItemTitleTitle;
    this.tvItemTypeError = tvItemTypeError;
    this.tvJewelryCategoryTitle = tvJewelryCategoryTitle;
    this.tvJewelryQuality = tvJewelryQuality;
    this.tvJewelryTypeTitle = tvJewelryTypeTitle;
    this.tvKeywordsError = tvKeywordsError;
    this.tvKeywordsTitle = tvKeywordsTitle;
    this.tvMeasurementsError = tvMeasurementsError;
    this.tvMeasurementsTitle = tvMeasurementsTitle;
    this.tvMetalKarat = tvMetalKarat;
    this.tvMetalTypeTitle = tvMetalTypeTitle;
    this.tvMinimumOrderTitle = tvMinimumOrderTitle;
    this.tvNumberItemsInStockTitle = tvNumberItemsInStockTitle;
    this.tvOwnStock = tvOwnStock;
    this.tvPriceAndDeliveryLocationTitle = tvPriceAndDeliveryLocationTitle;
    this.tvPrivate = tvPrivate;
    this.tvResetCancel = tvResetCancel;
    this.tvRingSize = tvRingSize;
    this.tvShareable = tvShareable;
    this.tvShippingError = tvShippingError;
    this.tvStockNumberError = tvStockNumberError;
    this.tvStockNumberTitle = tvStockNumberTitle;
    this.tvStyleTitle = tvStyleTitle;
    this.tvSupplierCommentError = tvSupplierCommentError;
    this.tvSupplierCommentsTitle = tvSupplierCommentsTitle;
    this.tvTotalJewelryWeightTitle = tvTotalJewelryWeightTitle;
    this.tvUploadSave = tvUploadSave;
    this.tvUrl = tvUrl;
    this.tvVisibility = tvVisibility;
    this.viewAdditionalDeliveryLocation = viewAdditionalDeliveryLocation;
    this.viewBrandSelect = viewBrandSelect;
    this.viewConditionSelect = viewConditionSelect;
    this.viewGemstoneTypeSelect = viewGemstoneTypeSelect;
    this.viewJewelryCategorySelect = viewJewelryCategorySelect;
    this.viewJewelryQualitySelect = viewJewelryQualitySelect;
    this.viewJewelryTypeSelect = viewJewelryTypeSelect;
    this.viewLinkSelect = viewLinkSelect;
    this.viewMetalKaratSelect = viewMetalKaratSelect;
    this.viewMetalTypeSelect = viewMetalTypeSelect;
    this.viewPriceAndShippingLocationSelect = viewPriceAndShippingLocationSelect;
    this.viewStyleSelect = viewStyleSelect;
  }

  /**
   * Satisfies ViewBinding by returning the root held since construction. The override narrows the
   * return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach. The returned root has
   * no parent and no layout params derived from one, so the caller must place it in a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentJewelryUploadEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the parent.addView branch in the other overload
    // is skipped, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. Passing attachToParent true
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentJewelryUploadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent is still used by LayoutInflater to create matching layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_jewelry_upload_edit, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view in both
    // cases, which is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree, such as one inflated elsewhere. rootView must be a
   * ConstraintLayout that contains every id looked up below; lookups run in field order and stop
   * at the first null.
   */
  @NonNull
  public static FragmentJewelryUploadEditBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // The labeled block gives every failure one exit: each break jumps past the return to the
    // error code after the block, with id still holding the lookup that failed. For example, if
    // both fl_reset and tv_url are absent, fl_reset is checked first, so the error names fl_reset.
    missingId: {
      id = R.id.checkbox_free_worldwide_shipping;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment. A view
      // of another class under this id throws ClassCastException rather than taking the null
      // branch, and the same holds for every typed lookup below.
      CheckBox checkboxFreeWorldwideShipping = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFreeWorldwideShipping == null) {
        break missingId;
      }

      // Each step below repeats one pattern: set id first, then look it up, then break on null.
      // Keeping the assignment before the lookup is what lets the error message name the right id.
      id = R.id.cl_jewelry_form;
      ConstraintLayout clJewelryForm = ViewBindings.findChildViewById(rootView, id);
      if (clJewelryForm == null) {
        break missingId;
      }

      id = R.id.divider_additional;
      SectionDividerView dividerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditional == null) {
        break missingId;
      }

      id = R.id.divider_description;
      SectionDividerView dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.divider_documents;
      SectionDividerView dividerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (dividerDocuments == null) {
        break missingId;
      }

      id = R.id.divider_images;
      SectionDividerView dividerImages = ViewBindings.findChildViewById(rootView, id);
      if (dividerImages == null) {
        break missingId;
      }

      id = R.id.divider_links;
      SectionDividerView dividerLinks = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinks == null) {
        break missingId;
      }

      id = R.id.divider_metal_and_gemstone;
      SectionDividerView dividerMetalAndGemstone = ViewBindings.findChildViewById(rootView, id);
      if (dividerMetalAndGemstone == null) {
        break missingId;
      }

      id = R.id.divider_price_and_location;
      SectionDividerView dividerPriceAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerPriceAndLocation == null) {
        break missingId;
      }

      id = R.id.divider_product_info;
      SectionDividerView dividerProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerProductInfo == null) {
        break missingId;
      }

      // The et_* lookups start here; each must find an ImeListenerEditText, matching the field's
      // declared type.
      id = R.id.et_design_maker;
      ImeListenerEditText etDesignMaker = ViewBindings.findChildViewById(rootView, id);
      if (etDesignMaker == null) {
        break missingId;
      }

      id = R.id.et_item_description;
      ImeListenerEditText etItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (etItemDescription == null) {
        break missingId;
      }

      id = R.id.et_item_title;
      ImeListenerEditText etItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (etItemTitle == null) {
        break missingId;
      }

      id = R.id.et_keywords;
      ImeListenerEditText etKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etKeywords == null) {
        break missingId;
      }

      id = R.id.et_measurements;
      ImeListenerEditText etMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (etMeasurements == null) {
        break missingId;
      }

      id = R.id.et_minimum_order;
      ImeListenerEditText etMinimumOrder = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumOrder == null) {
        break missingId;
      }

      id = R.id.et_number_items_in_stock;
      ImeListenerEditText etNumberItemsInStock = ViewBindings.findChildViewById(rootView, id);
      if (etNumberItemsInStock == null) {
        break missingId;
      }

      id = R.id.et_ring_size;
      ImeListenerEditText etRingSize = ViewBindings.findChildViewById(rootView, id);
      if (etRingSize == null) {
        break missingId;
      }

      id = R.id.et_stock_number;
      ImeListenerEditText etStockNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStockNumber == null) {
        break missingId;
      }

      id = R.id.et_supplier_comments;
      ImeListenerEditText etSupplierComments = ViewBindings.findChildViewById(rootView, id);
      if (etSupplierComments == null) {
        break missingId;
      }

      id = R.id.et_total_jewelry_weight;
      ImeListenerEditText etTotalJewelryWeight = ViewBindings.findChildViewById(rootView, id);
      if (etTotalJewelryWeight == null) {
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

      id = R.id.fl_upload;
      FrameLayout flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Looked up as a plain View because only AlertPanelBinding knows the panel's inner
      // structure; the null check still applies, so a missing layout_error takes the same error
      // path as any other missing id.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The panel is wrapped right after its null check and before the remaining lookups. Anything
      // AlertPanelBinding.bind throws is not caught here and leaves this method directly, not
      // through the missing-id path.
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.rv_documents;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // Like every other id, sv_container is searched for from rootView; views nested inside this
      // scroll container are still looked up from rootView, not from it.
      id = R.id.sv_container;
      FixedFocusScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.sv_visibility;
      HorizontalScrollView svVisibility = ViewBindings.findChildViewById(rootView, id);
      if (svVisibility == null) {
        break missingId;
      }

      // The tv_* lookups start here and follow the TextView field order; a missing label or error
      // text fails bind just as a missing input does.
      id = R.id.tv_additional_delivery_location;
      TextView tvAdditionalDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tv_availability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tv_availability_for_memo;
      TextView tvAvailabilityForMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityForMemo == null) {
        break missingId;
      }

      id = R.id.tv_availability_title;
      TextView tvAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tv_condition_title;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_design_maker_title;
      TextView tvDesignMakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignMakerTitle == null) {
        break missingId;
      }

      id = R.id.tv_designer_error;
      TextView tvDesignerError = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerError == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_type_title;
      TextView tvGemstoneTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_desc_error;
      TextView tvItemDescError = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescError == null) {
        break missingId;
      }

      id = R.id.tv_item_description_title;
      TextView tvItemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title_error;
      TextView tvItemTitleError = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleError == null) {
        break missingId;
      }

      id = R.id.tv_item_title_title;
      TextView tvItemTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_type_error;
      TextView tvItemTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTypeError == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_category_title;
      TextView tvJewelryCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_quality;
      TextView tvJewelryQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryQuality == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_type_title;
      TextView tvJewelryTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJewelryTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_keywords_error;
      TextView tvKeywordsError = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordsError == null) {
        break missingId;
      }

      id = R.id.tv_keywords_title;
      TextView tvKeywordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordsTitle == null) {
        break missingId;
      }

      id = R.id.tv_measurements_error;
      TextView tvMeasurementsError = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementsError == null) {
        break missingId;
      }

      id = R.id.tv_measurements_title;
      TextView tvMeasurementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementsTitle == null) {
        break missingId;
      }

      id = R.id.tv_metal_karat;
      TextView tvMetalKarat = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalKarat == null) {
        break missingId;
      }

      id = R.id.tv_metal_type_title;
      TextView tvMetalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_minimum_order_title;
      TextView tvMinimumOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_items_in_stock_title;
      TextView tvNumberItemsInStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberItemsInStockTitle == null) {
        break missingId;
      }

      id = R.id.tv_own_stock;
      TextView tvOwnStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnStock == null) {
        break missingId;
      }

      id = R.id.tv_price_and_delivery_location_title;
      TextView tvPriceAndDeliveryLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAndDeliveryLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_reset_cancel;
      TextView tvResetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvResetCancel == null) {
        break missingId;
      }

      id = R.id.tv_ring_size;
      TextView tvRingSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRingSize == null) {
        break missingId;
      }

      id = R.id.tv_shareable;
      TextView tvShareable = ViewBindings.findChildViewById(rootView, id);
      if (tvShareable == null) {
        break missingId;
      }

      id = R.id.tv_shipping_error;
      TextView tvShippingError = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingError == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_error;
      TextView tvStockNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberError == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_title;
      TextView tvStockNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_style_title;
      TextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle == null) {
        break missingId;
      }

      id = R.id.tv_supplier_comment_error;
      TextView tvSupplierCommentError = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierCommentError == null) {
        break missingId;
      }

      id = R.id.tv_supplier_comments_title;
      TextView tvSupplierCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierCommentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_jewelry_weight_title;
      TextView tvTotalJewelryWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJewelryWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_save;
      TextView tvUploadSave = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSave == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tv_visibility;
      TextView tvVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibility == null) {
        break missingId;
      }

      // The view_* lookups start here; the classes requested must match the declared field types,
      // or the assignment's cast fails.
      id = R.id.view_additional_delivery_location;
      MultiSelectVerticalView viewAdditionalDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewAdditionalDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.view_brand_select;
      EditText viewBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandSelect == null) {
        break missingId;
      }

      id = R.id.view_condition_select;
      SingleSelectView viewConditionSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewConditionSelect == null) {
        break missingId;
      }

      id = R.id.view_gemstone_type_select;
      MultiSelectVerticalView viewGemstoneTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewGemstoneTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_jewelry_category_select;
      MultiSelectVerticalView viewJewelryCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewJewelryCategorySelect == null) {
        break missingId;
      }

      id = R.id.view_jewelry_quality_select;
      MultiSelectView viewJewelryQualitySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewJewelryQualitySelect == null) {
        break missingId;
      }

      // Requests the jewelry module's JewelryTypeSingleSelectView, so a base SingleSelectView
      // declared at this id in the layout would not satisfy the lookup.
      id = R.id.view_jewelry_type_select;
      JewelryTypeSingleSelectView viewJewelryTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewJewelryTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_link_select;
      MultiSelectVerticalView viewLinkSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkSelect == null) {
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

      id = R.id.view_price_and_shipping_location_select;
      EditText viewPriceAndShippingLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceAndShippingLocationSelect == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id was found, so each constructor
      // argument is non-null unless AlertPanelBinding.bind returned null.
      id = R.id.view_style_select;
      MultiSelectVerticalView viewStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleSelect == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only after every lookup has succeeded, so a
      // root of another class fails here with ClassCastException. The argument order must match
      // the constructor's; many arguments share a type, so a misordered pair would still compile.
      return new FragmentJewelryUploadEditBinding((ConstraintLayout) rootView,
          checkboxFreeWorldwideShipping, clJewelryForm, dividerAdditional, dividerDescription,
          dividerDocuments, dividerImages, dividerLinks, dividerMetalAndGemstone,
          dividerPriceAndLocation, dividerProductInfo, etDesignMaker, etItemDescription, etItemTitle,
          etKeywords, etMeasurements, etMinimumOrder, etNumberItemsInStock, etRingSize,
          etStockNumber, etSupplierComments, etTotalJewelryWeight, flProgress, flReset, flUpload,
          binding_layoutError, rvDocuments, rvImages, svContainer, svVisibility,
          tvAdditionalDeliveryLocation, tvAvailability, tvAvailabilityForMemo, tvAvailabilityTitle,
          tvBrandTitle, tvConditionTitle, tvDesignMakerTitle, tvDesignerError, tvGemstoneTypeTitle,
          tvItemDescError, tvItemDescriptionTitle, tvItemTitleError, tvItemTitleTitle,
          tvItemTypeError, tvJewelryCategoryTitle, tvJewelryQuality, tvJewelryTypeTitle,
          tvKeywordsError, tvKeywordsTitle, tvMeasurementsError, tvMeasurementsTitle, tvMetalKarat,
          tvMetalTypeTitle, tvMinimumOrderTitle, tvNumberItemsInStockTitle, tvOwnStock,
          tvPriceAndDeliveryLocationTitle, tvPrivate, tvResetCancel, tvRingSize, tvShareable,
          tvShippingError, tvStockNumberError, tvStockNumberTitle, tvStyleTitle,
          tvSupplierCommentError, tvSupplierCommentsTitle, tvTotalJewelryWeightTitle, tvUploadSave,
          tvUrl, tvVisibility, viewAdditionalDeliveryLocation, viewBrandSelect, viewConditionSelect,
          viewGemstoneTypeSelect, viewJewelryCategorySelect, viewJewelryQualitySelect,
          viewJewelryTypeSelect, viewLinkSelect, viewMetalKaratSelect, viewMetalTypeSelect,
          viewPriceAndShippingLocationSelect, viewStyleSelect);
    }
    // Reached only through a break, with id left at the first missing view. getResourceName turns
    // the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so callers see which required view is
    // absent rather than a bare numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
