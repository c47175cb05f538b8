/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: range
 * text inputs, range and multi-select pickers, switches, titles, error texts and selected-count
 * labels. The static bind method looks up each child view by resource id in a fixed order. It
 * stops at the first id it cannot find and throws. Otherwise it passes every found view to the
 * constructor, which only copies them into final fields. An instance from bind therefore has every
 * field non-null and fixed, and callers read the fields directly and use getRoot for the outer
 * view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.BoxedCheckbox;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.ImeListenerEditTextWithSuffix;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SelectRangeView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.diamonds.api.DiamondShapeMultiSelectView;
import com.zenvozo.diamonds.impl.R;

/**
 * Implements the androidx ViewBinding contract, whose one method returns the outermost view. The
 * class keeps no state besides its final view fields, so an instance belongs to a single inflated
 * tree and keeps pointing at the old views if that tree is replaced by a new inflation.
 */
public final class PriceFilterResult implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; unlike every other field it is not found by id,
   * so it has no lookup step in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to the view with id b_tradeshow, not an id that matches the field name; renaming the
   * field or the id means changing the matching lookup in bind as well.
   */
  @NonNull
  public final BoxedCheckbox checkbox;

  /**
   * A ConstraintLayout Barrier with id barrier_color_bottom; a barrier draws nothing and takes its
   * position from the views it references in the layout.
   */
  @NonNull
  public final Barrier barrierColorBottom;

  /**
   * Found with id cl_root below the root, because the lookup in bind only searches beneath the
   * root view; it is a nested layout, not the object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A SectionDividerView from the shared widget package, id divider_report_info; it is the only
   * field whose id starts with divider_.
   */
  @NonNull
  public final SectionDividerView reportInfoDivider;

  /**
   * Id et_access_code_input, a plain ImeListenerEditText like reportNumberInput; the range inputs
   * below use the suffix variant instead.
   */
  @NonNull
  public final ImeListenerEditText accessCodeInput;

  /**
   * Id et_price_per_carat_from; this field and every other et_ field ending in From or To are
   * ImeListenerEditTextWithSuffix, so calls specific to the suffix variant are available on the
   * range ends only, not on the access code or report number inputs.
   */
  @NonNull
  public final ImeListenerEditTextWithSuffix pricePerCaratFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix pricePerCaratTo;

  /**
   * Rap percent bounds use the same suffix input type as the price bounds, and bind treats every
   * range end the same way, with one required lookup each.
   */
  @NonNull
  public final ImeListenerEditTextWithSuffix rapPercentFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix rapPercentTo;

  /**
   * Id et_report_number_input; it shares its type with accessCodeInput, so the two are told apart
   * only by their position in the constructor call.
   */
  @NonNull
  public final ImeListenerEditText reportNumberInput;

  /**
   * Size bounds are text inputs with ids et_size_from and et_size_to, kept alongside the separate
   * rangeSizeSelect picker; bind requires both kinds to be present.
   */
  @NonNull
  public final ImeListenerEditTextWithSuffix sizeFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix sizeTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalPriceFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix totalPriceTo;

  /**
   * A ConstraintLayout Group with id group_fancy_color; setting visibility on a Group applies it
   * to every view the Group references in the layout, so one call here can show or hide a whole
   * set of views.
   */
  @NonNull
  public final Group fancyColorGroup;

  /**
   * A second Group, id group_tradeshow, with the same visibility behaviour; its id spells the word
   * differently from tv_trade_show_title.
   */
  @NonNull
  public final Group tradeshowGroup;

  /**
   * A ConstraintLayout Guideline with the plain id guideline; it is never drawn and only serves as
   * an anchor for constraints.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Id price_barrier; this one, pricePerCaratBarrier and totalPriceBarrier are Barriers like
   * barrierColorBottom, positioned by the views they reference rather than by code.
   */
  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final Barrier pricePerCaratBarrier;

  /**
   * A SelectRangeView with id range_size_select, the only range picker whose id does not start
   * with view_.
   */
  @NonNull
  public final SelectRangeView rangeSizeSelect;

  /**
   * An ImageView with id rap_spec_help, the only ImageView in the binding.
   */
  @NonNull
  public final ImageView rapSpecHelp;

  /**
   * Id rap_spec_title, a TextView whose id lacks the tv_ prefix used by every other TextView here,
   * which is why it sorts before the tv_ block.
   */
  @NonNull
  public final TextView rapSpecTitle;

  /**
   * Uses the platform android.widget.Switch rather than a widget from the shared package; its id
   * is s_access_code, and noBgmSwitch uses s_no_bgm.
   */
  @NonNull
  public final Switch accessCodeSwitch;

  @NonNull
  public final Switch noBgmSwitch;

  /**
   * A TextToggleView with id toggle_color_type, the only field of that type.
   */
  @NonNull
  public final TextToggleView toggleColorType;

  @NonNull
  public final Barrier totalPriceBarrier;

  /**
   * Start of the tv_ block, which runs in alphabetical id order through tradeShowTitle; this field
   * maps to tv_access_code even though its name has no Title suffix.
   */
  @NonNull
  public final TextView accessCode;

  @NonNull
  public final TextView accessCodeError;

  /**
   * Each Error TextView is a view of its own, separate from the input or picker its name pairs
   * with; bind attaches no behaviour, it only stores the reference.
   */
  @NonNull
  public final TextView clarityError;

  /**
   * Selected-count labels exist only for clarity, fluorescence colors, grading report, rap spec
   * and shape; the other sections have a title and some an error text, but no count view.
   */
  @NonNull
  public final TextView claritySelectedCount;

  @NonNull
  public final TextView clarityTitle;

  @NonNull
  public final TextView colorError;

  /**
   * tv_color_title and tv_colors_title are distinct ids with near-identical names, each bound to
   * its own field; confusing them in bind would still compile because both are TextViews.
   */
  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView colorsTitle;

  @NonNull
  public final TextView cutError;

  @NonNull
  public final TextView cutTitle;

  @NonNull
  public final TextView fancyColorIntensityTitle;

  @NonNull
  public final TextView fancyColorOvertoneTitle;

  @NonNull
  public final TextView fancyColorTitle;

  @NonNull
  public final TextView finishError;

  @NonNull
  public final TextView finishTitle;

  @NonNull
  public final TextView fluorescenceColorsSelectedCount;

  @NonNull
  public final TextView fluorescenceTitle;

  @NonNull
  public final TextView gradingReportSelectedCount;

  @NonNull
  public final TextView gradingReportTitle;

  @NonNull
  public final TextView intensitiesTitle;

  @NonNull
  public final TextView milkyTitle;

  @NonNull
  public final TextView noBgmTitle;

  @NonNull
  public final TextView polishError;

  @NonNull
  public final TextView polishTitle;

  /**
   * Each range end has its own error TextView, so the from and to inputs of a range can carry
   * separate messages; the same pattern holds for rap percent and total price.
   */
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
  public final TextView rapSpecSelectedCount;

  @NonNull
  public final TextView reportNumberError;

  @NonNull
  public final TextView reportNumberTitle;

  @NonNull
  public final TextView shapeError;

  @NonNull
  public final TextView shapeSelectedCount;

  @NonNull
  public final TextView shapeTitle;

  @NonNull
  public final TextView sizeError;

  @NonNull
  public final TextView sizeTitle;

  @NonNull
  public final TextView symmetryError;

  @NonNull
  public final TextView symmetryTitle;

  @NonNull
  public final TextView totalPriceFromError;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceToError;

  /**
   * Last field of the tv_ block, id tv_trade_show_title.
   */
  @NonNull
  public final TextView tradeShowTitle;

  /**
   * Start of the view_ block of pickers: SelectRangeView for clarity, cut, fancy color intensity,
   * milky, polish, symmetry and white color; MultiSelectView for the list pickers;
   * SingleSelectView for finish only.
   */
  @NonNull
  public final SelectRangeView claritySelect;

  /**
   * The only MultiSelectVerticalView, id view_colors_select; code written for MultiSelectView does
   * not apply to it unless the types are related outside this file.
   */
  @NonNull
  public final MultiSelectVerticalView colorsSelect;

  @NonNull
  public final SelectRangeView cutSelect;

  @NonNull
  public final SelectRangeView fancyColorIntensitySelect;

  @NonNull
  public final MultiSelectView fancyColorOvertoneSelect;

  @NonNull
  public final MultiSelectView fancyColorSelect;

  @NonNull
  public final SingleSelectView finishSelect;

  @NonNull
  public final MultiSelectView gradingReportSelect;

  @NonNull
  public final MultiSelectView intensitiesSelect;

  @NonNull
  public final SelectRangeView milkySelect;

  @NonNull
  public final SelectRangeView polishSelect;

  @NonNull
  public final MultiSelectView rapSpecSelect;

  /**
   * The only view imported from the diamonds api package; every other custom widget here comes
   * from the shared base widget package.
   */
  @NonNull
  public final DiamondShapeMultiSelectView shapeSelect;

  @NonNull
  public final SelectRangeView symmetrySelect;

  @NonNull
  public final SelectRangeView whiteColorSelect;

  /**
   * Stores each argument in the field of the same name without checks; the NonNull annotations are
   * hints only, so a direct caller passing null is not stopped here. Parameters are positional and
   * 46 of them are TextView, so the argument order in bind must match this list exactly or views
   * end up in the wrong fields without any compile error.
   */
  public PriceFilterResult(@NonNull LinearLayout rootView, @NonNull BoxedCheckbox checkbox,
      @NonNull Barrier barrierColorBottom, @NonNull ConstraintLayout clRoot,
      @NonNull SectionDividerView reportInfoDivider, @NonNull ImeListenerEditText accessCodeInput,
      @NonNull ImeListenerEditTextWithSuffix pricePerCaratFrom,
      @NonNull ImeListenerEditTextWithSuffix pricePerCaratTo,
      @NonNull ImeListenerEditTextWithSuffix rapPercentFrom,
      @NonNull ImeListenerEditTextWithSuffix rapPercentTo,
      @NonNull ImeListenerEditText reportNumberInput,
      @NonNull ImeListenerEditTextWithSuffix sizeFrom,
      @NonNull ImeListenerEditTextWithSuffix sizeTo,
      @NonNull ImeListenerEditTextWithSuffix totalPriceFrom,
      @NonNull ImeListenerEditTextWithSuffix totalPriceTo, @NonNull Group fancyColorGroup,
      @NonNull Group tradeshowGroup, @NonNull Guideline guideline, @NonNull Barrier priceBarrier,
      @NonNull Barrier pricePerCaratBarrier, @NonNull SelectRangeView rangeSizeSelect,
      @NonNull ImageView rapSpecHelp, @NonNull TextView rapSpecTitle,
      @NonNull Switch accessCodeSwitch, @NonNull Switch noBgmSwitch,
      @NonNull TextToggleView toggleColorType, @NonNull Barrier totalPriceBarrier,
      @NonNull TextView accessCode, @NonNull TextView accessCodeError,
      @NonNull TextView clarityError, @NonNull TextView claritySelectedCount,
      @NonNull TextView clarityTitle, @NonNull TextView colorError, @NonNull TextView colorTitle,
      @NonNull TextView colorsTitle, @NonNull TextView cutError, @NonNull TextView cutTitle,
      @NonNull TextView fancyColorIntensityTitle, @NonNull TextView fancyColorOvertoneTitle,
      @NonNull TextView fancyColorTitle, @NonNull TextView finishError,
      @NonNull TextView finishTitle, @NonNull TextView fluorescenceColorsSelectedCount,
      @NonNull TextView fluorescenceTitle, @NonNull TextView gradingReportSelectedCount,
      @NonNull TextView gradingReportTitle, @NonNull TextView intensitiesTitle,
      @NonNull TextView milkyTitle, @NonNull TextView noBgmTitle, @NonNull TextView polishError,
      @NonNull TextView polishTitle, @NonNull TextView pricePerCaratFromError,
      @NonNull TextView pricePerCaratTitle, @NonNull TextView pricePerCaratToError,
      @NonNull TextView priceTitle, @NonNull TextView rapPercentFromError,
      @NonNull TextView rapPercentTitle, @NonNull TextView rapPercentToError,
      @NonNull TextView rapSpecSelectedCount, @NonNull TextView reportNumberError,
      @NonNull TextView reportNumberTitle, @NonNull TextView shapeError,
      @NonNull TextView shapeSelectedCount, @NonNull TextView shapeTitle,
      @NonNull TextView sizeError, @NonNull TextView sizeTitle, @NonNull TextView symmetryError,
      @NonNull TextView symmetryTitle, @NonNull TextView totalPriceFromError,
      @NonNull TextView totalPriceTitle, @NonNull TextView totalPriceToError,
      @NonNull TextView tradeShowTitle, @NonNull SelectRangeView claritySelect,
      @NonNull MultiSelectVerticalView colorsSelect, @NonNull SelectRangeView cutSelect,
      @NonNull SelectRangeView fancyColorIntensitySelect,
      @NonNull MultiSelectView fancyColorOvertoneSelect,
      @NonNull MultiSelectView fancyColorSelect, @NonNull SingleSelectView finishSelect,
      @NonNull MultiSelectView gradingReportSelect, @NonNull MultiSelectView intensitiesSelect,
      @NonNull SelectRangeView milkySelect, @NonNull SelectRangeView polishSelect,
      @NonNull MultiSelectView rapSpecSelect, @NonNull DiamondShapeMultiSelectView shapeSelect,
      @NonNull SelectRangeView symmetrySelect, @NonNull SelectRangeView whiteColorSelect) {
    // Each final field is assigned exactly once; Java rejects the class if a new final field is
    // added without an assignment, which catches a forgotten line but not two swapped arguments.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.barrierColorBottom = barrierColorBottom;
    this.clRoot = clRoot;
    this.reportInfoDivider = reportInfoDivider;
    this.accessCodeInput = accessCodeInput;
    this.pricePerCaratFrom = pricePerCaratFrom;
    this.pricePerCaratTo = pricePerCaratTo;
    this.rapPercentFrom = rapPercentFrom;
    this.rapPercentTo = rapPercentTo;
    this.reportNumberInput = reportNumberInput;
    this.sizeFrom = sizeFrom;
    this.sizeTo = sizeTo;
    this.totalPriceFrom = totalPriceFrom;
    this.totalPriceTo = totalPriceTo;
    this.fancyColorGroup = fancyColorGroup;
    this.tradeshowGroup = tradeshowGroup;
    this.guideline = guideline;
    this.priceBarrier = priceBarrier;
    this.pricePerCaratBarrier = pricePerCaratBarrier;
    this.rangeSizeSelect = rangeSizeSelect;
    this.rapSpecHelp = rapSpecHelp;
    this.rapSpecTitle = rapSpecTitle;
    this.accessCodeSwitch = accessCodeSwitch;
    this.noBgmSwitch = noBgmSwitch;
    this.toggleColorType = toggleColorType;
    this.totalPriceBarrier = totalPriceBarrier;
    this.accessCode = accessCode;
    this.accessCodeError = accessCodeError;
    this.clarityError = clarityError;
    this.claritySelectedCount = claritySelectedCount;
    this.clarityTitle = clarityTitle;
    this.colorError = colorError;
    this.colorTitle = colorTitle;
    this.colorsTitle = colorsTitle;
    this.cutError = cutError;
    this.cutTitle = cutTitle;
    this.fancyColorIntensityTitle = fancyColorIntensityTitle;
    this.fancyColorOvertoneTitle = fancyColorOvertoneTitle;
    this.fancyColorTitle = fancyColorTitle;
    this.finishError = finishError;
    this.finishTitle = finishTitle;
    this.fluorescenceColorsSelectedCount = fluorescenceColorsSelectedCount;
    this.fluorescenceTitle = fluorescenceTitle;
    this.gradingReportSelectedCount = gradingReportSelectedCount;
    this.gradingReportTitle = gradingReportTitle;
    this.intensitiesTitle = intensitiesTitle;
    this.milkyTitle = milkyTitle;
    this.noBgmTitle = noBgmTitle;
    this.polishError = polishError;
    this.polishTitle = polishTitle;
    this.pricePerCaratFromError = pricePerCaratFromError;
    this.pricePerCaratTitle = pricePerCaratTitle;
    this.pricePerCaratToError = pricePerCaratToError;
    this.priceTitle = priceTitle;
    this.rapPercentFromError = rapPercentFromError;
    this.rapPercentTitle = rapPercentTitle;
    this.rapPercentToError = rapPercentToError;
    this.rapSpecSelectedCount = rapSpecSelectedCount;
    this.reportNumberError = reportNumberError;
    this.reportNumberTitle = reportNumberTitle;
    this.shapeError = shapeError;
    this.shapeSelectedCount = shapeSelectedCount;
    this.shapeTitle = shapeTitle;
    this.sizeError = sizeError;
    this.sizeTitle = sizeTitle;
    this.symmetryError = symmetryError;
    this.symmetryTitle = symmetryTitle;
    this.totalPriceFromError = totalPriceFromError;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceToError = totalPriceToError;
    this.tradeShowTitle = tradeShowTitle;
    this.claritySelect = claritySelect;
    this.colorsSelect = colorsSelect;
    this.cutSelect = cutSelect;
    this.fancyColorIntensitySelect = fancyColorIntensitySelect;
    this.fancyColorOvertoneSelect = fancyColorOvertoneSelect;
    this.fancyColorSelect = fancyColorSelect;
    this.finishSelect = finishSelect;
    this.gradingReportSelect = gradingReportSelect;
    this.intensitiesSelect = intensitiesSelect;
    this.milkySelect = milkySelect;
    this.polishSelect = polishSelect;
    this.rapSpecSelect = rapSpecSelect;
    this.shapeSelect = shapeSelect;
    this.symmetrySelect = symmetrySelect;
    this.whiteColorSelect = whiteColorSelect;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls give the same LinearLayout
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a tree already inflated from the matching layout and inflates nothing itself. The 86
   * child lookups run in alphabetical id order, so when several ids are absent the exception names
   * the one that sorts first. Each call walks the tree once per field, which is why one bind per
   * inflated tree is enough.
   */
  @NonNull
  public static PriceFilterResult bind(@NonNull View rootView) {
    // Every lookup leaves the block with the id of the first view that is not found.
    int id;
    // A labelled block rather than a loop: every failed check breaks straight out, skipping the
    // remaining lookups and the constructor, and the only normal exit is the return at the end, so
    // reaching the code after the block always means a view was missing.
    missingId: {
      // id is set before each lookup so that whichever check breaks out leaves it holding the id
      // that failed; assigning it after the lookup would report the previous id instead.
      id = R.id.b_tradeshow;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null for a root that is not a ViewGroup; in that case this first check
      // fails and the error names b_tradeshow.
      BoxedCheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant has this id; a view that has the id but a different class
      // never reaches this check, because the assignment above throws ClassCastException first.
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.barrier_color_bottom;
      Barrier barrierColorBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierColorBottom == null) {
        break missingId;
      }

      // Looked up like any other child; finding cl_root does not limit the later lookups to its
      // subtree, which still start from rootView.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.divider_report_info;
      SectionDividerView reportInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoDivider == null) {
        break missingId;
      }

      id = R.id.et_access_code_input;
      ImeListenerEditText accessCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeInput == null) {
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

      id = R.id.et_report_number_input;
      ImeListenerEditText reportNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (reportNumberInput == null) {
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

      // Groups, the Guideline and Barriers are required like visible widgets; a layout variant
      // that drops one of these helpers fails bind just as a missing input would.
      id = R.id.group_fancy_color;
      Group fancyColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorGroup == null) {
        break missingId;
      }

      id = R.id.group_tradeshow;
      Group tradeshowGroup = ViewBindings.findChildViewById(rootView, id);
      if (tradeshowGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.range_size_select;
      SelectRangeView rangeSizeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rangeSizeSelect == null) {
        break missingId;
      }

      id = R.id.rap_spec_help;
      ImageView rapSpecHelp = ViewBindings.findChildViewById(rootView, id);
      if (rapSpecHelp == null) {
        break missingId;
      }

      id = R.id.rap_spec_title;
      TextView rapSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (rapSpecTitle == null) {
        break missingId;
      }

      // The declared Switch type is checked at assignment, so replacing the widget with another
      // class in the layout leads to ClassCastException here, not the missing-view error.
      id = R.id.s_access_code;
      Switch accessCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeSwitch == null) {
        break missingId;
      }

      id = R.id.s_no_bgm;
      Switch noBgmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noBgmSwitch == null) {
        break missingId;
      }

      id = R.id.toggle_color_type;
      TextToggleView toggleColorType = ViewBindings.findChildViewById(rootView, id);
      if (toggleColorType == null) {
        break missingId;
      }

      id = R.id.total_price_barrier;
      Barrier totalPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceBarrier == null) {
        break missingId;
      }

      id = R.id.tv_access_code;
      TextView accessCode = ViewBindings.findChildViewById(rootView, id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.tv_access_code_error;
      TextView accessCodeError = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeError == null) {
        break missingId;
      }

      id = R.id.tv_clarity_error;
      TextView clarityError = ViewBindings.findChildViewById(rootView, id);
      if (clarityError == null) {
        break missingId;
      }

      id = R.id.tv_clarity_selected_count;
      TextView claritySelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (claritySelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_clarity_title;
      TextView clarityTitle = ViewBindings.findChildViewById(rootView, id);
      if (clarityTitle == null) {
        break missingId;
      }

      id = R.id.tv_color_error;
      TextView colorError = ViewBindings.findChildViewById(rootView, id);
      if (colorError == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.tv_colors_title;
      TextView colorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorsTitle == null) {
        break missingId;
      }

      id = R.id.tv_cut_error;
      TextView cutError = ViewBindings.findChildViewById(rootView, id);
      if (cutError == null) {
        break missingId;
      }

      id = R.id.tv_cut_title;
      TextView cutTitle = ViewBindings.findChildViewById(rootView, id);
      if (cutTitle == null) {
        break missingId;
      }

      id = R.id.tv_fancy_color_intensity_title;
      TextView fancyColorIntensityTitle = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorIntensityTitle == null) {
        break missingId;
      }

      id = R.id.tv_fancy_color_overtone_title;
      TextView fancyColorOvertoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorOvertoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_fancy_color_title;
      TextView fancyColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish_error;
      TextView finishError = ViewBindings.findChildViewById(rootView, id);
      if (finishError == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView finishTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.tv_fluorescence_colors_selected_count;
      TextView fluorescenceColorsSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceColorsSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_fluorescence_title;
      TextView fluorescenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_grading_report_selected_count;
      TextView gradingReportSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (gradingReportSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_grading_report_title;
      TextView gradingReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (gradingReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_intensities_title;
      TextView intensitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (intensitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_milky_title;
      TextView milkyTitle = ViewBindings.findChildViewById(rootView, id);
      if (milkyTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_bgm_title;
      TextView noBgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (noBgmTitle == null) {
        break missingId;
      }

      id = R.id.tv_polish_error;
      TextView polishError = ViewBindings.findChildViewById(rootView, id);
      if (polishError == null) {
        break missingId;
      }

      id = R.id.tv_polish_title;
      TextView polishTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishTitle == null) {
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

      id = R.id.tv_rap_spec_selected_count;
      TextView rapSpecSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (rapSpecSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_report_number_error;
      TextView reportNumberError = ViewBindings.findChildViewById(rootView, id);
      if (reportNumberError == null) {
        break missingId;
      }

      id = R.id.tv_report_number_title;
      TextView reportNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_shape_error;
      TextView shapeError = ViewBindings.findChildViewById(rootView, id);
      if (shapeError == null) {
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

      id = R.id.tv_size_error;
      TextView sizeError = ViewBindings.findChildViewById(rootView, id);
      if (sizeError == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_symmetry_error;
      TextView symmetryError = ViewBindings.findChildViewById(rootView, id);
      if (symmetryError == null) {
        break missingId;
      }

      id = R.id.tv_symmetry_title;
      TextView symmetryTitle = ViewBindings.findChildViewById(rootView, id);
      if (symmetryTitle == null) {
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

      id = R.id.tv_trade_show_title;
      TextView tradeShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeShowTitle == null) {
        break missingId;
      }

      // The view_ lookups come last because their ids sort after the tv_ ids; a layout missing
      // both a title and a picker reports the title.
      id = R.id.view_clarity_select;
      SelectRangeView claritySelect = ViewBindings.findChildViewById(rootView, id);
      if (claritySelect == null) {
        break missingId;
      }

      id = R.id.view_colors_select;
      MultiSelectVerticalView colorsSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorsSelect == null) {
        break missingId;
      }

      id = R.id.view_cut_select;
      SelectRangeView cutSelect = ViewBindings.findChildViewById(rootView, id);
      if (cutSelect == null) {
        break missingId;
      }

      id = R.id.view_fancy_color_intensity_select;
      SelectRangeView fancyColorIntensitySelect = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorIntensitySelect == null) {
        break missingId;
      }

      id = R.id.view_fancy_color_overtone_select;
      MultiSelectView fancyColorOvertoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorOvertoneSelect == null) {
        break missingId;
      }

      id = R.id.view_fancy_color_select;
      MultiSelectView fancyColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (fancyColorSelect == null) {
        break missingId;
      }

      id = R.id.view_finish_select;
      SingleSelectView finishSelect = ViewBindings.findChildViewById(rootView, id);
      if (finishSelect == null) {
        break missingId;
      }

      id = R.id.view_grading_report_select;
      MultiSelectView gradingReportSelect = ViewBindings.findChildViewById(rootView, id);
      if (gradingReportSelect == null) {
        break missingId;
      }

      id = R.id.view_intensities_select;
      MultiSelectView intensitiesSelect = ViewBindings.findChildViewById(rootView, id);
      if (intensitiesSelect == null) {
        break missingId;
      }

      id = R.id.view_milky_select;
      SelectRangeView milkySelect = ViewBindings.findChildViewById(rootView, id);
      if (milkySelect == null) {
        break missingId;
      }

      id = R.id.view_polish_select;
      SelectRangeView polishSelect = ViewBindings.findChildViewById(rootView, id);
      if (polishSelect == null) {
        break missingId;
      }

      id = R.id.view_rap_spec_select;
      MultiSelectView rapSpecSelect = ViewBindings.findChildViewById(rootView, id);
      if (rapSpecSelect == null) {
        break missingId;
      }

      // Declared as DiamondShapeMultiSelectView, so the view with id view_shape_select must be of
      // that class or a subclass of it for this assignment to succeed.
      id = R.id.view_shape_select;
      DiamondShapeMultiSelectView shapeSelect = ViewBindings.findChildViewById(rootView, id);
      if (shapeSelect == null) {
        break missingId;
      }

      id = R.id.view_symmetry_select;
      SelectRangeView symmetrySelect = ViewBindings.findChildViewById(rootView, id);
      if (symmetrySelect == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 86 child views were found.
      id = R.id.view_white_color_select;
      SelectRangeView whiteColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (whiteColorSelect == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast to LinearLayout runs last, so a root of
      // another type whose children are all present throws ClassCastException here instead of the
      // missing-view exception. Arguments follow the constructor's parameter order.
      return new PriceFilterResult((LinearLayout) rootView, checkbox, barrierColorBottom, clRoot,
          reportInfoDivider, accessCodeInput, pricePerCaratFrom, pricePerCaratTo, rapPercentFrom,
          rapPercentTo, reportNumberInput, sizeFrom, sizeTo, totalPriceFrom, totalPriceTo,
          fancyColorGroup, tradeshowGroup, guideline, priceBarrier, pricePerCaratBarrier,
          rangeSizeSelect, rapSpecHelp, rapSpecTitle, accessCodeSwitch, noBgmSwitch,
          toggleColorType, totalPriceBarrier, accessCode, accessCodeError, clarityError,
          claritySelectedCount, clarityTitle, colorError, colorTitle, colorsTitle, cutError,
          cutTitle, fancyColorIntensityTitle, fancyColorOvertoneTitle, fancyColorTitle, finishError,
          finishTitle, fluorescenceColorsSelectedCount, fluorescenceTitle,
          gradingReportSelectedCount, gradingReportTitle, intensitiesTitle, milkyTitle, noBgmTitle,
          polishError, polishTitle, pricePerCaratFromError, pricePerCaratTitle, pricePerCaratToError,
          priceTitle, rapPercentFromError, rapPercentTitle, rapPercentToError, rapSpecSelectedCount,
          reportNumberError, reportNumberTitle, shapeError, shapeSelectedCount, shapeTitle,
          sizeError, sizeTitle, symmetryError, symmetryTitle, totalPriceFromError, totalPriceTitle,
          totalPriceToError, tradeShowTitle, claritySelect, colorsSelect, cutSelect,
          fancyColorIntensitySelect, fancyColorOvertoneSelect, fancyColorSelect, finishSelect,
          gradingReportSelect, intensitiesSelect, milkySelect, polishSelect, rapSpecSelect,
          shapeSelect, symmetrySelect, whiteColorSelect);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never returns null; when the first lookup
    // fails, for example, the message ends with id/b_tradeshow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
