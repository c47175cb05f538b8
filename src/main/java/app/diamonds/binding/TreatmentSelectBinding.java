/*
 * Binds the treatment section: a LinearLayout root holding a ConstraintLayout, a
 * SectionDividerView, a RadioGroup, three RadioButtons and a MultiSelectView, each of them
 * required. bind looks the views up in declaration order and builds nothing until all are found.
 * On the first miss it reports that id by resource name in a NullPointerException. The class
 * offers only bind, so the layout must be inflated elsewhere.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

/**
 * ViewBinding для секції вибору обробки (treatment) з групою радіокнопок.
 */
public final class TreatmentSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under the cl_root id rather than an id that matches the field name, so renaming cl_root
   * in the layout breaks this lookup.
   */
  @NonNull
  public final ConstraintLayout clTreatment;

  @NonNull
  public final SectionDividerView dividerTreatment;

  @NonNull
  public final RadioButton rbIncludeInResultsTreatment;

  @NonNull
  public final RadioButton rbNoTreatment;

  @NonNull
  public final RadioButton rbShowOnlyTreatment;

  @NonNull
  public final RadioGroup rgTreatment;

  @NonNull
  public final MultiSelectView viewTreatmentSelect;

  public TreatmentSelectBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clTreatment, @NonNull SectionDividerView dividerTreatment,
      @NonNull RadioButton rbIncludeInResultsTreatment, @NonNull RadioButton rbNoTreatment,
      @NonNull RadioButton rbShowOnlyTreatment, @NonNull RadioGroup rgTreatment,
      @NonNull MultiSelectView viewTreatmentSelect) {
    this.root = root;
    this.clTreatment = clTreatment;
    this.dividerTreatment = dividerTreatment;
    this.rbIncludeInResultsTreatment = rbIncludeInResultsTreatment;
    this.rbNoTreatment = rbNoTreatment;
    this.rbShowOnlyTreatment = rbShowOnlyTreatment;
    this.rgTreatment = rgTreatment;
    this.viewTreatmentSelect = viewTreatmentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TreatmentSelectBinding bind(@NonNull View rootView) {
    // Here id is set only on the failure path, just before each break. Java's definite-assignment
    // rules accept this because every break is preceded by an assignment and the block's other
    // exit is the return.
    int id;
    missingId: {
      // Each lookup passes its id directly, and the result is cast to the declared type on
      // assignment; a view of another class under that id throws ClassCastException instead of
      // reaching the missing-id path.
      ConstraintLayout clTreatment = ViewBindings.findChildViewById(rootView, R.id.cl_root);
      if (clTreatment == null) {
        id = R.id.cl_root;
        break missingId;
      }

      SectionDividerView dividerTreatment = ViewBindings.findChildViewById(rootView, R.id.divider_treatment);
      if (dividerTreatment == null) {
        id = R.id.divider_treatment;
        break missingId;
      }

      RadioButton rbIncludeInResultsTreatment = ViewBindings.findChildViewById(rootView, R.id.rb_include_in_results_treatment);
      if (rbIncludeInResultsTreatment == null) {
        id = R.id.rb_include_in_results_treatment;
        break missingId;
      }

      RadioButton rbNoTreatment = ViewBindings.findChildViewById(rootView, R.id.rb_no_treatment);
      if (rbNoTreatment == null) {
        id = R.id.rb_no_treatment;
        break missingId;
      }

      RadioButton rbShowOnlyTreatment = ViewBindings.findChildViewById(rootView, R.id.rb_show_only_treatment);
      if (rbShowOnlyTreatment == null) {
        id = R.id.rb_show_only_treatment;
        break missingId;
      }

      RadioGroup rgTreatment = ViewBindings.findChildViewById(rootView, R.id.rg_treatment);
      if (rgTreatment == null) {
        id = R.id.rg_treatment;
        break missingId;
      }

      MultiSelectView viewTreatmentSelect = ViewBindings.findChildViewById(rootView, R.id.view_treatment_select);
      if (viewTreatmentSelect == null) {
        id = R.id.view_treatment_select;
        break missingId;
      }

      // Reached only when all seven lookups have returned non-null; the root is cast to
      // LinearLayout here.
      return new TreatmentSelectBinding((LinearLayout) rootView, clTreatment, dividerTreatment,
          rbIncludeInResultsTreatment, rbNoTreatment, rbShowOnlyTreatment, rgTreatment,
          viewTreatmentSelect);
    }
    // id holds the first lookup that failed; for example, if rg_treatment is absent but the
    // earlier views exist, the message ends in id/rg_treatment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
