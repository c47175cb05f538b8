/*
 * Connects the activity_compare layout to typed references for its 45 child views plus the
 * ConstraintLayout root. Either inflate overload creates the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order. At the first one not found it stops and
 * throws a NullPointerException naming it; otherwise it builds the object through the constructor.
 * Every field is final and set once, so an object returned by bind holds all 45 views and never
 * looks any of them up again.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ExtendedNumberPicker;
import com.zenvozo.price.impl.R;

/**
 * A view binding class for the layout file R.layout.activity_compare.
 */
public final class CompareBinding implements ViewBinding {
  /**
   * The root view, stored with the ConstraintLayout type it was cast to in bind. getRoot returns
   * this same object, so callers hand it to setContentView or a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget class the layout uses for this id passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * Like divider, held as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View dm1Background;

  @NonNull
  public final View dm2Background;

  /**
   * The only EditText here. Text typed into it is read from this reference; nothing in this class
   * reads or stores its content.
   */
  @NonNull
  public final EditText editTextSizeDm2;

  /**
   * Held as a FrameLayout. The layout's view under fl_progress must be a FrameLayout or a
   * subclass, or bind fails with ClassCastException at assignment.
   */
  @NonNull
  public final FrameLayout flProgress;

  /**
   * The five frameLayout fields share one rule. Each must exist in the layout and be a
   * FrameLayout, otherwise bind throws before any object is built.
   */
  @NonNull
  public final FrameLayout frameLayoutClarityDm2;

  @NonNull
  public final FrameLayout frameLayoutColorDm2;

  @NonNull
  public final FrameLayout frameLayoutEditTextSizeDm2;

  @NonNull
  public final FrameLayout frameLayoutRapDm2;

  @NonNull
  public final FrameLayout frameLayoutShapeDm2;

  /**
   * Guideline views are kept even though only their presence and type matter to bind. Removing one
   * from the layout makes bind throw, so the field and the lookup must go together.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Typed as the project's ExtendedNumberPicker, so the layout must declare exactly that class or
   * a subclass under the rapPicker id.
   */
  @NonNull
  public final ExtendedNumberPicker rapPicker;

  /**
   * The three spinners are found in clarity, color, shape order. That order decides which id the
   * error names when several are missing.
   */
  @NonNull
  public final Spinner spinnerClarityDm2;

  @NonNull
  public final Spinner spinnerColorDm2;

  @NonNull
  public final Spinner spinnerShapeDm2;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. A layout
   * using the platform class under this id makes bind fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The button and the title are looked up from the root, not from inside the toolbar. They only
   * need to exist somewhere below the root.
   */
  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * TextView fields from here to tvTotalValueDm2 are set in alphabetical order of their ids in
   * bind. Adding a view means adding a field, a constructor parameter, a lookup and an argument in
   * matching positions.
   */
  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final TextView tvClarityValueDm1;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorValueDm1;

  @NonNull
  public final TextView tvCtDifference;

  @NonNull
  public final TextView tvCtDm1;

  @NonNull
  public final TextView tvCtValueDm1;

  @NonNull
  public final TextView tvCtValueDm2;

  @NonNull
  public final TextView tvDiamond1;

  @NonNull
  public final TextView tvDiamond2;

  @NonNull
  public final TextView tvDifference;

  @NonNull
  public final TextView tvDifferenceValuePricePerCarat;

  @NonNull
  public final TextView tvDifferenceValueTotalPrice;

  @NonNull
  public final TextView tvRap;

  @NonNull
  public final TextView tvRapValueDm1;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvShapeValueDm1;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeValueDm1;

  @NonNull
  public final TextView tvTotalDifference;

  @NonNull
  public final TextView tvTotalDm1;

  @NonNull
  public final TextView tvTotalValueDm1;

  @NonNull
  public final TextView tvTotalValueDm2;

  /**
   * A second ConstraintLayout found below the root, distinct from rootView. It is the last lookup,
   * so it is reported only when all other views exist.
   */
  @NonNull
  public final ConstraintLayout valuesLayout;

  public CompareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dm1Background, @NonNull View dm2Background,
      @NonNull EditText editTextSizeDm2, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout frameLayoutClarityDm2, @NonNull FrameLayout frameLayoutColorDm2,
      @NonNull FrameLayout frameLayoutEditTextSizeDm2, @NonNull FrameLayout frameLayoutRapDm2,
      @NonNull FrameLayout frameLayoutShapeDm2, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ExtendedNumberPicker rapPicker, @NonNull Spinner spinnerClarityDm2,
      @NonNull Spinner spinnerColorDm2, @NonNull Spinner spinnerShapeDm2,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClarity,
      @NonNull TextView tvClarityValueDm1, @NonNull TextView tvColor,
      @NonNull TextView tvColorValueDm1, @NonNull TextView tvCtDifference,
      @NonNull TextView tvCtDm1, @NonNull TextView tvCtValueDm1, @NonNull TextView tvCtValueDm2,
      @NonNull TextView tvDiamond1, @NonNull TextView tvDiamond2, @NonNull TextView tvDifference,
      @NonNull TextView tvDifferenceValuePricePerCarat,
      @NonNull TextView tvDifferenceValueTotalPrice, @NonNull TextView tvRap,
      @NonNull TextView tvRapValueDm1, @NonNull TextView tvShape,
      @NonNull TextView tvShapeValueDm1, @NonNull TextView tvSize,
      @NonNull TextView tvSizeValueDm1, @NonNull TextView tvTotalDifference,
      @NonNull TextView tvTotalDm1, @NonNull TextView tvTotalValueDm1,
      @NonNull TextView tvTotalValueDm2, @NonNull ConstraintLayout valuesLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.dm1Background = dm1Background;
    this.dm2Background = dm2Background;
    this.editTextSizeDm2 = editTextSizeDm2;
    this.flProgress = flProgress;
    this.frameLayoutClarityDm2 = frameLayoutClarityDm2;
    this.frameLayoutColorDm2 = frameLayoutColorDm2;
    this.frameLayoutEditTextSizeDm2 = frameLayoutEditTextSizeDm2;
    this.frameLayoutRapDm2 = frameLayoutRapDm2;
    this.frameLayoutShapeDm2 = frameLayoutShapeDm2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.rapPicker = rapPicker;
    this.spinnerClarityDm2 = spinnerClarityDm2;
    this.spinnerColorDm2 = spinnerColorDm2;
    this.spinnerShapeDm2 = spinnerShapeDm2;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvClarity = tvClarity;
    this.tvClarityValueDm1 = tvClarityValueDm1;
    this.tvColor = tvColor;
    this.tvColorValueDm1 = tvColorValueDm1;
    this.tvCtDifference = tvCtDifference;
    this.tvCtDm1 = tvCtDm1;
    this.tvCtValueDm1 = tvCtValueDm1;
    this.tvCtValueDm2 = tvCtValueDm2;
    this.tvDiamond1 = tvDiamond1;
    this.tvDiamond2 = tvDiamond2;
    this.tvDifference = tvDifference;
    this.tvDifferenceValuePricePerCarat = tvDifferenceValuePricePerCarat;
    this.tvDifferenceValueTotalPrice = tvDifferenceValueTotalPrice;
    this.tvRap = tvRap;
    this.tvRapValueDm1 = tvRapValueDm1;
    this.tvShape = tvShape;
    this.tvShapeValueDm1 = tvShapeValueDm1;
    this.tvSize = tvSize;
    this.tvSizeValueDm1 = tvSizeValueDm1;
    this.tvTotalDifference = tvTotalDifference;
    this.tvTotalDm1 = tvTotalDm1;
    this.tvTotalValueDm1 = tvTotalValueDm1;
    this.tvTotalValueDm2 = tvTotalValueDm2;
    this.valuesLayout = valuesLayout;
  }

  /**
   * Returns the stored root unchanged; repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root of activity_compare are not
   * applied. No view is attached anywhere.
   */
  @NonNull
  public static CompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false gives the root params fitted to that
    // parent. Attaching is done by addView below only when asked. With attachToParent true and
    // parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view tree is fully built before bind runs, so each lookup sees the complete layout.
    return bind(root);
  }

  @NonNull
  public static CompareBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each break leaves the block and skips the return. Control then reaches the error path with
    // id set to the first missing view.
    missingId: {
      // Lookups run in a fixed sequence. If divider and valuesLayout were both missing, the
      // message would name divider, since the block stops at the first null.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dm1_background;
      View dm1Background = ViewBindings.findChildViewById(rootView, id);
      if (dm1Background == null) {
        break missingId;
      }

      id = R.id.dm2_background;
      View dm2Background = ViewBindings.findChildViewById(rootView, id);
      if (dm2Background == null) {
        break missingId;
      }

      // Assignment to EditText inserts a cast. A different widget class under this id throws
      // ClassCastException, not the NullPointerException used for missing views.
      id = R.id.edit_text_size_dm2;
      EditText editTextSizeDm2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextSizeDm2 == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.frame_layout_clarity_dm2;
      FrameLayout frameLayoutClarityDm2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutClarityDm2 == null) {
        break missingId;
      }

      id = R.id.frame_layout_color_dm2;
      FrameLayout frameLayoutColorDm2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutColorDm2 == null) {
        break missingId;
      }

      id = R.id.frame_layout_edit_text_size_dm2;
      FrameLayout frameLayoutEditTextSizeDm2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutEditTextSizeDm2 == null) {
        break missingId;
      }

      id = R.id.frame_layout_rap_dm2;
      FrameLayout frameLayoutRapDm2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRapDm2 == null) {
        break missingId;
      }

      id = R.id.frame_layout_shape_dm2;
      FrameLayout frameLayoutShapeDm2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutShapeDm2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // The id is spelled rapPicker in camel case, unlike the others. The R.id name must match the
      // layout exactly.
      id = R.id.rapPicker;
      ExtendedNumberPicker rapPicker = ViewBindings.findChildViewById(rootView, id);
      if (rapPicker == null) {
        break missingId;
      }

      id = R.id.spinner_clarity_dm2;
      Spinner spinnerClarityDm2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClarityDm2 == null) {
        break missingId;
      }

      id = R.id.spinner_color_dm2;
      Spinner spinnerColorDm2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerColorDm2 == null) {
        break missingId;
      }

      id = R.id.spinner_shape_dm2;
      Spinner spinnerShapeDm2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShapeDm2 == null) {
        break missingId;
      }

      // Uses the same toolbar id name as the other layouts; each layout's own R.id constant still
      // refers to the view inside the layout passed in.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_clarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tv_clarity_value_dm1;
      TextView tvClarityValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClarityValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_value_dm1;
      TextView tvColorValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_ct_difference;
      TextView tvCtDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvCtDifference == null) {
        break missingId;
      }

      id = R.id.tv_ct_dm1;
      TextView tvCtDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtDm1 == null) {
        break missingId;
      }

      id = R.id.tv_ct_value_dm1;
      TextView tvCtValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_ct_value_dm2;
      TextView tvCtValueDm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtValueDm2 == null) {
        break missingId;
      }

      id = R.id.tv_diamond1;
      TextView tvDiamond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond1 == null) {
        break missingId;
      }

      id = R.id.tv_diamond2;
      TextView tvDiamond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond2 == null) {
        break missingId;
      }

      id = R.id.tv_difference;
      TextView tvDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvDifference == null) {
        break missingId;
      }

      id = R.id.tv_difference_value_price_per_carat;
      TextView tvDifferenceValuePricePerCarat = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferenceValuePricePerCarat == null) {
        break missingId;
      }

      id = R.id.tv_difference_value_total_price;
      TextView tvDifferenceValueTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferenceValueTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_rap;
      TextView tvRap = ViewBindings.findChildViewById(rootView, id);
      if (tvRap == null) {
        break missingId;
      }

      id = R.id.tv_rap_value_dm1;
      TextView tvRapValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRapValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tv_shape_value_dm1;
      TextView tvShapeValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_value_dm1;
      TextView tvSizeValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_total_difference;
      TextView tvTotalDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDifference == null) {
        break missingId;
      }

      id = R.id.tv_total_dm1;
      TextView tvTotalDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDm1 == null) {
        break missingId;
      }

      id = R.id.tv_total_value_dm1;
      TextView tvTotalValueDm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueDm1 == null) {
        break missingId;
      }

      id = R.id.tv_total_value_dm2;
      TextView tvTotalValueDm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueDm2 == null) {
        break missingId;
      }

      // Last check; reaching it means all 44 earlier views were found.
      id = R.id.values_layout;
      ConstraintLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CompareBinding((ConstraintLayout) rootView, divider, dm1Background, dm2Background,
          editTextSizeDm2, flProgress, frameLayoutClarityDm2, frameLayoutColorDm2,
          frameLayoutEditTextSizeDm2, frameLayoutRapDm2, frameLayoutShapeDm2, guideline4, guideline5,
          guideline6, guideline7, rapPicker, spinnerClarityDm2, spinnerColorDm2, spinnerShapeDm2,
          toolbar, toolbarLeftButton, toolbarTitle, tvClarity, tvClarityValueDm1, tvColor,
          tvColorValueDm1, tvCtDifference, tvCtDm1, tvCtValueDm1, tvCtValueDm2, tvDiamond1,
          tvDiamond2, tvDifference, tvDifferenceValuePricePerCarat, tvDifferenceValueTotalPrice,
          tvRap, tvRapValueDm1, tvShape, tvShapeValueDm1, tvSize, tvSizeValueDm1,
          tvTotalDifference, tvTotalDm1, tvTotalValueDm1, tvTotalValueDm2, valuesLayout);
    }
    // Converts the numeric id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is not found in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, the same type for every id, so callers
    // cannot tell which view failed except from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
