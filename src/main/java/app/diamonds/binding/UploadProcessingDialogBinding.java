/*
 * Inflates and binds a dialog layout whose root is a ConstraintLayout holding a guideline and four
 * text views. Both inflate overloads funnel into bind, which looks up each child by id, throws
 * naming the first one absent, and otherwise builds the binding. bind can also be called directly
 * on a view inflated elsewhere.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class UploadProcessingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView newDiamondText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public UploadProcessingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull TextView newDiamondText,
      @NonNull TextView okText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.newDiamondText = newDiamondText;
    this.okText = okText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout attributes on the XML root have
   * no parent LayoutParams to be applied to.
   */
  @NonNull
  public static UploadProcessingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProcessingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root itself, which bind
    // needs; with true it would return the parent instead. A parent passed in still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_diamond_upload_being_processes, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, which requires a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProcessingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.horizontal_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.tv_new_diamond;
      TextView newDiamondText = ViewBindings.findChildViewById(rootView, id);
      if (newDiamondText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, and it is checked
      // only after all five lookups succeed.
      return new UploadProcessingDialogBinding((ConstraintLayout) rootView, centerGuideline,
          newDiamondText, okText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
