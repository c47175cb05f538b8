/*
 * Typed holder for an already inflated ConstraintLayout of measurement views: ten
 * EditTextWithEndButton inputs, twenty-seven TextViews, five SingleSelectView selectors, a section
 * divider and a Guideline. bind is the only factory; it looks up all 44 children in a fixed order
 * and either passes them to the constructor or throws, naming the first id it could not find.
 * Fields, constructor parameters, assignments, lookups and the final constructor call all follow
 * the same alphabetical order of field names.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is no inflate method here, so callers must inflate or include the layout themselves and
 * hand its root to bind.
 */
public final class DiamondMeasurementsBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the first child bind looks up, so it is the one reported when several views are
   * missing together.
   */
  @NonNull
  public final SectionDividerView dividerMeasurements;

  /**
   * The ten input fields run from etCrownAngle to etWidth, and each is required, so bind throws if
   * the layout lacks any of them.
   */
  @NonNull
  public final EditTextWithEndButton etCrownAngle;

  @NonNull
  public final EditTextWithEndButton etCrownHeight;

  @NonNull
  public final EditTextWithEndButton etDepth;

  @NonNull
  public final EditTextWithEndButton etDepthPercent;

  @NonNull
  public final EditTextWithEndButton etGirdlePercent;

  @NonNull
  public final EditTextWithEndButton etLength;

  @NonNull
  public final EditTextWithEndButton etPavilionAngle;

  @NonNull
  public final EditTextWithEndButton etPavilionDepth;

  @NonNull
  public final EditTextWithEndButton etTablePercent;

  @NonNull
  public final EditTextWithEndButton etWidth;

  /**
   * Guideline is a ConstraintLayout positioning helper, yet it is bound and required like the
   * visible children, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCheckboxEditText1;

  /**
   * The twenty-seven TextView fields split into seven whose names end in Error and twenty ending
   * in Title. Because all share one type, the constructor's argument order matters.
   */
  @NonNull
  public final TextView tvCrownAngleError;

  @NonNull
  public final TextView tvCrownAngleTitle;

  @NonNull
  public final TextView tvCrownHeightError;

  @NonNull
  public final TextView tvCrownHeightTitle;

  @NonNull
  public final TextView tvCrownTitle;

  @NonNull
  public final TextView tvCuletConditionTitle;

  @NonNull
  public final TextView tvCuletSizeTitle;

  @NonNull
  public final TextView tvCuletTitle;

  @NonNull
  public final TextView tvDepthPercentError;

  @NonNull
  public final TextView tvDepthPercentTitle;

  @NonNull
  public final TextView tvDepthTitle;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvGirdleConditionTitle;

  @NonNull
  public final TextView tvGirdleMaxTitle;

  @NonNull
  public final TextView tvGirdleMinTitle;

  @NonNull
  public final TextView tvGirdlePercentError;

  @NonNull
  public final TextView tvGirdlePercentTitle;

  @NonNull
  public final TextView tvGirdleTitle;

  @NonNull
  public final TextView tvLengthTitle;

  @NonNull
  public final TextView tvPavilionAngleError;

  @NonNull
  public final TextView tvPavilionAngleTitle;

  @NonNull
  public final TextView tvPavilionDepthError;

  @NonNull
  public final TextView tvPavilionDepthTitle;

  @NonNull
  public final TextView tvPavilionTitle;

  @NonNull
  public final TextView tvTablePercentError;

  @NonNull
  public final TextView tvTablePercentTitle;

  @NonNull
  public final TextView tvWidthTitle;

  /**
   * The five selectors come last in every list, so they are also the last lookups bind performs.
   */
  @NonNull
  public final SingleSelectView viewCuletConditionSelect;

  @NonNull
  public final SingleSelectView viewCuletSizeSelect;

  @NonNull
  public final SingleSelectView viewGirdleConditionSelect;

  @NonNull
  public final SingleSelectView viewGirdleMaxSelect;

  @NonNull
  public final SingleSelectView viewGirdleMinSelect;

  /**
   * Takes all 44 views by position. Dozens of parameters share TextView or EditTextWithEndButton,
   * so swapping two arguments of the same type still compiles and silently binds the wrong views.
   * A new view must therefore be inserted at the same position in every list.
   */
  public DiamondMeasurementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionDividerView dividerMeasurements, @NonNull EditTextWithEndButton etCrownAngle,
      @NonNull EditTextWithEndButton etCrownHeight, @NonNull EditTextWithEndButton etDepth,
      @NonNull EditTextWithEndButton etDepthPercent,
      @NonNull EditTextWithEndButton etGirdlePercent, @NonNull EditTextWithEndButton etLength,
      @NonNull EditTextWithEndButton etPavilionAngle, @NonNull EditTextWithEndButton etPavilionDepth,
      @NonNull EditTextWithEndButton etTablePercent, @NonNull EditTextWithEndButton etWidth,
      @NonNull Guideline guidelineCheckboxEditText1, @NonNull TextView tvCrownAngleError,
      @NonNull TextView tvCrownAngleTitle, @NonNull TextView tvCrownHeightError,
      @NonNull TextView tvCrownHeightTitle, @NonNull TextView tvCrownTitle,
      @NonNull TextView tvCuletConditionTitle, @NonNull TextView tvCuletSizeTitle,
      @NonNull TextView tvCuletTitle, @NonNull TextView tvDepthPercentError,
      @NonNull TextView tvDepthPercentTitle, @NonNull TextView tvDepthTitle,
      @NonNull TextView tvGeneralTitle, @NonNull TextView tvGirdleConditionTitle,
      @NonNull TextView tvGirdleMaxTitle, @NonNull TextView tvGirdleMinTitle,
      @NonNull TextView tvGirdlePercentError, @NonNull TextView tvGirdlePercentTitle,
      @NonNull TextView tvGirdleTitle, @NonNull TextView tvLengthTitle,
      @NonNull TextView tvPavilionAngleError, @NonNull TextView tvPavilionAngleTitle,
      @NonNull TextView tvPavilionDepthError, @NonNull TextView tvPavilionDepthTitle,
      @NonNull TextView tvPavilionTitle, @NonNull TextView tvTablePercentError,
      @NonNull TextView tvTablePercentTitle, @NonNull TextView tvWidthTitle,
      @NonNull SingleSelectView viewCuletConditionSelect,
      @NonNull SingleSelectView viewCuletSizeSelect,
      @NonNull SingleSelectView viewGirdleConditionSelect,
      @NonNull SingleSelectView viewGirdleMaxSelect,
      @NonNull SingleSelectView viewGirdleMinSelect) {
    // Stores references only and checks no view, so the guarantee that every child exists comes
    // from bind, not from this constructor.
    this.rootView = rootView;
    this.dividerMeasurements = dividerMeasurements;
    this.etCrownAngle = etCrownAngle;
    this.etCrownHeight = etCrownHeight;
    this.etDepth = etDepth;
    this.etDepthPercent = etDepthPercent;
    this.etGirdlePercent = etGirdlePercent;
    this.etLength = etLength;
    this.etPavilionAngle = etPavilionAngle;
    this.etPavilionDepth = etPavilionDepth;
    this.etTablePercent = etTablePercent;
    this.etWidth = etWidth;
    this.guidelineCheckboxEditText1 = guidelineCheckboxEditText1;
    this.tvCrownAngleError = tvCrownAngleError;
    this.tvCrownAngleTitle = tvCrownAngleTitle;
    this.tvCrownHeightError = tvCrownHeightError;
    this.tvCrownHeightTitle = tvCrownHeightTitle;
    this.tvCrownTitle = tvCrownTitle;
    this.tvCuletConditionTitle = tvCuletConditionTitle;
    this.tvCuletSizeTitle = tvCuletSizeTitle;
    this.tvCuletTitle = tvCuletTitle;
    this.tvDepthPercentError = tvDepthPercentError;
    this.tvDepthPercentTitle = tvDepthPercentTitle;
    this.tvDepthTitle = tvDepthTitle;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvGirdleConditionTitle = tvGirdleConditionTitle;
    this.tvGirdleMaxTitle = tvGirdleMaxTitle;
    this.tvGirdleMinTitle = tvGirdleMinTitle;
    this.tvGirdlePercentError = tvGirdlePercentError;
    this.tvGirdlePercentTitle = tvGirdlePercentTitle;
    this.tvGirdleTitle = tvGirdleTitle;
    this.tvLengthTitle = tvLengthTitle;
    this.tvPavilionAngleError = tvPavilionAngleError;
    this.tvPavilionAngleTitle = tvPavilionAngleTitle;
    this.tvPavilionDepthError = tvPavilionDepthError;
    this.tvPavilionDepthTitle = tvPavilionDepthTitle;
    this.tvPavilionTitle = tvPavilionTitle;
    this.tvTablePercentError = tvTablePercentError;
    this.tvTablePercentTitle = tvTablePercentTitle;
    this.tvWidthTitle = tvWidthTitle;
    this.viewCuletConditionSelect = viewCuletConditionSelect;
    this.viewCuletSizeSelect = viewCuletSizeSelect;
    this.viewGirdleConditionSelect = viewGirdleConditionSelect;
    this.viewGirdleMaxSelect = viewGirdleMaxSelect;
    this.viewGirdleMinSelect = viewGirdleMinSelect;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View declared by the ViewBinding
   * interface, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from a root view by checking each child in turn. It returns normally only
   * when all 44 lookups succeed. A missing view throws NullPointerException, and a view of the
   * wrong class throws ClassCastException at its cast.
   */
  @NonNull
  public static DiamondMeasurementsBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    // In this labeled block the success path returns from inside, so the statements after the
    // block run only after a break.
    missingId: {
      // id is set before every lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.divider_measurements;
      // findChildViewById searches the views under rootView by id and returns null when none
      // matches, which triggers the break below.
      SectionDividerView dividerMeasurements = (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerMeasurements == null) {
        break missingId;
      }

      // For example, with the divider present and et_crown_angle absent, the break happens here,
      // the message names et_crown_angle, and none of the 42 later views are looked up.
      id = R.id.et_crown_angle;
      EditTextWithEndButton etCrownAngle = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etCrownAngle == null) {
        break missingId;
      }

      id = R.id.et_crown_height;
      EditTextWithEndButton etCrownHeight = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etCrownHeight == null) {
        break missingId;
      }

      // Lookups use only the id, not the field name, so a view with a matching id is found even
      // inside a nested container under the root.
      id = R.id.et_depth;
      EditTextWithEndButton etDepth = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etDepth == null) {
        break missingId;
      }

      id = R.id.et_depth_percent;
      EditTextWithEndButton etDepthPercent = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etDepthPercent == null) {
        break missingId;
      }

      id = R.id.et_girdle_percent;
      EditTextWithEndButton etGirdlePercent = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etGirdlePercent == null) {
        break missingId;
      }

      // Lookup order follows field names, not positions in the layout, so etLength is checked
      // after girdle percent wherever either appears on screen.
      id = R.id.et_length;
      EditTextWithEndButton etLength = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_pavilion_angle;
      EditTextWithEndButton etPavilionAngle = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etPavilionAngle == null) {
        break missingId;
      }

      id = R.id.et_pavilion_depth;
      EditTextWithEndButton etPavilionDepth = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etPavilionDepth == null) {
        break missingId;
      }

      id = R.id.et_table_percent;
      EditTextWithEndButton etTablePercent = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etTablePercent == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditTextWithEndButton etWidth = (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      // The Guideline uses the same cast-and-check, so the layout must define this id on a
      // Guideline view.
      id = R.id.guideline_checkbox_edit_text1;
      Guideline guidelineCheckboxEditText1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCheckboxEditText1 == null) {
        break missingId;
      }

      // From here on, twenty-seven TextView lookups follow in field order, with error and title
      // views interleaved exactly as the fields are declared.
      id = R.id.tv_crown_angle_error;
      TextView tvCrownAngleError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownAngleError == null) {
        break missingId;
      }

      id = R.id.tv_crown_angle_title;
      TextView tvCrownAngleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_crown_height_error;
      TextView tvCrownHeightError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownHeightError == null) {
        break missingId;
      }

      id = R.id.tv_crown_height_title;
      TextView tvCrownHeightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownHeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_crown_title;
      TextView tvCrownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownTitle == null) {
        break missingId;
      }

      id = R.id.tv_culet_condition_title;
      TextView tvCuletConditionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuletConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_culet_size_title;
      TextView tvCuletSizeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuletSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_culet_title;
      TextView tvCuletTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuletTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_percent_error;
      TextView tvDepthPercentError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPercentError == null) {
        break missingId;
      }

      id = R.id.tv_depth_percent_title;
      TextView tvDepthPercentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_title;
      TextView tvDepthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthTitle == null) {
        break missingId;
      }

      // A cast to TextView accepts any TextView subclass, so replacing this view with a Button in
      // the layout would still bind.
      id = R.id.tv_general_title;
      TextView tvGeneralTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tv_girdle_condition_title;
      TextView tvGirdleConditionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdleConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_girdle_max_title;
      TextView tvGirdleMaxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdleMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_girdle_min_title;
      TextView tvGirdleMinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdleMinTitle == null) {
        break missingId;
      }

      id = R.id.tv_girdle_percent_error;
      TextView tvGirdlePercentError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdlePercentError == null) {
        break missingId;
      }

      id = R.id.tv_girdle_percent_title;
      TextView tvGirdlePercentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdlePercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_girdle_title;
      TextView tvGirdleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGirdleTitle == null) {
        break missingId;
      }

      id = R.id.tv_length_title;
      TextView tvLengthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLengthTitle == null) {
        break missingId;
      }

      // Reaching this point means every view from the divider through tvLengthTitle was found.
      id = R.id.tv_pavilion_angle_error;
      TextView tvPavilionAngleError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionAngleError == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_angle_title;
      TextView tvPavilionAngleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_depth_error;
      TextView tvPavilionDepthError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionDepthError == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_depth_title;
      TextView tvPavilionDepthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionDepthTitle == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_title;
      TextView tvPavilionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionTitle == null) {
        break missingId;
      }

      id = R.id.tv_table_percent_error;
      TextView tvTablePercentError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTablePercentError == null) {
        break missingId;
      }

      id = R.id.tv_table_percent_title;
      TextView tvTablePercentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTablePercentTitle == null) {
        break missingId;
      }

      // This is the last TextView lookup; after it only the five selectors remain.
      id = R.id.tv_width_title;
      TextView tvWidthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidthTitle == null) {
        break missingId;
      }

      // The selectors are checked after 39 earlier lookups, so a layout missing only a selector
      // fails late, after every input and text view was found.
      id = R.id.view_culet_condition_select;
      SingleSelectView viewCuletConditionSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewCuletConditionSelect == null) {
        break missingId;
      }

      id = R.id.view_culet_size_select;
      SingleSelectView viewCuletSizeSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewCuletSizeSelect == null) {
        break missingId;
      }

      id = R.id.view_girdle_condition_select;
      SingleSelectView viewGirdleConditionSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewGirdleConditionSelect == null) {
        break missingId;
      }

      // Girdle max is checked before girdle min because of alphabetical field order, not layout
      // position; the order only decides which id is reported when both are missing.
      id = R.id.view_girdle_max_select;
      SingleSelectView viewGirdleMaxSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewGirdleMaxSelect == null) {
        break missingId;
      }

      // Passing this last check means all 44 children are present.
      id = R.id.view_girdle_min_select;
      SingleSelectView viewGirdleMinSelect = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
      if (viewGirdleMinSelect == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root of the wrong class shows up as
      // ClassCastException rather than the missing-view message. The arguments follow the
      // constructor's parameter order.
      return new DiamondMeasurementsBinding((ConstraintLayout) rootView, dividerMeasurements,
          etCrownAngle, etCrownHeight, etDepth, etDepthPercent, etGirdlePercent, etLength,
          etPavilionAngle, etPavilionDepth, etTablePercent, etWidth, guidelineCheckboxEditText1,
          tvCrownAngleError, tvCrownAngleTitle, tvCrownHeightError, tvCrownHeightTitle, tvCrownTitle,
          tvCuletConditionTitle, tvCuletSizeTitle, tvCuletTitle, tvDepthPercentError,
          tvDepthPercentTitle, tvDepthTitle, tvGeneralTitle, tvGirdleConditionTitle, tvGirdleMaxTitle,
          tvGirdleMinTitle, tvGirdlePercentError, tvGirdlePercentTitle, tvGirdleTitle, tvLengthTitle,
          tvPavilionAngleError, tvPavilionAngleTitle, tvPavilionDepthError, tvPavilionDepthTitle,
          tvPavilionTitle, tvTablePercentError, tvTablePercentTitle, tvWidthTitle,
          viewCuletConditionSelect, viewCuletSizeSelect, viewGirdleConditionSelect,
          viewGirdleMaxSelect, viewGirdleMinSelect);
    }
    // getResourceName gives the full package:type/entry form, so the message pinpoints the layout
    // id, for example one ending in id/et_width.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, the same type as a null dereference, so only
    // the message tells a caller which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
