/*
 * Binds a ConstraintLayout tree holding eight required children: a SectionDividerView, an
 * EditTextWithEndButton for a report link, two ImageViews, a ProgressBar and three RadioButtons.
 * bind looks them up in the order their IDs appear below and throws NullPointerException naming
 * the first missing ID. An instance therefore exists only when every child was found. The fields
 * only hold references; no listeners or state are set up here.
 */
package app.diamonds.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the report upload section; there is no inflate here, so callers bind it to a
 * view that already exists.
 */
public final class ReportUploadBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SectionDividerView divider;

  public final EditTextWithEndButton reportLinkEdit;

  public final ImageView addReportFileButton;

  public final ImageView removeUploadedReportButton;

  public final ProgressBar uploadingProgress;

  /**
   * The three RadioButtons are looked up one by one; bind does not group them or read which one is
   * checked.
   */
  public final RadioButton noReportFileRadio;

  public final RadioButton reportFileRadio;

  public final RadioButton reportLinkRadio;

  public ReportUploadBinding(ConstraintLayout rootView,
      SectionDividerView divider, EditTextWithEndButton reportLinkEdit,
      ImageView addReportFileButton, ImageView removeUploadedReportButton,
      ProgressBar uploadingProgress, RadioButton noReportFileRadio,
      RadioButton reportFileRadio, RadioButton reportLinkRadio) {
    this.rootView = rootView;
    this.divider = divider;
    this.reportLinkEdit = reportLinkEdit;
    this.addReportFileButton = addReportFileButton;
    this.removeUploadedReportButton = removeUploadedReportButton;
    this.uploadingProgress = uploadingProgress;
    this.noReportFileRadio = noReportFileRadio;
    this.reportFileRadio = reportFileRadio;
    this.reportLinkRadio = reportLinkRadio;
  }

  /**
   * As in each lookup below, id is assigned before the search, so the exception after the labeled
   * block always names the view that failed.
   */
  public static ReportUploadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider_report;
      SectionDividerView divider = (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_report_link;
      EditTextWithEndButton reportLinkEdit =
          (EditTextWithEndButton) ViewBindings.findChildViewById(rootView, id);
      if (reportLinkEdit == null) {
        break missingId;
      }

      id = R.id.iv_add_report_file;
      ImageView addReportFileButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addReportFileButton == null) {
        break missingId;
      }

      id = R.id.iv_remove_uploaded_report;
      // addReportFileButton and removeUploadedReportButton are both ImageView; swapping their IDs
      // in the layout would bind them crosswise with no error.
      ImageView removeUploadedReportButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeUploadedReportButton == null) {
        break missingId;
      }

      id = R.id.pb_uploading_report;
      ProgressBar uploadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // The three RadioButton lookups differ only by ID, so the same crosswise risk applies to
      // noReportFileRadio, reportFileRadio and reportLinkRadio.
      id = R.id.radio_button_no_report_file;
      RadioButton noReportFileRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (noReportFileRadio == null) {
        break missingId;
      }

      id = R.id.radio_button_report_file;
      RadioButton reportFileRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportFileRadio == null) {
        break missingId;
      }

      id = R.id.radio_button_report_link;
      RadioButton reportLinkRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportLinkRadio == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; swaps among same-typed
      // arguments would compile and go unnoticed.
      return new ReportUploadBinding((ConstraintLayout) rootView, divider, reportLinkEdit,
          addReportFileButton, removeUploadedReportButton, uploadingProgress, noReportFileRadio,
          reportFileRadio, reportLinkRadio);
    }
    // The exception is thrown only after leaving the block through a break; a successful bind has
    // already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
