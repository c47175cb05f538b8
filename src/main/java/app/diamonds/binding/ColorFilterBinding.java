/*
 * Wraps one inflated search-filter layout and holds a typed, final reference to each of its
 * required child views. inflate builds the view tree, may attach it to a parent, and passes the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. The constructor is private, so every
 * instance comes through bind with all 24 children found.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SelectRangeView;
import com.zenvozo.base.presentation.widget.TextToggleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

/**
 * Binding class for the layout item_find_diamonds_basic_filter: the search form's basic section (shape, size, colour,
 * clarity, lab, price, fluorescence, trade show), the views FindDiamondsFragment.BasicItemViewHolder
 * and its section handlers look up.
 */
public final class ColorFilterBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout. It is kept private and exposed only
   * through getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id beneath the root view. It is a different object from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvShapeSelectedCount;

  @NonNull
  public final MultiSelectView shapesSelect;

  @NonNull
  public final SelectRangeView sizeGridsSelect;

  @NonNull
  public final EditText sizeFromInput;

  @NonNull
  public final EditText sizeToInput;

  @NonNull
  public final TextToggleView colorTypeToggle;

  @NonNull
  public final SelectRangeView viewWhiteColorSelect;

  /**
   * The container views groupFancyColor and groupTradeshow are bound like the other children, so
   * code outside this class can work on a whole group through one reference.
   */
  @NonNull
  public final LinearLayout groupFancyColor;

  @NonNull
  public final SelectRangeView fancyIntensityRangeSelector;

  @NonNull
  public final MultiSelectView fancyOvertonesSelector;

  @NonNull
  public final MultiSelectView fancyColorsSelector;

  @NonNull
  public final SelectRangeView clarityRangeSelector;

  @NonNull
  public final TextView tvGradingReportSelectedCount;

  @NonNull
  public final MultiSelectView labsSelect;

  @NonNull
  public final TextView tvRapSpecSelectedCount;

  @NonNull
  public final MultiSelectView rapQualitiesSelect;

  @NonNull
  public final EditText etRapListPercentFrom;

  @NonNull
  public final EditText etRapListPercentTo;

  @NonNull
  public final MultiSelectView fluorescenceIntensitySelect;

  @NonNull
  public final TextView tvFluorescenceColorsSelectedCount;

  @NonNull
  public final MultiSelectVerticalView fluorescenceColorsSelect;

  @NonNull
  public final LinearLayout groupTradeshow;

  @NonNull
  public final CheckBox tradeShowCheckbox;

  /**
   * The argument order must match the call in bind exactly. Several neighbours share a type, such
   * as the two size EditTexts or the two list-percent EditTexts, so swapping them would still
   * compile but would bind the wrong views.
   */
  private ColorFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot,
      @NonNull TextView tvShapeSelectedCount,
      @NonNull MultiSelectView shapesSelect,
      @NonNull SelectRangeView sizeGridsSelect,
      @NonNull EditText sizeFromInput,
      @NonNull EditText sizeToInput,
      @NonNull TextToggleView colorTypeToggle,
      @NonNull SelectRangeView viewWhiteColorSelect,
      @NonNull LinearLayout groupFancyColor,
      @NonNull SelectRangeView fancyIntensityRangeSelector,
      @NonNull MultiSelectView fancyOvertonesSelector,
      @NonNull MultiSelectView fancyColorsSelector,
      @NonNull SelectRangeView clarityRangeSelector,
      @NonNull TextView tvGradingReportSelectedCount,
      @NonNull MultiSelectView labsSelect,
      @NonNull TextView tvRapSpecSelectedCount,
      @NonNull MultiSelectView rapQualitiesSelect,
      @NonNull EditText etRapListPercentFrom,
      @NonNull EditText etRapListPercentTo,
      @NonNull MultiSelectView fluorescenceIntensitySelect,
      @NonNull TextView tvFluorescenceColorsSelectedCount,
      @NonNull MultiSelectVerticalView fluorescenceColorsSelect,
      @NonNull LinearLayout groupTradeshow,
      @NonNull CheckBox tradeShowCheckbox) {
    // Each field is assigned once here and never changes afterwards, so a binding always points at
    // the views of the tree it was built from.
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvShapeSelectedCount = tvShapeSelectedCount;
    this.shapesSelect = shapesSelect;
    this.sizeGridsSelect = sizeGridsSelect;
    this.sizeFromInput = sizeFromInput;
    this.sizeToInput = sizeToInput;
    this.colorTypeToggle = colorTypeToggle;
    this.viewWhiteColorSelect = viewWhiteColorSelect;
    this.groupFancyColor = groupFancyColor;
    this.fancyIntensityRangeSelector = fancyIntensityRangeSelector;
    this.fancyOvertonesSelector = fancyOvertonesSelector;
    this.fancyColorsSelector = fancyColorsSelector;
    this.clarityRangeSelector = clarityRangeSelector;
    this.tvGradingReportSelectedCount = tvGradingReportSelectedCount;
    this.labsSelect = labsSelect;
    this.tvRapSpecSelectedCount = tvRapSpecSelectedCount;
    this.rapQualitiesSelect = rapQualitiesSelect;
    this.etRapListPercentFrom = etRapListPercentFrom;
    this.etRapListPercentTo = etRapListPercentTo;
    this.fluorescenceIntensitySelect = fluorescenceIntensitySelect;
    this.tvFluorescenceColorsSelectedCount = tvFluorescenceColorsSelectedCount;
    this.fluorescenceColorsSelect = fluorescenceColorsSelect;
    this.groupTradeshow = groupTradeshow;
    this.tradeShowCheckbox = tradeShowCheckbox;
  }

  /**
   * Returns LinearLayout instead of View, which narrows the return type of ViewBinding.getRoot so
   * callers can skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ColorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. LayoutInflater would
    // otherwise return the parent, and bind needs the layout's own root. The parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.item_find_diamonds_basic_filter, parent, false);
    // The root is added to the parent here by hand, after inflation, to get the attaching
    // behaviour without changing what inflate returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout surfaces here as the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Also usable on a view tree that is already inflated, for example one reused by a list holder.
   * The view must be a LinearLayout holding every id below.
   */
  @NonNull
  public static ColorFilterBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the last id tried is still set after a break.
    // That id names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, so the return is reached only when all 24
    // children exist. Lookups run in layout order, so only the first missing id is reported.
    missingId: {
      id = R.id.cl_root;
      // findChildViewById is generic and the cast happens at this assignment. A view with this id
      // but of another class throws ClassCastException rather than breaking out as missing.
      LinearLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tv_shape_selected_count;
      TextView tvShapeSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeSelectedCount == null) {
        break missingId;
      }

      id = R.id.view_shapes_select;
      MultiSelectView shapesSelect = ViewBindings.findChildViewById(rootView, id);
      if (shapesSelect == null) {
        break missingId;
      }

      id = R.id.view_size_grids_select;
      SelectRangeView sizeGridsSelect = ViewBindings.findChildViewById(rootView, id);
      if (sizeGridsSelect == null) {
        break missingId;
      }

      id = R.id.et_size_from;
      EditText sizeFromInput = ViewBindings.findChildViewById(rootView, id);
      if (sizeFromInput == null) {
        break missingId;
      }

      id = R.id.et_size_to;
      EditText sizeToInput = ViewBindings.findChildViewById(rootView, id);
      if (sizeToInput == null) {
        break missingId;
      }

      // The view under toggle_color_type must be a TextToggleView or a subclass of it, otherwise
      // the assignment fails with a ClassCastException.
      id = R.id.toggle_color_type;
      TextToggleView colorTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeToggle == null) {
        break missingId;
      }

      id = R.id.view_white_color_select;
      SelectRangeView viewWhiteColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteColorSelect == null) {
        break missingId;
      }

      // Looked up like any leaf view. Its own children, such as the fancy intensity, overtone and
      // colour selectors, are still found by id from rootView, because the search reaches all
      // descendants.
      id = R.id.group_fancy_color;
      LinearLayout groupFancyColor = ViewBindings.findChildViewById(rootView, id);
      if (groupFancyColor == null) {
        break missingId;
      }

      id = R.id.view_fancy_intensity_select;
      SelectRangeView fancyIntensityRangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (fancyIntensityRangeSelector == null) {
        break missingId;
      }

      id = R.id.view_fancy_overtones_select;
      MultiSelectView fancyOvertonesSelector = ViewBindings.findChildViewById(rootView, id);
      if (fancyOvertonesSelector == null) {
        break missingId;
      }

      id = R.id.view_fancy_colors_select;
      MultiSelectView fancyColorsSelector = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorsSelector == null) {
        break missingId;
      }

      id = R.id.view_clarity_select;
      SelectRangeView clarityRangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (clarityRangeSelector == null) {
        break missingId;
      }

      id = R.id.tv_grading_report_selected_count;
      TextView tvGradingReportSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingReportSelectedCount == null) {
        break missingId;
      }

      id = R.id.view_labs_select;
      MultiSelectView labsSelect = ViewBindings.findChildViewById(rootView, id);
      if (labsSelect == null) {
        break missingId;
      }

      id = R.id.tv_rap_spec_selected_count;
      TextView tvRapSpecSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRapSpecSelectedCount == null) {
        break missingId;
      }

      id = R.id.view_rap_qualities_select;
      MultiSelectView rapQualitiesSelect = ViewBindings.findChildViewById(rootView, id);
      if (rapQualitiesSelect == null) {
        break missingId;
      }

      id = R.id.et_rap_list_percent_from;
      EditText etRapListPercentFrom = ViewBindings.findChildViewById(rootView, id);
      if (etRapListPercentFrom == null) {
        break missingId;
      }

      id = R.id.et_rap_list_percent_to;
      EditText etRapListPercentTo = ViewBindings.findChildViewById(rootView, id);
      if (etRapListPercentTo == null) {
        break missingId;
      }

      id = R.id.view_fluorescence_intensity_select;
      MultiSelectView fluorescenceIntensitySelect = ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceIntensitySelect == null) {
        break missingId;
      }

      id = R.id.tv_fluorescence_colors_selected_count;
      TextView tvFluorescenceColorsSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFluorescenceColorsSelectedCount == null) {
        break missingId;
      }

      // This is the only lookup typed MultiSelectVerticalView. The other multi-selects are
      // MultiSelectView, so the layout must use the vertical class here.
      id = R.id.view_fluorescence_colors_select;
      MultiSelectVerticalView fluorescenceColorsSelect = ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceColorsSelect == null) {
        break missingId;
      }

      id = R.id.group_tradeshow;
      LinearLayout groupTradeshow = ViewBindings.findChildViewById(rootView, id);
      if (groupTradeshow == null) {
        break missingId;
      }

      // This is the last required child. Once it is found, control falls through to the
      // construction below and never reaches the throw.
      id = R.id.cb_trade_show;
      CheckBox tradeShowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tradeShowCheckbox == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. Passing any other root throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ColorFilterBinding((LinearLayout) rootView, clRoot, tvShapeSelectedCount, shapesSelect, sizeGridsSelect, sizeFromInput, sizeToInput, colorTypeToggle, viewWhiteColorSelect, groupFancyColor, fancyIntensityRangeSelector, fancyOvertonesSelector, fancyColorsSelector, clarityRangeSelector, tvGradingReportSelectedCount, labsSelect, tvRapSpecSelectedCount, rapQualitiesSelect, etRapListPercentFrom, etRapListPercentTo, fluorescenceIntensitySelect, tvFluorescenceColorsSelectedCount, fluorescenceColorsSelect, groupTradeshow, tradeShowCheckbox);
    }
    // getResourceName gives "package:type/entry". For example, if et_size_to were absent, id would
    // still hold R.id.et_size_to, and the message would end in ":id/et_size_to".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to handle it. A layout missing a
    // view fails at bind time rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
