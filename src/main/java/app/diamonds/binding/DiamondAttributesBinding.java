/*
 * Collects typed references to the title texts, error texts, selector widgets and layout helpers
 * under one ConstraintLayout root, so callers use fields instead of repeated findViewById calls.
 * The static bind method is the entry point. It looks up each required child by resource id, casts
 * it to its declared widget type, and passes all of them, with the root, to the constructor.
 * Lookup stops at the first id that finds nothing, and bind then throws a NullPointerException
 * naming that id's resource. A binding returned by bind therefore has every field set, and its
 * fields never change afterwards.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondShapeSingleSelectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot. Every field is public and final, is assigned exactly once in the constructor, and is
 * never reassigned.
 */
public final class DiamondAttributesBinding implements ViewBinding {

    /**
     * This is the same object that bind searched, cast to ConstraintLayout. If that view is some
     * other kind of view, bind throws ClassCastException, but only after every child lookup has
     * succeeded.
     */
    public final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper placed relative to the views it references, with no
     * content of its own. Holding a reference lets code read or change those references at run
     * time.
     */
    public final Barrier colorBottomBarrier;

    public final SectionDividerView reportInfoDivider;

    public final EditTextWithEndButton sizeInput;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to each view it references.
     * Changing this one field therefore shows or hides that whole set of views together.
     */
    public final Group fancyColorGroup;

    /**
     * Typed as TextToggleView from the shared widget package, not as a plain TextView like the
     * title and error fields.
     */
    public final TextToggleView colorTypeToggle;

    /**
     * Each error text is a separate view from its matching title, and bind requires both to be
     * present in the layout.
     */
    public final TextView clarityErrorText;

    public final TextView clarityTitleText;

    public final TextView colorErrorText;

    public final TextView colorTitleText;

    public final TextView cutTitleText;

    public final TextView fancyColor1TitleText;

    public final TextView fancyColor2TitleText;

    public final TextView fancyColorIntensityTitleText;

    public final TextView fancyColorOvertoneTitleText;

    public final TextView finishTitleText;

    public final TextView fluorescenceColorsTitleText;

    public final TextView fluorescenceIntensityTitleText;

    public final TextView fluorescenceTitleText;

    public final TextView polishTitleText;

    public final TextView shapeErrorText;

    public final TextView shapeGiaHintText;

    public final TextView shapeTitleText;

    public final TextView sizeErrorText;

    public final TextView sizeTitleText;

    public final TextView symmetryTitleText;

    public final SingleSelectView claritySelect;

    public final SingleSelectView cutSelect;

    public final SingleSelectView fancyColor1Select;

    public final SingleSelectView fancyColor2Select;

    public final SingleSelectView fancyColorIntensitySelect;

    /**
     * This is the only MultiSelectView among the selector fields. The others are SingleSelectView,
     * except shapeSelect, which has its own type.
     */
    public final MultiSelectView fancyColorOvertoneSelect;

    public final SingleSelectView fluorescenceColorsSelect;

    public final SingleSelectView fluorescenceIntensitySelect;

    public final SingleSelectView polishSelect;

    /**
     * Declared as DiamondShapeSingleSelectView rather than SingleSelectView, so callers reach that
     * type's members without casting. bind performs the cast when it finds the view.
     */
    public final DiamondShapeSingleSelectView shapeSelect;

    public final SingleSelectView symmetrySelect;

    public final SingleSelectView whiteColorSelect;

    public DiamondAttributesBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier colorBottomBarrier,
            @NonNull SectionDividerView reportInfoDivider,
            @NonNull EditTextWithEndButton sizeInput, @NonNull Group fancyColorGroup,
            @NonNull TextToggleView colorTypeToggle, @NonNull TextView clarityErrorText,
            @NonNull TextView clarityTitleText, @NonNull TextView colorErrorText,
            @NonNull TextView colorTitleText, @NonNull TextView cutTitleText,
            @NonNull TextView fancyColor1TitleText, @NonNull TextView fancyColor2TitleText,
            @NonNull TextView fancyColorIntensityTitleText,
            @NonNull TextView fancyColorOvertoneTitleText, @NonNull TextView finishTitleText,
            @NonNull TextView fluorescenceColorsTitleText,
            @NonNull TextView fluorescenceIntensityTitleText,
            @NonNull TextView fluorescenceTitleText, @NonNull TextView polishTitleText,
            @NonNull TextView shapeErrorText, @NonNull TextView shapeGiaHintText,
            @NonNull TextView shapeTitleText, @NonNull TextView sizeErrorText,
            @NonNull TextView sizeTitleText, @NonNull TextView symmetryTitleText,
            @NonNull SingleSelectView claritySelect, @NonNull SingleSelectView cutSelect,
            @NonNull SingleSelectView fancyColor1Select,
            @NonNull SingleSelectView fancyColor2Select,
            @NonNull SingleSelectView fancyColorIntensitySelect,
            @NonNull MultiSelectView fancyColorOvertoneSelect,
            @NonNull SingleSelectView fluorescenceColorsSelect,
            @NonNull SingleSelectView fluorescenceIntensitySelect,
            @NonNull SingleSelectView polishSelect,
            @NonNull DiamondShapeSingleSelectView shapeSelect,
            @NonNull SingleSelectView symmetrySelect,
            @NonNull SingleSelectView whiteColorSelect) {
        // Each line copies one reference into its matching field, so the order of these
        // assignments has no effect on behaviour.
        this.rootView = rootView;
        this.colorBottomBarrier = colorBottomBarrier;
        this.reportInfoDivider = reportInfoDivider;
        this.sizeInput = sizeInput;
        this.fancyColorGroup = fancyColorGroup;
        this.colorTypeToggle = colorTypeToggle;
        this.clarityErrorText = clarityErrorText;
        this.clarityTitleText = clarityTitleText;
        this.colorErrorText = colorErrorText;
        this.colorTitleText = colorTitleText;
        this.cutTitleText = cutTitleText;
        this.fancyColor1TitleText = fancyColor1TitleText;
        this.fancyColor2TitleText = fancyColor2TitleText;
        this.fancyColorIntensityTitleText = fancyColorIntensityTitleText;
        this.fancyColorOvertoneTitleText = fancyColorOvertoneTitleText;
        this.finishTitleText = finishTitleText;
        this.fluorescenceColorsTitleText = fluorescenceColorsTitleText;
        this.fluorescenceIntensityTitleText = fluorescenceIntensityTitleText;
        this.fluorescenceTitleText = fluorescenceTitleText;
        this.polishTitleText = polishTitleText;
        this.shapeErrorText = shapeErrorText;
        this.shapeGiaHintText = shapeGiaHintText;
        this.shapeTitleText = shapeTitleText;
        this.sizeErrorText = sizeErrorText;
        this.sizeTitleText = sizeTitleText;
        this.symmetryTitleText = symmetryTitleText;
        this.claritySelect = claritySelect;
        this.cutSelect = cutSelect;
        this.fancyColor1Select = fancyColor1Select;
        this.fancyColor2Select = fancyColor2Select;
        this.fancyColorIntensitySelect = fancyColorIntensitySelect;
        this.fancyColorOvertoneSelect = fancyColorOvertoneSelect;
        this.fluorescenceColorsSelect = fluorescenceColorsSelect;
        this.fluorescenceIntensitySelect = fluorescenceIntensitySelect;
        this.polishSelect = polishSelect;
        this.shapeSelect = shapeSelect;
        this.symmetrySelect = symmetrySelect;
        this.whiteColorSelect = whiteColorSelect;
    }

    /**
     * Works through one fixed list of ids in the order written, checking each result before going
     * on. It returns only after all of them are found, and otherwise throws at the first missing
     * one. The views are expected to already be attached under rootView, for example after a
     * layout has been inflated.
     */
    @NonNull
    public static DiamondAttributesBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing
        int id;
        // The labeled block lets any failed lookup leave with a single break, while the success
        // path returns from inside. The code after the block therefore runs only when a required
        // view was not found.
        missingId: {
            // id is overwritten just before each lookup. At any break it still holds the id of the
            // view that was just missing, which is the value the error message reports.
            id = R.id.barrier_color_bottom;
            // findChildViewById searches the views beneath rootView. A null result means no such
            // view, but a view with this id that is not a Barrier makes the cast throw
            // ClassCastException instead of reaching the null check.
            Barrier colorBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (colorBottomBarrier == null) {
                break missingId;
            }

            id = R.id.divider_report_info;
            SectionDividerView reportInfoDivider = (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
            if (reportInfoDivider == null) {
                break missingId;
            }

            // Lookup order decides which id is reported when several views are missing. If both
            // et_size and view_polish_select are absent, the break happens here at et_size, so the
            // message names et_size and the polish lookup never runs.
            id = R.id.et_size;
            EditTextWithEndButton sizeInput = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
            if (sizeInput == null) {
                break missingId;
            }

            id = R.id.group_fancy_color;
            // A Group is found and checked like any other child, so a layout without it fails even
            // though the helper draws nothing.
            Group fancyColorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (fancyColorGroup == null) {
                break missingId;
            }

            id = R.id.toggle_color_type;
            TextToggleView colorTypeToggle = (TextToggleView) ViewBindings.findChildViewById(rootView, id);
            if (colorTypeToggle == null) {
                break missingId;
            }

            id = R.id.tv_clarity_error;
            TextView clarityErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clarityErrorText == null) {
                break missingId;
            }

            id = R.id.tv_clarity_title;
            TextView clarityTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clarityTitleText == null) {
                break missingId;
            }

            id = R.id.tv_color_error;
            TextView colorErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (colorErrorText == null) {
                break missingId;
            }

            id = R.id.tv_color_title;
            TextView colorTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (colorTitleText == null) {
                break missingId;
            }

            id = R.id.tv_cut_title;
            TextView cutTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cutTitleText == null) {
                break missingId;
            }

            id = R.id.tv_fancy_color_1_title;
            TextView fancyColor1TitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColor1TitleText == null) {
                break missingId;
            }

            id = R.id.tv_fancy_color_2_title;
            TextView fancyColor2TitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColor2TitleText == null) {
                break missingId;
            }

            id = R.id.tv_fancy_color_intensity_title;
            TextView fancyColorIntensityTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColorIntensityTitleText == null) {
                break missingId;
            }

            id = R.id.tv_fancy_color_overtone_title;
            TextView fancyColorOvertoneTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColorOvertoneTitleText == null) {
                break missingId;
            }

            id = R.id.tv_finish_title;
            TextView finishTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finishTitleText == null) {
                break missingId;
            }

            id = R.id.tv_fluorescence_colors_title;
            TextView fluorescenceColorsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fluorescenceColorsTitleText == null) {
                break missingId;
            }

            id = R.id.tv_fluorescence_intensity_title;
            TextView fluorescenceIntensityTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fluorescenceIntensityTitleText == null) {
                break missingId;
            }

            id = R.id.tv_fluorescence_title;
            TextView fluorescenceTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fluorescenceTitleText == null) {
                break missingId;
            }

            id = R.id.tv_polish_title;
            TextView polishTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (polishTitleText == null) {
                break missingId;
            }

            id = R.id.tv_shape_error;
            TextView shapeErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shapeErrorText == null) {
                break missingId;
            }

            id = R.id.tv_shape_gia_hint;
            TextView shapeGiaHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shapeGiaHintText == null) {
                break missingId;
            }

            id = R.id.tv_shape_title;
            TextView shapeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shapeTitleText == null) {
                break missingId;
            }

            id = R.id.tv_size_error;
            TextView sizeErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeErrorText == null) {
                break missingId;
            }

            id = R.id.tv_size_title;
            TextView sizeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeTitleText == null) {
                break missingId;
            }

            id = R.id.tv_symmetry_title;
            TextView symmetryTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (symmetryTitleText == null) {
                break missingId;
            }

            // The selector lookups follow the same find, cast and check pattern as the text views.
            // Views found earlier in a failing call are simply discarded when the block is left.
            id = R.id.view_clarity_select;
            SingleSelectView claritySelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (claritySelect == null) {
                break missingId;
            }

            id = R.id.view_cut_select;
            SingleSelectView cutSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (cutSelect == null) {
                break missingId;
            }

            id = R.id.view_fancy_color_1_select;
            SingleSelectView fancyColor1Select = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColor1Select == null) {
                break missingId;
            }

            id = R.id.view_fancy_color_2_select;
            SingleSelectView fancyColor2Select = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColor2Select == null) {
                break missingId;
            }

            id = R.id.view_fancy_color_intensity_select;
            SingleSelectView fancyColorIntensitySelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColorIntensitySelect == null) {
                break missingId;
            }

            id = R.id.view_fancy_color_overtone_select;
            // Cast to MultiSelectView, which must match the declared field type. A
            // SingleSelectView with this id would throw ClassCastException here.
            MultiSelectView fancyColorOvertoneSelect = (MultiSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fancyColorOvertoneSelect == null) {
                break missingId;
            }

            id = R.id.view_fluorescence_colors_select;
            SingleSelectView fluorescenceColorsSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fluorescenceColorsSelect == null) {
                break missingId;
            }

            id = R.id.view_fluorescence_intensity_select;
            SingleSelectView fluorescenceIntensitySelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (fluorescenceIntensitySelect == null) {
                break missingId;
            }

            id = R.id.view_polish_select;
            SingleSelectView polishSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (polishSelect == null) {
                break missingId;
            }

            id = R.id.view_shape_select;
            // Cast to DiamondShapeSingleSelectView. A view with this id of a different class fails
            // the cast rather than the null check.
            DiamondShapeSingleSelectView shapeSelect = (DiamondShapeSingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (shapeSelect == null) {
                break missingId;
            }

            id = R.id.view_symmetry_select;
            SingleSelectView symmetrySelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (symmetrySelect == null) {
                break missingId;
            }

            // This is the final lookup. Getting past its null check means every required child was
            // found.
            id = R.id.view_white_color_select;
            SingleSelectView whiteColorSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (whiteColorSelect == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many share the
            // type TextView or SingleSelectView, so swapping two of them would still compile but
            // would attach fields to the wrong views. The root cast is the only cast left at this
            // point.
            return new DiamondAttributesBinding((ConstraintLayout) rootView, colorBottomBarrier,
                reportInfoDivider, sizeInput, fancyColorGroup, colorTypeToggle, clarityErrorText,
                clarityTitleText, colorErrorText, colorTitleText, cutTitleText, fancyColor1TitleText,
                fancyColor2TitleText, fancyColorIntensityTitleText, fancyColorOvertoneTitleText,
                finishTitleText, fluorescenceColorsTitleText, fluorescenceIntensityTitleText,
                fluorescenceTitleText, polishTitleText, shapeErrorText, shapeGiaHintText,
                shapeTitleText, sizeErrorText, sizeTitleText, symmetryTitleText, claritySelect,
                cutSelect, fancyColor1Select, fancyColor2Select, fancyColorIntensitySelect,
                fancyColorOvertoneSelect, fluorescenceColorsSelect, fluorescenceIntensitySelect,
                polishSelect, shapeSelect, symmetrySelect, whiteColorSelect);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form. For
        // a missing tv_shape_error this ends in id/tv_shape_error. The call throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        // The message is the fixed prefix plus the resource name from the previous line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Satisfies ViewBinding by returning the root as its concrete ConstraintLayout type. Callers
   * that need the layout type therefore need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the root passed to the constructor. For objects made by bind, it is the same view
    // whose children were searched.
    return rootView;
  }
}
