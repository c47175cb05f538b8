/*
 * Holds references to an upload-status layout. The root is a ConstraintLayout with two Barriers
 * and a Guideline, a nested ConstraintLayout, two ImageViews, two plain Views and sixteen
 * TextViews, fourteen of them in name and nameValue pairs. bind is the only factory, so callers
 * inflate the layout themselves and pass its root in. bind resolves all twenty-four children in a
 * fixed order and stores them with the root in final public fields. Any missing id stops
 * construction, so an instance that comes from bind never holds a null view.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class UploadStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children and draw
   * nothing. They are still looked up like any other view, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  /**
   * A nested ConstraintLayout held apart from rootView. bind finds views at any depth below the
   * root, not only its direct children, so moving a view into or out of this group does not break
   * the lookup.
   */
  @NonNull
  public final ConstraintLayout clExpanded;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final ImageView ivUploadStatus;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvAddedValue;

  @NonNull
  public final TextView tvDeleted;

  @NonNull
  public final TextView tvDeletedValue;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvFailureDetails;

  @NonNull
  public final TextView tvFailureDetailsValue;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvInvalidValue;

  @NonNull
  public final TextView tvLotsUploaded;

  @NonNull
  public final TextView tvUpdated;

  @NonNull
  public final TextView tvUpdatedValue;

  @NonNull
  public final TextView tvUploadDate;

  @NonNull
  public final TextView tvValid;

  @NonNull
  public final TextView tvValidValue;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup. The same holds for
   * vExpandCollapse below.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vExpandCollapse;

  /**
   * Takes twenty-five parameters in field order. Many share the TextView type, so two swapped
   * arguments still type-check and silently bind the wrong views; keep this order in step with the
   * call in bind.
   */
  public UploadStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier1, @NonNull ConstraintLayout clExpanded, @NonNull Guideline guideline,
      @NonNull ImageView ivExpandCollapse, @NonNull ImageView ivUploadStatus,
      @NonNull TextView tvAdded, @NonNull TextView tvAddedValue, @NonNull TextView tvDeleted,
      @NonNull TextView tvDeletedValue, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationValue, @NonNull TextView tvFailureDetails,
      @NonNull TextView tvFailureDetailsValue, @NonNull TextView tvInvalid,
      @NonNull TextView tvInvalidValue, @NonNull TextView tvLotsUploaded,
      @NonNull TextView tvUpdated, @NonNull TextView tvUpdatedValue,
      @NonNull TextView tvUploadDate, @NonNull TextView tvValid, @NonNull TextView tvValidValue,
      @NonNull View vDivider, @NonNull View vExpandCollapse) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.clExpanded = clExpanded;
    this.guideline = guideline;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivUploadStatus = ivUploadStatus;
    this.tvAdded = tvAdded;
    this.tvAddedValue = tvAddedValue;
    this.tvDeleted = tvDeleted;
    this.tvDeletedValue = tvDeletedValue;
    this.tvDuration = tvDuration;
    this.tvDurationValue = tvDurationValue;
    this.tvFailureDetails = tvFailureDetails;
    this.tvFailureDetailsValue = tvFailureDetailsValue;
    this.tvInvalid = tvInvalid;
    this.tvInvalidValue = tvInvalidValue;
    this.tvLotsUploaded = tvLotsUploaded;
    this.tvUpdated = tvUpdated;
    this.tvUpdatedValue = tvUpdatedValue;
    this.tvUploadDate = tvUploadDate;
    this.tvValid = tvValid;
    this.tvValidValue = tvValidValue;
    this.vDivider = vDivider;
    this.vExpandCollapse = vExpandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: with every view through tv_lots_uploaded present and tv_updated absent, seventeen
   * lookups succeed and the eighteenth breaks out with id set to tv_updated. The message names
   * that id, and tv_updated_value and the ids after it are never looked up. Each local's type must
   * match the layout, or findChildViewById's result fails its cast with ClassCastException.
   */
  @NonNull
  public static UploadStatusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cl_expanded;
      ConstraintLayout clExpanded = ViewBindings.findChildViewById(rootView, id);
      if (clExpanded == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_upload_status;
      ImageView ivUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_added_value;
      TextView tvAddedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedValue == null) {
        break missingId;
      }

      id = R.id.tv_deleted;
      TextView tvDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleted == null) {
        break missingId;
      }

      id = R.id.tv_deleted_value;
      TextView tvDeletedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedValue == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_failure_details;
      TextView tvFailureDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureDetails == null) {
        break missingId;
      }

      id = R.id.tv_failure_details_value;
      TextView tvFailureDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureDetailsValue == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_invalid_value;
      TextView tvInvalidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidValue == null) {
        break missingId;
      }

      id = R.id.tv_lots_uploaded;
      TextView tvLotsUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvLotsUploaded == null) {
        break missingId;
      }

      id = R.id.tv_updated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.tv_updated_value;
      TextView tvUpdatedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedValue == null) {
        break missingId;
      }

      id = R.id.tv_upload_date;
      TextView tvUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDate == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.tv_valid_value;
      TextView tvValidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidValue == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse;
      View vExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (vExpandCollapse == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups, so a root of another type passes
      // every lookup and then fails with ClassCastException rather than the missing-view message.
      return new UploadStatusBinding((ConstraintLayout) rootView, barrier, barrier1, clExpanded,
          guideline, ivExpandCollapse, ivUploadStatus, tvAdded, tvAddedValue, tvDeleted,
          tvDeletedValue, tvDuration, tvDurationValue, tvFailureDetails, tvFailureDetailsValue,
          tvInvalid, tvInvalidValue, tvLotsUploaded, tvUpdated, tvUpdatedValue, tvUploadDate,
          tvValid, tvValidValue, vDivider, vExpandCollapse);
    }
    // This local reuses the label's name. Java keeps labels and variables in separate namespaces,
    // and the label is out of scope past its block, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no exception. A missing view therefore
    // surfaces at whatever call site binds this layout, carrying the resource name built just
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
