/*
 * Gives callers typed, non-null handles to the views of the fragment_find_parcels layout, so they
 * read fields instead of looking views up by id. Control runs from inflate, which builds the
 * layout, to bind, which finds each required id below the root and passes every view to the
 * constructor. The constructor only stores these views in final fields. If any id is absent, bind
 * throws a NullPointerException naming that id, so an instance never exists with some fields
 * unfilled. getRoot returns the root ConstraintLayout. The instance holds no other state and needs
 * no call order once built.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.zenvozo.base.presentation.widget.BoxedCheckbox;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.ImeListenerEditTextWithSuffix;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SelectRangeView;
import com.zenvozo.diamonds.api.DiamondShapeMultiSelectView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding obliges getRoot to return the top view of the layout. Every field is
 * final and set once in the constructor, so an instance is a fixed snapshot of one inflated
 * layout. A second inflate or bind yields a separate instance over separate views.
 */
public final class FragmentFindParcelsBinding implements ViewBinding {
  /**
   * Holds the same object that bind receives, cast to ConstraintLayout. Because of that cast, the
   * layout's top element must be a ConstraintLayout, or bind fails with a ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id b_primary_supplier. Field names here do not always match their ids, so trace a
   * view into the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final BoxedCheckbox primarySupplierCheckbox;

  @NonNull
  public final ConstraintLayout resetLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Pieces per carat is the only From/To pair typed ImeListenerEditText. The pairs that follow use
   * ImeListenerEditTextWithSuffix, so code that treats all range inputs alike must allow for both
   * classes.
   */
  @NonNull
  public final ImeListenerEditText piecesPerCaratFrom;

  @NonNull
  public final ImeListenerEditText piecesPerCaratTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix pricePerCaratFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix pricePerCaratTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix rapPercentFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix rapPercentTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix sizeFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix sizeTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalPriceFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalPriceTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalSizeFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalSizeTo;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that draw nothing and only give other views
   * a position to attach to. They are bound here like any other view, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Barrier piecesPerCaratBarrier;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final Barrier pricePerCaratBarrier;

  @NonNull
  public final Barrier priceTotalBarrier;

  /**
   * Bound from sc_search_basic; it is a NestedScrollView, unlike the other containers, which are
   * ConstraintLayouts.
   */
  @NonNull
  public final NestedScrollView scSearchBasic;

  @NonNull
  public final Barrier totalPriceBarrier;

  /**
   * Bound from tv_clarity_selected_count, not from an id named like the field; colorCount follows
   * the same pattern with tv_color_selected_count.
   */
  @NonNull
  public final TextView clarityCount;

  @NonNull
  public final TextView clarityTitle;

  @NonNull
  public final TextView colorCount;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView parcelTypeTitle;

  /**
   * Each numeric range has a From and a To error TextView, but word order varies: pieces and size
   * use names like piecesErrorFrom, while price per carat, rap percent and total price use names
   * like pricePerCaratFromError.
   */
  @NonNull
  public final TextView piecesErrorFrom;

  @NonNull
  public final TextView piecesErrorTo;

  @NonNull
  public final TextView piecesTitle;

  @NonNull
  public final TextView pricePerCaratFromError;

  @NonNull
  public final TextView pricePerCaratTitle;

  @NonNull
  public final TextView pricePerCaratToError;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView rapPercentFromError;

  @NonNull
  public final TextView rapPercentTitle;

  @NonNull
  public final TextView rapPercentToError;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView shapeError;

  @NonNull
  public final TextView shapeGiaHint;

  @NonNull
  public final TextView shapeSelectedCount;

  @NonNull
  public final TextView shapeTitle;

  @NonNull
  public final TextView showOnlyTitle;

  @NonNull
  public final TextView sieveTitle;

  @NonNull
  public final TextView sizeErrorFrom;

  @NonNull
  public final TextView sizeErrorTo;

  @NonNull
  public final TextView sizeTitle;

  @NonNull
  public final TextView totalPriceFromError;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceToError;

  @NonNull
  public final TextView totalSizeErrorFrom;

  @NonNull
  public final TextView totalSizeErrorTo;

  @NonNull
  public final TextView totalSizeTitle;

  /**
   * Three SelectRangeView fields cover clarity, color and sieve. Parcel type uses MultiSelectView,
   * and shape uses DiamondShapeMultiSelectView, so the five selectors share no single field type.
   */
  @NonNull
  public final SelectRangeView claritySelect;

  @NonNull
  public final SelectRangeView colorSelect;

  @NonNull
  public final MultiSelectView parcelTypeSelect;

  @NonNull
  public final DiamondShapeMultiSelectView shapeSelect;

  @NonNull
  public final SelectRangeView sieveSelect;

  public FragmentFindParcelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxedCheckbox primarySupplierCheckbox, @NonNull ConstraintLayout resetLayout,
      @NonNull ConstraintLayout searchLayout, @NonNull ImeListenerEditText piecesPerCaratFrom,
      @NonNull ImeListenerEditText piecesPerCaratTo,
      @NonNull ImeListenerEditTextWithSuffix pricePerCaratFrom,
      @NonNull ImeListenerEditTextWithSuffix pricePerCaratTo,
      @NonNull ImeListenerEditTextWithSuffix rapPercentFrom,
      @NonNull ImeListenerEditTextWithSuffix rapPercentTo,
      @NonNull ImeListenerEditTextWithSuffix sizeFrom, @NonNull ImeListenerEditTextWithSuffix sizeTo,
      @NonNull ImeListenerEditTextWithSuffix totalPriceFrom,
      @NonNull ImeListenerEditTextWithSuffix totalPriceTo,
      @NonNull ImeListenerEditTextWithSuffix totalSizeFrom,
      @NonNull ImeListenerEditTextWithSuffix totalSizeTo, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBottom, @NonNull ImageView resetIcon,
      @NonNull ImageView searchIcon, @NonNull Barrier piecesPerCaratBarrier,
      @NonNull Barrier priceBarrier, @NonNull Barrier pricePerCaratBarrier,
      @NonNull Barrier priceTotalBarrier, @NonNull NestedScrollView scSearchBasic,
      @NonNull Barrier totalPriceBarrier, @NonNull TextView clarityCount,
      @NonNull TextView clarityTitle, @NonNull TextView colorCount, @NonNull TextView colorTitle,
      @NonNull TextView parcelTypeTitle, @NonNull TextView piecesErrorFrom,
      @NonNull TextView piecesErrorTo, @NonNull TextView piecesTitle,
      @NonNull TextView pricePerCaratFromError, @NonNull TextView pricePerCaratTitle,
      @NonNull TextView pricePerCaratToError, @NonNull TextView priceTitle,
      @NonNull TextView rapPercentFromError, @NonNull TextView rapPercentTitle,
      @NonNull TextView rapPercentToError, @NonNull TextView resetText,
      @NonNull TextView searchText, @NonNull TextView shapeError, @NonNull TextView shapeGiaHint,
      @NonNull TextView shapeSelectedCount, @NonNull TextView shapeTitle,
      @NonNull TextView showOnlyTitle, @NonNull TextView sieveTitle,
      @NonNull TextView sizeErrorFrom, @NonNull TextView sizeErrorTo, @NonNull TextView sizeTitle,
      @NonNull TextView totalPriceFromError, @NonNull TextView totalPriceTitle,
      @NonNull TextView totalPriceToError, @NonNull TextView totalSizeErrorFrom,
      @NonNull TextView totalSizeErrorTo, @NonNull TextView totalSizeTitle,
      @NonNull SelectRangeView claritySelect, @NonNull SelectRangeView colorSelect,
      @NonNull MultiSelectView parcelTypeSelect, @NonNull DiamondShapeMultiSelectView shapeSelect,
      @NonNull SelectRangeView sieveSelect) {
    // Assigns one field per parameter in declaration order. Each field name equals its parameter
    // name, so this. is needed to avoid assigning a parameter to itself.
    this.rootView = rootView;
    this.primarySupplierCheckbox = primarySupplierCheckbox;
    this.resetLayout = resetLayout;
    this.searchLayout = searchLayout;
    this.piecesPerCaratFrom = piecesPerCaratFrom;
    this.piecesPerCaratTo = piecesPerCaratTo;
    this.pricePerCaratFrom = pricePerCaratFrom;
    this.pricePerCaratTo = pricePerCaratTo;
    this.rapPercentFrom = rapPercentFrom;
    this.rapPercentTo = rapPercentTo;
    this.sizeFrom = sizeFrom;
    this.sizeTo = sizeTo;
    this.totalPriceFrom = totalPriceFrom;
    this.totalPriceTo = totalPriceTo;
    this.totalSizeFrom = totalSizeFrom;
    this.totalSizeTo = totalSizeTo;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.resetIcon = resetIcon;
    this.searchIcon = searchIcon;
    this.piecesPerCaratBarrier = piecesPerCaratBarrier;
    this.priceBarrier = priceBarrier;
    this.pricePerCaratBarrier = pricePerCaratBarrier;
    this.priceTotalBarrier = priceTotalBarrier;
    this.scSearchBasic = scSearchBasic;
    this.totalPriceBarrier = totalPriceBarrier;
    this.clarityCount = clarityCount;
    this.clarityTitle = clarityTitle;
    this.colorCount = colorCount;
    this.colorTitle = colorTitle;
    this.parcelTypeTitle = parcelTypeTitle;
    this.piecesErrorFrom = piecesErrorFrom;
    this.piecesErrorTo = piecesErrorTo;
    this.piecesTitle = piecesTitle;
    this.pricePerCaratFromError = pricePerCaratFromError;
    this.pricePerCaratTitle = pricePerCaratTitle;
    this.pricePerCaratToError = pricePerCaratToError;
    this.priceTitle = priceTitle;
    this.rapPercentFromError = rapPercentFromError;
    this.rapPercentTitle = rapPercentTitle;
    this.rapPercentToError = rapPercentToError;
    this.resetText = resetText;
    this.searchText = searchText;
    this.shapeError = shapeError;
    this.shapeGiaHint = shapeGiaHint;
    this.shapeSelectedCount = shapeSelectedCount;
    this.shapeTitle = shapeTitle;
    this.showOnlyTitle = showOnlyTitle;
    this.sieveTitle = sieveTitle;
    this.sizeErrorFrom = sizeErrorFrom;
    this.sizeErrorTo = sizeErrorTo;
    this.sizeTitle = sizeTitle;
    this.totalPriceFromError = totalPriceFromError;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceToError = totalPriceToError;
    this.totalSizeErrorFrom = totalSizeErrorFrom;
    this.totalSizeErrorTo = totalSizeErrorTo;
    this.totalSizeTitle = totalSizeTitle;
    this.claritySelect = claritySelect;
    this.colorSelect = colorSelect;
    this.parcelTypeSelect = parcelTypeSelect;
    this.shapeSelect = shapeSelect;
    this.sieveSelect = sieveSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than searching again, so repeated calls give the same object
    // that bind was handed.
    return rootView;
  }

  @NonNull
  public static FragmentFindParcelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent from which to build the root's
    // LayoutParams, so layout_ attributes on the top element are not applied until the view is
    // added somewhere. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindParcelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the parent and cast it. Passing the
    // parent still lets the root's LayoutParams be built from the parent's type.
    View root = inflater.inflate(R.layout.fragment_find_parcels, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent with true throws a
      // NullPointerException here, before any binding happens.
      parent.addView(root);
    }
    // Binding follows attachment, so a missing id is reported only after the root is already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFindParcelsBinding bind(@NonNull View rootView) {
    // Records the id being looked up at each step. After a break, it still holds the id that
    // failed, which lets the code after the labeled block name the missing view.
    int id;
    // The labeled block holds the success path. Any break skips the return and falls through to
    // the throw, so a lookup failure can only end in an exception. Lookups run in alphabetical id
    // order, and only the first missing id in that order is reported, even if several are absent.
    missingId: {
      id = R.id.b_primary_supplier;
      // findChildViewById searches below rootView and returns null when the id is not found. Its
      // generic result is cast to the declared variable type on assignment, so a view of another
      // class under this id throws a ClassCastException here instead of breaking out.
      BoxedCheckbox primarySupplierCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (primarySupplierCheckbox == null) {
        break missingId;
      }

      // The reset and search containers are bound separately from their icon and text views
      // (iv_reset, tv_reset, iv_search, tv_search), so the layout must keep all six ids.
      id = R.id.cl_reset;
      ConstraintLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The range inputs are looked up as From then To for each measure. Both ends of every pair
      // are required, so the layout cannot drop just one end.
      id = R.id.et_pieces_per_carat_from;
      ImeListenerEditText piecesPerCaratFrom = ViewBindings.findChildViewById(rootView, id);
      if (piecesPerCaratFrom == null) {
        break missingId;
      }

      id = R.id.et_pieces_per_carat_to;
      ImeListenerEditText piecesPerCaratTo = ViewBindings.findChildViewById(rootView, id);
      if (piecesPerCaratTo == null) {
        break missingId;
      }

      id = R.id.et_price_per_carat_from;
      ImeListenerEditTextWithSuffix pricePerCaratFrom = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratFrom == null) {
        break missingId;
      }

      id = R.id.et_price_per_carat_to;
      ImeListenerEditTextWithSuffix pricePerCaratTo = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratTo == null) {
        break missingId;
      }

      id = R.id.et_rap_percent_from;
      ImeListenerEditTextWithSuffix rapPercentFrom = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentFrom == null) {
        break missingId;
      }

      id = R.id.et_rap_percent_to;
      ImeListenerEditTextWithSuffix rapPercentTo = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentTo == null) {
        break missingId;
      }

      id = R.id.et_size_from;
      ImeListenerEditTextWithSuffix sizeFrom = ViewBindings.findChildViewById(rootView, id);
      if (sizeFrom == null) {
        break missingId;
      }

      id = R.id.et_size_to;
      ImeListenerEditTextWithSuffix sizeTo = ViewBindings.findChildViewById(rootView, id);
      if (sizeTo == null) {
        break missingId;
      }

      id = R.id.et_total_price_from;
      ImeListenerEditTextWithSuffix totalPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFrom == null) {
        break missingId;
      }

      id = R.id.et_total_price_to;
      ImeListenerEditTextWithSuffix totalPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTo == null) {
        break missingId;
      }

      id = R.id.et_total_size_from;
      ImeListenerEditTextWithSuffix totalSizeFrom = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeFrom == null) {
        break missingId;
      }

      id = R.id.et_total_size_to;
      ImeListenerEditTextWithSuffix totalSizeTo = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTo == null) {
        break missingId;
      }

      // Guidelines and barriers are required like visible views. A layout change that removes one,
      // even if nothing else seems to depend on it, makes bind throw with that id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The barriers are bound under ids ending in _barrier. The field and id names follow each
      // other here, including price_total_barrier and total_price_barrier as two separate views.
      id = R.id.pieces_per_carat_barrier;
      Barrier piecesPerCaratBarrier = ViewBindings.findChildViewById(rootView, id);
      if (piecesPerCaratBarrier == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.price_per_carat_barrier;
      Barrier pricePerCaratBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratBarrier == null) {
        break missingId;
      }

      id = R.id.price_total_barrier;
      Barrier priceTotalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalBarrier == null) {
        break missingId;
      }

      // The scroll container is found like any other child. Its own children are then still found
      // by the later lookups, because the search goes through all levels below rootView.
      id = R.id.sc_search_basic;
      NestedScrollView scSearchBasic = ViewBindings.findChildViewById(rootView, id);
      if (scSearchBasic == null) {
        break missingId;
      }

      id = R.id.total_price_barrier;
      Barrier totalPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceBarrier == null) {
        break missingId;
      }

      // The TextView lookups run from tv_clarity_selected_count to tv_total_size_title in id
      // order, so a missing title or error text appears as whichever of these ids comes first
      // alphabetically.
      id = R.id.tv_clarity_selected_count;
      TextView clarityCount = ViewBindings.findChildViewById(rootView, id);
      if (clarityCount == null) {
        break missingId;
      }

      id = R.id.tv_clarity_title;
      TextView clarityTitle = ViewBindings.findChildViewById(rootView, id);
      if (clarityTitle == null) {
        break missingId;
      }

      id = R.id.tv_color_selected_count;
      TextView colorCount = ViewBindings.findChildViewById(rootView, id);
      if (colorCount == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.tv_parcel_type_title;
      TextView parcelTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeTitle == null) {
        break missingId;
      }

      // Pieces per carat binds its error texts from tv_pieces_per_carat_error_from and _to, while
      // the fields drop the per_carat part and are named piecesErrorFrom and piecesErrorTo.
      id = R.id.tv_pieces_per_carat_error_from;
      TextView piecesErrorFrom = ViewBindings.findChildViewById(rootView, id);
      if (piecesErrorFrom == null) {
        break missingId;
      }

      id = R.id.tv_pieces_per_carat_error_to;
      TextView piecesErrorTo = ViewBindings.findChildViewById(rootView, id);
      if (piecesErrorTo == null) {
        break missingId;
      }

      id = R.id.tv_pieces_per_carat_title;
      TextView piecesTitle = ViewBindings.findChildViewById(rootView, id);
      if (piecesTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_from_error;
      TextView pricePerCaratFromError = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratFromError == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_title;
      TextView pricePerCaratTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_per_carat_to_error;
      TextView pricePerCaratToError = ViewBindings.findChildViewById(rootView, id);
      if (pricePerCaratToError == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent_from_error;
      TextView rapPercentFromError = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentFromError == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent_title;
      TextView rapPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent_to_error;
      TextView rapPercentToError = ViewBindings.findChildViewById(rootView, id);
      if (rapPercentToError == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tv_shape_error;
      TextView shapeError = ViewBindings.findChildViewById(rootView, id);
      if (shapeError == null) {
        break missingId;
      }

      // shapeGiaHint comes from tv_shape_gia_hint; it is a plain TextView and is required like the
      // shape error and count texts around it.
      id = R.id.tv_shape_gia_hint;
      TextView shapeGiaHint = ViewBindings.findChildViewById(rootView, id);
      if (shapeGiaHint == null) {
        break missingId;
      }

      id = R.id.tv_shape_selected_count;
      TextView shapeSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (shapeSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_shape_title;
      TextView shapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shapeTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_only_title;
      TextView showOnlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (showOnlyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sieve_title;
      TextView sieveTitle = ViewBindings.findChildViewById(rootView, id);
      if (sieveTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_error_from;
      TextView sizeErrorFrom = ViewBindings.findChildViewById(rootView, id);
      if (sizeErrorFrom == null) {
        break missingId;
      }

      id = R.id.tv_size_error_to;
      TextView sizeErrorTo = ViewBindings.findChildViewById(rootView, id);
      if (sizeErrorTo == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price_from_error;
      TextView totalPriceFromError = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceFromError == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price_to_error;
      TextView totalPriceToError = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceToError == null) {
        break missingId;
      }

      id = R.id.tv_total_size_error_from;
      TextView totalSizeErrorFrom = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeErrorFrom == null) {
        break missingId;
      }

      id = R.id.tv_total_size_error_to;
      TextView totalSizeErrorTo = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeErrorTo == null) {
        break missingId;
      }

      id = R.id.tv_total_size_title;
      TextView totalSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTitle == null) {
        break missingId;
      }

      // The selector views come last because their ids start with view_. Each must be the exact
      // class declared here (SelectRangeView, MultiSelectView or DiamondShapeMultiSelectView, or a
      // subclass), or the assignment fails.
      id = R.id.view_clarity_select;
      SelectRangeView claritySelect = ViewBindings.findChildViewById(rootView, id);
      if (claritySelect == null) {
        break missingId;
      }

      id = R.id.view_color_select;
      SelectRangeView colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      id = R.id.view_parcel_type_select;
      MultiSelectView parcelTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeSelect == null) {
        break missingId;
      }

      id = R.id.view_shape_select;
      DiamondShapeMultiSelectView shapeSelect = ViewBindings.findChildViewById(rootView, id);
      if (shapeSelect == null) {
        break missingId;
      }

      id = R.id.view_sieve_select;
      SelectRangeView sieveSelect = ViewBindings.findChildViewById(rootView, id);
      if (sieveSelect == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order, not the lookup order: scSearchBasic sits between priceTotalBarrier and
      // totalPriceBarrier in both. Keep both lists in step when adding a view.
      return new FragmentFindParcelsBinding((ConstraintLayout) rootView, primarySupplierCheckbox,
          resetLayout, searchLayout, piecesPerCaratFrom, piecesPerCaratTo, pricePerCaratFrom,
          pricePerCaratTo, rapPercentFrom, rapPercentTo, sizeFrom, sizeTo, totalPriceFrom,
          totalPriceTo, totalSizeFrom, totalSizeTo, guideline, guidelineBottom, resetIcon,
          searchIcon, piecesPerCaratBarrier, priceBarrier, pricePerCaratBarrier, priceTotalBarrier,
          scSearchBasic, totalPriceBarrier, clarityCount, clarityTitle, colorCount, colorTitle,
          parcelTypeTitle, piecesErrorFrom, piecesErrorTo, piecesTitle, pricePerCaratFromError,
          pricePerCaratTitle, pricePerCaratToError, priceTitle, rapPercentFromError, rapPercentTitle,
          rapPercentToError, resetText, searchText, shapeError, shapeGiaHint, shapeSelectedCount,
          shapeTitle, showOnlyTitle, sieveTitle, sizeErrorFrom, sizeErrorTo, sizeTitle,
          totalPriceFromError, totalPriceTitle, totalPriceToError, totalSizeErrorFrom,
          totalSizeErrorTo, totalSizeTitle, claritySelect, colorSelect, parcelTypeSelect,
          shapeSelect, sieveSelect);
    }
    // getResourceName turns the numeric id into its resource name, for example
    // package:id/cl_reset, so the message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning null, which keeps the @NonNull promise
    // on bind and on both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
