/*
 * Binds the views of the activity_select_gemstone layout to typed final fields, so callers reach
 * each input, title, error text and selector without doing their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds every required child by id,
 * wraps the included error panel in its own AlertPanelBinding, and hands everything to the
 * constructor. bind either returns a binding with every field set or throws. Instances hold
 * nothing but these references.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.diamonds.impl.widget.DiamondShapeSingleSelectView;
import com.zenvozo.jewelry.impl.R;

import app.ui.binding.AlertPanelBinding;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and is set once by the constructor.
 */
public final class SelectGemstoneBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImeListenerEditText etCaratWeight;

  @NonNull
  public final ImeListenerEditText etGemstoneType;

  @NonNull
  public final ImeListenerEditText etLabNumber;

  /**
   * bind fills this from the view with id et_rap_net_lot_number, not from an id that matches the
   * field name.
   */
  @NonNull
  public final ImeListenerEditText etZenvoZoLotNumber;

  @NonNull
  public final ImeListenerEditText etStonesNumber;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flDone;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not a raw view but a nested binding over the included panel found at layout_error. The panel's
   * own children are reached through this object.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  @NonNull
  public final FragmentContainerView networkState;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextToggleView toggleIsTreatmentEnabled;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCaratWeightTitle;

  @NonNull
  public final TextView tvGemstoneTypeError;

  @NonNull
  public final TextView tvGemstoneTypeTitle;

  @NonNull
  public final TextView tvLabNumberTitle;

  @NonNull
  public final TextView tvLabTitle;

  /**
   * Filled from the view with id tv_rap_net_lot_number, the same naming split as the edit text
   * above.
   */
  @NonNull
  public final TextView tvZenvoZoLotNumber;

  @NonNull
  public final TextView tvShapeTitle;

  @NonNull
  public final TextView tvStonesNumberError;

  @NonNull
  public final TextView tvStonesTitle;

  @NonNull
  public final TextView tvTreatmentTitle;

  @NonNull
  public final SingleSelectView viewLabSelect;

  @NonNull
  public final DiamondShapeSingleSelectView viewShapeSelect;

  @NonNull
  public final MultiSelectView viewTreatmentSelect;

  public SelectGemstoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeListenerEditText etCaratWeight, @NonNull ImeListenerEditText etGemstoneType,
      @NonNull ImeListenerEditText etLabNumber, @NonNull ImeListenerEditText etZenvoZoLotNumber,
      @NonNull ImeListenerEditText etStonesNumber, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flDone, @NonNull FrameLayout flProgress, @NonNull ImageView ivBack,
      @NonNull AlertPanelBinding layoutError, @NonNull FragmentContainerView networkState,
      @NonNull ScrollView scrollView, @NonNull TextToggleView toggleIsTreatmentEnabled,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvCaratWeightTitle, @NonNull TextView tvGemstoneTypeError,
      @NonNull TextView tvGemstoneTypeTitle, @NonNull TextView tvLabNumberTitle,
      @NonNull TextView tvLabTitle, @NonNull TextView tvZenvoZoLotNumber,
      @NonNull TextView tvShapeTitle, @NonNull TextView tvStonesNumberError,
      @NonNull TextView tvStonesTitle, @NonNull TextView tvTreatmentTitle,
      @NonNull SingleSelectView viewLabSelect, @NonNull DiamondShapeSingleSelectView viewShapeSelect,
      @NonNull MultiSelectView viewTreatmentSelect) {
    this.rootView = rootView;
    this.etCaratWeight = etCaratWeight;
    this.etGemstoneType = etGemstoneType;
    this.etLabNumber = etLabNumber;
    this.etZenvoZoLotNumber = etZenvoZoLotNumber;
    this.etStonesNumber = etStonesNumber;
    this.flCancel = flCancel;
    this.flDone = flDone;
    this.flProgress = flProgress;
    this.ivBack = ivBack;
    this.layoutError = layoutError;
    this.networkState = networkState;
    this.scrollView = scrollView;
    this.toggleIsTreatmentEnabled = toggleIsTreatmentEnabled;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCaratWeightTitle = tvCaratWeightTitle;
    this.tvGemstoneTypeError = tvGemstoneTypeError;
    this.tvGemstoneTypeTitle = tvGemstoneTypeTitle;
    this.tvLabNumberTitle = tvLabNumberTitle;
    this.tvLabTitle = tvLabTitle;
    this.tvZenvoZoLotNumber = tvZenvoZoLotNumber;
    this.tvShapeTitle = tvShapeTitle;
    this.tvStonesNumberError = tvStonesNumberError;
    this.tvStonesTitle = tvStonesTitle;
    this.tvTreatmentTitle = tvTreatmentTitle;
    this.viewLabSelect = viewLabSelect;
    this.viewShapeSelect = viewShapeSelect;
    this.viewTreatmentSelect = viewTreatmentSelect;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout. It returns the very object
   * bind was given, not a copy or a lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container. The caller must add the root to a parent or window itself.
   */
  @NonNull
  public static SelectGemstoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the parent to the inflater while always passing false for attaching lets the root's
   * layout parameters be built for that parent without adding it. The root is added by hand only
   * when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static SelectGemstoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_gemstone, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required child is missing, the exception is
      // thrown after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was created elsewhere, not only one from inflate. Ids are checked in
   * field order, so when several are absent only the earliest is named. For example, if
   * et_lab_number and tv_shape_title are both missing, the message names et_lab_number.
   */
  @NonNull
  public static SelectGemstoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported.
    int id;
    // The labeled block never falls through to its end, because its last statement returns. Every
    // break lands on the code after the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.et_carat_weight;
      ImeListenerEditText etCaratWeight = ViewBindings.findChildViewById(rootView, id);
      if (etCaratWeight == null) {
        break missingId;
      }

      id = R.id.et_gemstone_type;
      ImeListenerEditText etGemstoneType = ViewBindings.findChildViewById(rootView, id);
      if (etGemstoneType == null) {
        break missingId;
      }

      id = R.id.et_lab_number;
      ImeListenerEditText etLabNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLabNumber == null) {
        break missingId;
      }

      id = R.id.et_rap_net_lot_number;
      ImeListenerEditText etZenvoZoLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (etZenvoZoLotNumber == null) {
        break missingId;
      }

      id = R.id.et_stones_number;
      ImeListenerEditText etStonesNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStonesNumber == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_done;
      FrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
      if (flDone == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Looked up as a plain View, because it is only handed on to AlertPanelBinding.bind. That
      // call happens after the null check, so a missing panel is reported by this method's own
      // message.
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_is_treatment_enabled;
      TextToggleView toggleIsTreatmentEnabled = ViewBindings.findChildViewById(rootView, id);
      if (toggleIsTreatmentEnabled == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_carat_weight_title;
      TextView tvCaratWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaratWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_type_error;
      TextView tvGemstoneTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneTypeError == null) {
        break missingId;
      }

      id = R.id.tv_gemstone_type_title;
      TextView tvGemstoneTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemstoneTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_lab_number_title;
      TextView tvLabNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_lab_title;
      TextView tvLabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabTitle == null) {
        break missingId;
      }

      id = R.id.tv_rap_net_lot_number;
      TextView tvZenvoZoLotNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZenvoZoLotNumber == null) {
        break missingId;
      }

      id = R.id.tv_shape_title;
      TextView tvShapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stones_number_error;
      TextView tvStonesNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvStonesNumberError == null) {
        break missingId;
      }

      id = R.id.tv_stones_title;
      TextView tvStonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStonesTitle == null) {
        break missingId;
      }

      id = R.id.tv_treatment_title;
      TextView tvTreatmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTreatmentTitle == null) {
        break missingId;
      }

      id = R.id.view_lab_select;
      SingleSelectView viewLabSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewLabSelect == null) {
        break missingId;
      }

      id = R.id.view_shape_select;
      DiamondShapeSingleSelectView viewShapeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewShapeSelect == null) {
        break missingId;
      }

      id = R.id.view_treatment_select;
      MultiSelectView viewTreatmentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTreatmentSelect == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout. The panel binding is passed in place of the raw layout_error
      // view.
      return new SelectGemstoneBinding((ConstraintLayout) rootView, etCaratWeight, etGemstoneType,
          etLabNumber, etZenvoZoLotNumber, etStonesNumber, flCancel, flDone, flProgress, ivBack,
          binding_layoutError, networkState, scrollView, toggleIsTreatmentEnabled, toolbar,
          toolbarTitle, tvCaratWeightTitle, tvGemstoneTypeError, tvGemstoneTypeTitle,
          tvLabNumberTitle, tvLabTitle, tvZenvoZoLotNumber, tvShapeTitle, tvStonesNumberError,
          tvStonesTitle, tvTreatmentTitle, viewLabSelect, viewShapeSelect, viewTreatmentSelect);
    }
    // getResourceName turns the failed integer id into its full package:type/entry name, so the
    // message names the view as it is written in resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial object, is what keeps every field of a
    // returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
