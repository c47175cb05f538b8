/*
 * Binds a LinearLayoutCompat tree holding seven required children: a divider, two
 * EditTextWithEndButton fields, three TextViews and a DiamondTreatmentsSelectView. There is no
 * inflate, so the caller supplies an existing view to bind. bind looks up the children in the
 * order below and throws NullPointerException naming the first missing ID. A returned instance has
 * all eight fields set.
 */
package app.diamonds.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondTreatmentsSelectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TreatmentSectionBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SectionDividerView dividerTreatment;

  /**
   * laserInscriptionEdit and starLengthEdit share a type and differ only by ID; swapping their IDs
   * in the layout would bind them crosswise without error.
   */
  public final EditTextWithEndButton laserInscriptionEdit;

  public final EditTextWithEndButton starLengthEdit;

  public final TextView laserInscriptionTitle;

  public final TextView starLengthTitle;

  public final TextView treatmentError;

  public final DiamondTreatmentsSelectView treatmentSelector;

  public TreatmentSectionBinding(LinearLayoutCompat rootView,
      SectionDividerView dividerTreatment,
      EditTextWithEndButton laserInscriptionEdit,
      EditTextWithEndButton starLengthEdit, TextView laserInscriptionTitle,
      TextView starLengthTitle, TextView treatmentError,
      DiamondTreatmentsSelectView treatmentSelector) {
    this.rootView = rootView;
    this.dividerTreatment = dividerTreatment;
    this.laserInscriptionEdit = laserInscriptionEdit;
    this.starLengthEdit = starLengthEdit;
    this.laserInscriptionTitle = laserInscriptionTitle;
    this.starLengthTitle = starLengthTitle;
    this.treatmentError = treatmentError;
    this.treatmentSelector = treatmentSelector;
  }

  /**
   * Every lookup sets id before searching, so the message after the block names the first ID not
   * found. For example, with both et_star_length and tv_treatment_error absent, it names
   * et_star_length.
   */
  public static TreatmentSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider_treatment;
      SectionDividerView dividerTreatment =
          (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerTreatment == null) {
        break missingId;
      }

      id = R.id.et_laser_inscription;
      EditTextWithEndButton laserInscriptionEdit =
          (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (laserInscriptionEdit == null) {
        break missingId;
      }

      id = R.id.et_star_length;
      EditTextWithEndButton starLengthEdit =
          (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (starLengthEdit == null) {
        break missingId;
      }

      id = R.id.tv_laser_inscription_title;
      TextView laserInscriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (laserInscriptionTitle == null) {
        break missingId;
      }

      // The ID is tv_start_length_title while the field is starLengthTitle; use the ID as written
      // when matching this field to the layout.
      id = R.id.tv_start_length_title;
      TextView starLengthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (starLengthTitle == null) {
        break missingId;
      }

      // laserInscriptionTitle, starLengthTitle and treatmentError are all TextView; only their IDs
      // keep them apart.
      id = R.id.tv_treatment_error;
      TextView treatmentError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (treatmentError == null) {
        break missingId;
      }

      id = R.id.view_treatment_selector;
      DiamondTreatmentsSelectView treatmentSelector =
          (DiamondTreatmentsSelectView) ViewBindings.findChildViewById(rootView, id);
      if (treatmentSelector == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayoutCompat,
      // and same-typed arguments swapped here would still compile.
      return new TreatmentSectionBinding((LinearLayoutCompat) rootView, dividerTreatment,
          laserInscriptionEdit, starLengthEdit, laserInscriptionTitle, starLengthTitle,
          treatmentError, treatmentSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
