/*
 * Binds fragment_share_internal_external_social, with twenty-one child views. inflate builds the
 * tree, bind resolves each child by ID in alphabetical ID order, and the constructor stores them
 * beside the root in final fields. The children span FrameLayout, TextView, CheckBox,
 * ConstraintLayout, CardView, EditText, Guideline, UnderlinedTextView and a plain View. A missing
 * child stops binding with a NullPointerException naming its ID, and no object is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.share.impl.R;

public final class FragmentShareInternalExternalSocialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Despite the btn prefix, btnCancel is a FrameLayout and btnDoShare a TextView; both accept
   * click listeners as any View does.
   */
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final TextView btnDoShare;

  /**
   * The binding neither reads nor sets this CheckBox's checked state; it only holds the reference.
   */
  @NonNull
  public final CheckBox cbDontShowPrice;

  @NonNull
  public final ConstraintLayout clPriceMarkup;

  @NonNull
  public final ConstraintLayout clPrices;

  @NonNull
  public final CardView cvContactName;

  /**
   * etMarkupDollar and etMarkupPercentage are separate EditText fields; the binding exposes raw
   * views only and does no parsing or validation of their text.
   */
  @NonNull
  public final EditText etMarkupDollar;

  @NonNull
  public final EditText etMarkupPercentage;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout flInProgress;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed ConstraintLayout despite its ll prefix; changing the view class for ll_save_cancel in
   * the layout requires changing this type, the constructor and bind together.
   */
  @NonNull
  public final ConstraintLayout llSaveCancel;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvMarkupDollarTitle;

  @NonNull
  public final TextView tvMarkupPercentTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final UnderlinedTextView tvPreview;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final View vPriceDivider;

  /**
   * Parameter order matches field order and must match the call in bind, since many parameters
   * share the TextView type and a swap would still compile.
   */
  public FragmentShareInternalExternalSocialBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnCancel, @NonNull TextView btnDoShare,
      @NonNull CheckBox cbDontShowPrice, @NonNull ConstraintLayout clPriceMarkup,
      @NonNull ConstraintLayout clPrices, @NonNull CardView cvContactName,
      @NonNull EditText etMarkupDollar, @NonNull EditText etMarkupPercentage,
      @NonNull EditText etMessage, @NonNull FrameLayout flInProgress, @NonNull Guideline guideline,
      @NonNull ConstraintLayout llSaveCancel, @NonNull TextView tvContactName,
      @NonNull TextView tvMarkupDollarTitle, @NonNull TextView tvMarkupPercentTitle,
      @NonNull TextView tvNote, @NonNull TextView tvPlus, @NonNull UnderlinedTextView tvPreview,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceTitle,
      @NonNull View priceDivider) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnDoShare = btnDoShare;
    this.cbDontShowPrice = cbDontShowPrice;
    this.clPriceMarkup = clPriceMarkup;
    this.clPrices = clPrices;
    this.cvContactName = cvContactName;
    this.etMarkupDollar = etMarkupDollar;
    this.etMarkupPercentage = etMarkupPercentage;
    this.etMessage = etMessage;
    this.flInProgress = flInProgress;
    this.guideline = guideline;
    this.llSaveCancel = llSaveCancel;
    this.tvContactName = tvContactName;
    this.tvMarkupDollarTitle = tvMarkupDollarTitle;
    this.tvMarkupPercentTitle = tvMarkupPercentTitle;
    this.tvNote = tvNote;
    this.tvPlus = tvPlus;
    this.tvPreview = tvPreview;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    // The parameter is named priceDivider while the field keeps the v prefix of its ID.
    this.vPriceDivider = priceDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShareInternalExternalSocialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInternalExternalSocialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_internal_external_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInternalExternalSocialBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Twenty-one lookups share one id variable; each assigns it before searching, so the error
    // path below reports whichever lookup failed first.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_do_share;
      TextView btnDoShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDoShare == null) {
        break missingId;
      }

      id = R.id.cb_dont_show_price;
      CheckBox cbDontShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowPrice == null) {
        break missingId;
      }

      id = R.id.cl_price_markup;
      // As with every lookup here, the generic result is cast to the local's type, so a view of
      // the wrong class under this ID throws ClassCastException instead of the missing-ID error.
      ConstraintLayout clPriceMarkup = ViewBindings.findChildViewById(rootView, id);
      if (clPriceMarkup == null) {
        break missingId;
      }

      id = R.id.cl_prices;
      ConstraintLayout clPrices = ViewBindings.findChildViewById(rootView, id);
      if (clPrices == null) {
        break missingId;
      }

      id = R.id.cv_contact_name;
      CardView cvContactName = ViewBindings.findChildViewById(rootView, id);
      if (cvContactName == null) {
        break missingId;
      }

      id = R.id.et_markup_dollar;
      EditText etMarkupDollar = ViewBindings.findChildViewById(rootView, id);
      if (etMarkupDollar == null) {
        break missingId;
      }

      id = R.id.et_markup_percentage;
      EditText etMarkupPercentage = ViewBindings.findChildViewById(rootView, id);
      if (etMarkupPercentage == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_in_progress;
      FrameLayout flInProgress = ViewBindings.findChildViewById(rootView, id);
      if (flInProgress == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a constraint helper, yet it is still required; removing it from the layout
      // makes bind throw.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_save_cancel;
      ConstraintLayout llSaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (llSaveCancel == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_markup_dollar_title;
      TextView tvMarkupDollarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkupDollarTitle == null) {
        break missingId;
      }

      id = R.id.tv_markup_percent_title;
      TextView tvMarkupPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkupPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      UnderlinedTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      // The field vPriceDivider binds to the v_price_divider ID, so renaming either needs care.
      id = R.id.v_price_divider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      // Twenty-two positional arguments, root first and then the children in lookup order; root is
      // cast to ConstraintLayout, so the layout's root must be that class.
      return new FragmentShareInternalExternalSocialBinding((ConstraintLayout) rootView, btnCancel,
          btnDoShare, cbDontShowPrice, clPriceMarkup, clPrices, cvContactName, etMarkupDollar,
          etMarkupPercentage, etMessage, flInProgress, guideline, llSaveCancel, tvContactName,
          tvMarkupDollarTitle, tvMarkupPercentTitle, tvNote, tvPlus, tvPreview, tvTotalPrice,
          tvTotalPriceTitle, priceDivider);
    }
    // getResourceName gives the package:type/name form; id here always holds one of the R.id
    // values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
