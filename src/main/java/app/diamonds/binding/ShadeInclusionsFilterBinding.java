/*
 * Binds the shade and inclusion filter layout. It has a LinearLayout root holding a
 * ConstraintLayout, a radio group with two buttons, title and selected-count labels, and
 * multi-select widgets from the shared widget package. The static bind looks up nineteen child ids
 * in order and either returns an object holding all of them or throws naming the first absent one.
 * Nothing here reacts to input or keeps state beyond the stored references.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

/**
 * Every field is final, so the values are fixed once bind or the constructor has run.
 */
public final class ShadeInclusionsFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout found below the root; it is distinct from rootView, which is a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SectionDividerView dividerInclusions;

  @NonNull
  public final RadioButton rbContains;

  /**
   * Bound from rb_does_not_contains. The id ends in an s that the field name lacks, so keep both
   * spellings in mind when renaming either one.
   */
  @NonNull
  public final RadioButton rbDoesNotContain;

  /**
   * Stored separately from rbContains and rbDoesNotContain. Nothing here checks that those two
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgShade;

  @NonNull
  public final TextView tvBlackInclusionsSelectedCount;

  @NonNull
  public final TextView tvBlackInclusionsTitle;

  @NonNull
  public final TextView tvEyeCleanTitle;

  @NonNull
  public final TextView tvOpenInclusionsSelectedCount;

  @NonNull
  public final TextView tvOpenInclusionsTitle;

  @NonNull
  public final TextView tvShadeSelectedCount;

  @NonNull
  public final TextView tvShadeTitle;

  @NonNull
  public final TextView tvWhiteInclusionsSelectedCount;

  @NonNull
  public final TextView tvWhiteInclusionsTitle;

  /**
   * The black, open and white inclusion pickers use MultiSelectVerticalView, while shade and eye
   * clean use MultiSelectView. The layout must declare the matching classes, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiSelectVerticalView viewBlackInclusionsSelect;

  @NonNull
  public final MultiSelectView viewEyeCleanSelect;

  @NonNull
  public final MultiSelectVerticalView viewOpenInclusionsSelect;

  @NonNull
  public final MultiSelectView viewShadeSelect;

  @NonNull
  public final MultiSelectVerticalView viewWhiteInclusionsSelect;

  /**
   * Accepts the references in the same order that bind passes them and stores them without checks.
   */
  public ShadeInclusionsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull SectionDividerView dividerInclusions,
      @NonNull RadioButton rbContains, @NonNull RadioButton rbDoesNotContain,
      @NonNull RadioGroup rgShade, @NonNull TextView tvBlackInclusionsSelectedCount,
      @NonNull TextView tvBlackInclusionsTitle, @NonNull TextView tvEyeCleanTitle,
      @NonNull TextView tvOpenInclusionsSelectedCount, @NonNull TextView tvOpenInclusionsTitle,
      @NonNull TextView tvShadeSelectedCount, @NonNull TextView tvShadeTitle,
      @NonNull TextView tvWhiteInclusionsSelectedCount, @NonNull TextView tvWhiteInclusionsTitle,
      @NonNull MultiSelectVerticalView viewBlackInclusionsSelect,
      @NonNull MultiSelectView viewEyeCleanSelect,
      @NonNull MultiSelectVerticalView viewOpenInclusionsSelect,
      @NonNull MultiSelectView viewShadeSelect,
      @NonNull MultiSelectVerticalView viewWhiteInclusionsSelect) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.dividerInclusions = dividerInclusions;
    this.rbContains = rbContains;
    this.rbDoesNotContain = rbDoesNotContain;
    this.rgShade = rgShade;
    this.tvBlackInclusionsSelectedCount = tvBlackInclusionsSelectedCount;
    this.tvBlackInclusionsTitle = tvBlackInclusionsTitle;
    this.tvEyeCleanTitle = tvEyeCleanTitle;
    this.tvOpenInclusionsSelectedCount = tvOpenInclusionsSelectedCount;
    this.tvOpenInclusionsTitle = tvOpenInclusionsTitle;
    this.tvShadeSelectedCount = tvShadeSelectedCount;
    this.tvShadeTitle = tvShadeTitle;
    this.tvWhiteInclusionsSelectedCount = tvWhiteInclusionsSelectedCount;
    this.tvWhiteInclusionsTitle = tvWhiteInclusionsTitle;
    this.viewBlackInclusionsSelect = viewBlackInclusionsSelect;
    this.viewEyeCleanSelect = viewEyeCleanSelect;
    this.viewOpenInclusionsSelect = viewOpenInclusionsSelect;
    this.viewShadeSelect = viewShadeSelect;
    this.viewWhiteInclusionsSelect = viewWhiteInclusionsSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches below rootView, so the root
   * itself cannot satisfy an id. Each of the nineteen ids is required.
   */
  @NonNull
  public static ShadeInclusionsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the absent view's id. If both
    // rb_contains and rg_shade are missing, rb_contains is reported because it is checked first.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.divider_inclusions;
      SectionDividerView dividerInclusions = ViewBindings.findChildViewById(rootView, id);
      if (dividerInclusions == null) {
        break missingId;
      }

      id = R.id.rb_contains;
      RadioButton rbContains = ViewBindings.findChildViewById(rootView, id);
      if (rbContains == null) {
        break missingId;
      }

      id = R.id.rb_does_not_contains;
      RadioButton rbDoesNotContain = ViewBindings.findChildViewById(rootView, id);
      if (rbDoesNotContain == null) {
        break missingId;
      }

      id = R.id.rg_shade;
      RadioGroup rgShade = ViewBindings.findChildViewById(rootView, id);
      if (rgShade == null) {
        break missingId;
      }

      id = R.id.tv_black_inclusions_selected_count;
      TextView tvBlackInclusionsSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackInclusionsSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_black_inclusions_title;
      TextView tvBlackInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackInclusionsTitle == null) {
        break missingId;
      }

      // Eye clean has a title, but unlike shade and the three inclusion kinds, no selected-count
      // label is looked up for it.
      id = R.id.tv_eye_clean_title;
      TextView tvEyeCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_inclusions_selected_count;
      TextView tvOpenInclusionsSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInclusionsSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_open_inclusions_title;
      TextView tvOpenInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInclusionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_shade_selected_count;
      TextView tvShadeSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_shade_title;
      TextView tvShadeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeTitle == null) {
        break missingId;
      }

      id = R.id.tv_white_inclusions_selected_count;
      TextView tvWhiteInclusionsSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteInclusionsSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_white_inclusions_title;
      TextView tvWhiteInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteInclusionsTitle == null) {
        break missingId;
      }

      // From here on the declared type of each variable must match the custom widget class used in
      // the layout, or the assignment throws ClassCastException before the null check runs.
      id = R.id.view_black_inclusions_select;
      MultiSelectVerticalView viewBlackInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackInclusionsSelect == null) {
        break missingId;
      }

      id = R.id.view_eye_clean_select;
      MultiSelectView viewEyeCleanSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewEyeCleanSelect == null) {
        break missingId;
      }

      id = R.id.view_open_inclusions_select;
      MultiSelectVerticalView viewOpenInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenInclusionsSelect == null) {
        break missingId;
      }

      id = R.id.view_shade_select;
      MultiSelectView viewShadeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeSelect == null) {
        break missingId;
      }

      id = R.id.view_white_inclusions_select;
      MultiSelectVerticalView viewWhiteInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteInclusionsSelect == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed, so a root of another class
      // fails here with ClassCastException rather than with the missing-view exception. Nine
      // TextView arguments sit in a row, so their order must match the constructor exactly.
      return new ShadeInclusionsFilterBinding((LinearLayout) rootView, clRoot, dividerInclusions,
          rbContains, rbDoesNotContain, rgShade, tvBlackInclusionsSelectedCount,
          tvBlackInclusionsTitle, tvEyeCleanTitle, tvOpenInclusionsSelectedCount,
          tvOpenInclusionsTitle, tvShadeSelectedCount, tvShadeTitle, tvWhiteInclusionsSelectedCount,
          tvWhiteInclusionsTitle, viewBlackInclusionsSelect, viewEyeCleanSelect,
          viewOpenInclusionsSelect, viewShadeSelect, viewWhiteInclusionsSelect);
    }
    // Converts id to its package:id/name form, for example one ending in id/tv_shade_title, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so the failure surfaces where bind is called unless the
    // caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
