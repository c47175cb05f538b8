/*
 * Holds typed references to the child views of the trade show filter layout, so callers can reach
 * them without repeated lookups. A caller passes an already inflated root view to bind. bind looks
 * up each required child by resource id under that root and calls the constructor only when all 43
 * are present. The constructor stores them in public final fields. If any lookup comes back null,
 * bind stops at that view and throws rather than returning a partly filled binding. getRoot
 * returns the same ConstraintLayout that bind received.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.impl.R;

/**
 * Instances come from bind, or from direct construction with views the caller already has. Nothing
 * here changes after construction: every field is final, and no method sets text, visibility or
 * listeners on the views.
 */
public final class DiamondsTradeShowFilterBinding implements ViewBinding {
  /**
   * The layout root, cast from the View given to bind, so the layout's top element must be a
   * ConstraintLayout. Every other field refers to a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions against the edge of the views it references. It is
   * kept so that code can reach it like the visible widgets, and it is looked up first in bind.
   */
  @NonNull
  public final Barrier barrierTradeShowBottom;

  @NonNull
  public final SectionDividerView dividerAdditional;

  /**
   * First of the four EditTextWithEndButton inputs. They come before the switches in both the
   * field order and the lookup order in bind, which decides which id is reported when several are
   * absent.
   */
  @NonNull
  public final EditTextWithEndButton etMatchedPairStockNumber;

  @NonNull
  public final EditTextWithEndButton etNumberOfDiamonds;

  @NonNull
  public final EditTextWithEndButton etSupplierComment;

  @NonNull
  public final EditTextWithEndButton etTracrIdNumber;

  /**
   * The five SwitchCompat toggles are held as plain references; reading or listening to their
   * checked state is left to the code that owns the binding.
   */
  @NonNull
  public final SwitchCompat switchDownload;

  @NonNull
  public final SwitchCompat switchIsPairSeparable;

  @NonNull
  public final SwitchCompat switchMatchedPair;

  @NonNull
  public final SwitchCompat switchNoBgm;

  @NonNull
  public final SwitchCompat switchParcel;

  /**
   * The 24 TextView fields run alphabetically by name. Their lookups in bind follow the same
   * order, so a missing title near the start of this run is reported before any missing select
   * view.
   */
  @NonNull
  public final TextView tvBlackInclusionsTitle;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvDownloadHint;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvEyeCleanTitle;

  @NonNull
  public final TextView tvInclusionsTitle;

  @NonNull
  public final TextView tvIsPairSeparableTitle;

  @NonNull
  public final TextView tvMatchedPairStockNumberTitle;

  @NonNull
  public final TextView tvMatchedPairTitle;

  @NonNull
  public final TextView tvMilkyTitle;

  @NonNull
  public final TextView tvNoBgmTitle;

  /**
   * Stored like every other TextView. Whether it shows, and with what text, depends wholly on the
   * caller, because the binding only finds the view and keeps it.
   */
  @NonNull
  public final TextView tvNumberOfDiamondsError;

  @NonNull
  public final TextView tvNumberOfDiamondsHint;

  @NonNull
  public final TextView tvNumberOfDiamondsTitle;

  @NonNull
  public final TextView tvOpenInclusionsTitle;

  @NonNull
  public final TextView tvPairsTitle;

  @NonNull
  public final TextView tvParcelTitle;

  @NonNull
  public final TextView tvShadeTitle;

  @NonNull
  public final TextView tvStockNumberHint;

  @NonNull
  public final TextView tvSupplierCommentTitle;

  /**
   * Stored but never shown or hidden here; toggling it against viewTradeShowSelect is left to the
   * caller.
   */
  @NonNull
  public final TextView tvThereIsNoAvailableTradeShows;

  @NonNull
  public final TextView tvTracrIdNumber;

  @NonNull
  public final TextView tvTradeShowTitle;

  @NonNull
  public final TextView tvWhiteInclusionsTitle;

  /**
   * The selection widgets come last: three MultiSelectVerticalView and five SingleSelectView
   * fields. They are looked up in this order after all the TextViews.
   */
  @NonNull
  public final MultiSelectVerticalView viewBlackInclusionsSelect;

  @NonNull
  public final SingleSelectView viewBrandSelect;

  @NonNull
  public final SingleSelectView viewEyeCleanSelect;

  @NonNull
  public final SingleSelectView viewMilkySelect;

  @NonNull
  public final MultiSelectVerticalView viewOpenInclusionsSelect;

  @NonNull
  public final SingleSelectView viewShadeSelect;

  @NonNull
  public final SingleSelectView viewTradeShowSelect;

  @NonNull
  public final MultiSelectVerticalView viewWhiteInclusionsSelect;

  /**
   * Takes 44 views in the exact field order. Arguments of the same type sit next to each other,
   * such as the 24 TextViews, so swapping two of them still compiles but binds the wrong view to a
   * field.
   */
  public DiamondsTradeShowFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTradeShowBottom, @NonNull SectionDividerView dividerAdditional,
      @NonNull EditTextWithEndButton etMatchedPairStockNumber,
      @NonNull EditTextWithEndButton etNumberOfDiamonds,
      @NonNull EditTextWithEndButton etSupplierComment,
      @NonNull EditTextWithEndButton etTracrIdNumber, @NonNull SwitchCompat switchDownload,
      @NonNull SwitchCompat switchIsPairSeparable, @NonNull SwitchCompat switchMatchedPair,
      @NonNull SwitchCompat switchNoBgm, @NonNull SwitchCompat switchParcel,
      @NonNull TextView tvBlackInclusionsTitle, @NonNull TextView tvBrandTitle,
      @NonNull TextView tvDownloadHint, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvEyeCleanTitle, @NonNull TextView tvInclusionsTitle,
      @NonNull TextView tvIsPairSeparableTitle,
      @NonNull TextView tvMatchedPairStockNumberTitle, @NonNull TextView tvMatchedPairTitle,
      @NonNull TextView tvMilkyTitle, @NonNull TextView tvNoBgmTitle,
      @NonNull TextView tvNumberOfDiamondsError, @NonNull TextView tvNumberOfDiamondsHint,
      @NonNull TextView tvNumberOfDiamondsTitle, @NonNull TextView tvOpenInclusionsTitle,
      @NonNull TextView tvPairsTitle, @NonNull TextView tvParcelTitle,
      @NonNull TextView tvShadeTitle, @NonNull TextView tvStockNumberHint,
      @NonNull TextView tvSupplierCommentTitle, @NonNull TextView tvThereIsNoAvailableTradeShows,
      @NonNull TextView tvTracrIdNumber, @NonNull TextView tvTradeShowTitle,
      @NonNull TextView tvWhiteInclusionsTitle,
      @NonNull MultiSelectVerticalView viewBlackInclusionsSelect,
      @NonNull SingleSelectView viewBrandSelect, @NonNull SingleSelectView viewEyeCleanSelect,
      @NonNull SingleSelectView viewMilkySelect,
      @NonNull MultiSelectVerticalView viewOpenInclusionsSelect,
      @NonNull SingleSelectView viewShadeSelect, @NonNull SingleSelectView viewTradeShowSelect,
      @NonNull MultiSelectVerticalView viewWhiteInclusionsSelect) {
    // Plain assignments with no checks; @NonNull only marks the contract, so a null passed by
    // direct construction is stored as is.
    this.rootView = rootView;
    this.barrierTradeShowBottom = barrierTradeShowBottom;
    this.dividerAdditional = dividerAdditional;
    this.etMatchedPairStockNumber = etMatchedPairStockNumber;
    this.etNumberOfDiamonds = etNumberOfDiamonds;
    this.etSupplierComment = etSupplierComment;
    this.etTracrIdNumber = etTracrIdNumber;
    this.switchDownload = switchDownload;
    this.switchIsPairSeparable = switchIsPairSeparable;
    this.switchMatchedPair = switchMatchedPair;
    this.switchNoBgm = switchNoBgm;
    this.switchParcel = switchParcel;
    this.tvBlackInclusionsTitle = tvBlackInclusionsTitle;
    this.tvBrandTitle = tvBrandTitle;
    this.tvDownloadHint = tvDownloadHint;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvEyeCleanTitle = tvEyeCleanTitle;
    this.tvInclusionsTitle = tvInclusionsTitle;
    this.tvIsPairSeparableTitle = tvIsPairSeparableTitle;
    this.tvMatchedPairStockNumberTitle = tvMatchedPairStockNumberTitle;
    this.tvMatchedPairTitle = tvMatchedPairTitle;
    this.tvMilkyTitle = tvMilkyTitle;
    this.tvNoBgmTitle = tvNoBgmTitle;
    this.tvNumberOfDiamondsError = tvNumberOfDiamondsError;
    this.tvNumberOfDiamondsHint = tvNumberOfDiamondsHint;
    this.tvNumberOfDiamondsTitle = tvNumberOfDiamondsTitle;
    this.tvOpenInclusionsTitle = tvOpenInclusionsTitle;
    this.tvPairsTitle = tvPairsTitle;
    this.tvParcelTitle = tvParcelTitle;
    this.tvShadeTitle = tvShadeTitle;
    this.tvStockNumberHint = tvStockNumberHint;
    this.tvSupplierCommentTitle = tvSupplierCommentTitle;
    this.tvThereIsNoAvailableTradeShows = tvThereIsNoAvailableTradeShows;
    this.tvTracrIdNumber = tvTracrIdNumber;
    this.tvTradeShowTitle = tvTradeShowTitle;
    this.tvWhiteInclusionsTitle = tvWhiteInclusionsTitle;
    this.viewBlackInclusionsSelect = viewBlackInclusionsSelect;
    this.viewBrandSelect = viewBrandSelect;
    this.viewEyeCleanSelect = viewEyeCleanSelect;
    this.viewMilkySelect = viewMilkySelect;
    this.viewOpenInclusionsSelect = viewOpenInclusionsSelect;
    this.viewShadeSelect = viewShadeSelect;
    this.viewTradeShowSelect = viewTradeShowSelect;
    this.viewWhiteInclusionsSelect = viewWhiteInclusionsSelect;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast. It is the same object passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from a view tree that is already inflated. Each lookup searches under
   * rootView for an id. The method either returns a binding with all 43 children or throws, so
   * callers never see a null field. rootView must be a ConstraintLayout, or the cast at the end
   * fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static DiamondsTradeShowFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path below.
    // Because id was set just before the failing lookup, it still holds that view's id when the
    // block is left.
    missingId: {
      // id is assigned before each lookup and not after it, so that a break from the next check
      // leaves the id of the view that was not found.
      id = R.id.barrier_trade_show_bottom;
      // Returns null when no view with this id exists under rootView. The result is typed by
      // inference, so a view whose real class differs from Barrier fails here with
      // ClassCastException rather than being reported as missing.
      Barrier barrierTradeShowBottom = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent view. For example, if both switch_download and tv_brand_title
      // are absent, only switch_download is reported, because it is checked earlier.
      if (barrierTradeShowBottom == null) {
        break missingId;
      }

      id = R.id.divider_additional;
      SectionDividerView dividerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdditional == null) {
        break missingId;
      }

      id = R.id.et_matched_pair_stock_number;
      EditTextWithEndButton etMatchedPairStockNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMatchedPairStockNumber == null) {
        break missingId;
      }

      id = R.id.et_number_of_diamonds;
      EditTextWithEndButton etNumberOfDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfDiamonds == null) {
        break missingId;
      }

      id = R.id.et_supplier_comment;
      EditTextWithEndButton etSupplierComment = ViewBindings.findChildViewById(rootView, id);
      if (etSupplierComment == null) {
        break missingId;
      }

      id = R.id.et_tracr_id_number;
      EditTextWithEndButton etTracrIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTracrIdNumber == null) {
        break missingId;
      }

      id = R.id.switch_download;
      SwitchCompat switchDownload = ViewBindings.findChildViewById(rootView, id);
      if (switchDownload == null) {
        break missingId;
      }

      id = R.id.switch_is_pair_separable;
      SwitchCompat switchIsPairSeparable = ViewBindings.findChildViewById(rootView, id);
      if (switchIsPairSeparable == null) {
        break missingId;
      }

      id = R.id.switch_matched_pair;
      SwitchCompat switchMatchedPair = ViewBindings.findChildViewById(rootView, id);
      if (switchMatchedPair == null) {
        break missingId;
      }

      id = R.id.switch_no_bgm;
      SwitchCompat switchNoBgm = ViewBindings.findChildViewById(rootView, id);
      if (switchNoBgm == null) {
        break missingId;
      }

      id = R.id.switch_parcel;
      SwitchCompat switchParcel = ViewBindings.findChildViewById(rootView, id);
      if (switchParcel == null) {
        break missingId;
      }

      id = R.id.tv_black_inclusions_title;
      TextView tvBlackInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackInclusionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_hint;
      TextView tvDownloadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHint == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_eye_clean_title;
      TextView tvEyeCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_inclusions_title;
      TextView tvInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInclusionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_is_pair_separable_title;
      TextView tvIsPairSeparableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPairSeparableTitle == null) {
        break missingId;
      }

      id = R.id.tv_matched_pair_stock_number_title;
      TextView tvMatchedPairStockNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedPairStockNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_matched_pair_title;
      TextView tvMatchedPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedPairTitle == null) {
        break missingId;
      }

      id = R.id.tv_milky_title;
      TextView tvMilkyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilkyTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_bgm_title;
      TextView tvNoBgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBgmTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_of_diamonds_error;
      TextView tvNumberOfDiamondsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfDiamondsError == null) {
        break missingId;
      }

      id = R.id.tv_number_of_diamonds_hint;
      TextView tvNumberOfDiamondsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfDiamondsHint == null) {
        break missingId;
      }

      id = R.id.tv_number_of_diamonds_title;
      TextView tvNumberOfDiamondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfDiamondsTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_inclusions_title;
      TextView tvOpenInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInclusionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_pairs_title;
      TextView tvPairsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairsTitle == null) {
        break missingId;
      }

      id = R.id.tv_parcel_title;
      TextView tvParcelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelTitle == null) {
        break missingId;
      }

      id = R.id.tv_shade_title;
      TextView tvShadeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_hint;
      TextView tvStockNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_supplier_comment_title;
      TextView tvSupplierCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_there_is_no_available_trade_shows;
      TextView tvThereIsNoAvailableTradeShows = ViewBindings.findChildViewById(rootView, id);
      if (tvThereIsNoAvailableTradeShows == null) {
        break missingId;
      }

      id = R.id.tv_tracr_id_number;
      TextView tvTracrIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTracrIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_trade_show_title;
      TextView tvTradeShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeShowTitle == null) {
        break missingId;
      }

      id = R.id.tv_white_inclusions_title;
      TextView tvWhiteInclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteInclusionsTitle == null) {
        break missingId;
      }

      // The select views are checked after all 24 TextViews. A layout lacking one of them, with
      // everything before it present, fails here with this id.
      id = R.id.view_black_inclusions_select;
      MultiSelectVerticalView viewBlackInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackInclusionsSelect == null) {
        break missingId;
      }

      id = R.id.view_brand_select;
      SingleSelectView viewBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandSelect == null) {
        break missingId;
      }

      id = R.id.view_eye_clean_select;
      SingleSelectView viewEyeCleanSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewEyeCleanSelect == null) {
        break missingId;
      }

      id = R.id.view_milky_select;
      SingleSelectView viewMilkySelect = ViewBindings.findChildViewById(rootView, id);
      if (viewMilkySelect == null) {
        break missingId;
      }

      id = R.id.view_open_inclusions_select;
      MultiSelectVerticalView viewOpenInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenInclusionsSelect == null) {
        break missingId;
      }

      id = R.id.view_shade_select;
      SingleSelectView viewShadeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeSelect == null) {
        break missingId;
      }

      id = R.id.view_trade_show_select;
      SingleSelectView viewTradeShowSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeShowSelect == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all 43 lookups found a view.
      id = R.id.view_white_inclusions_select;
      MultiSelectVerticalView viewWhiteInclusionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteInclusionsSelect == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found. The argument order must
      // match the constructor exactly, since neighbouring arguments share types and a swap would
      // not be caught.
      return new DiamondsTradeShowFilterBinding((ConstraintLayout) rootView, barrierTradeShowBottom,
          dividerAdditional, etMatchedPairStockNumber, etNumberOfDiamonds, etSupplierComment,
          etTracrIdNumber, switchDownload, switchIsPairSeparable, switchMatchedPair, switchNoBgm,
          switchParcel, tvBlackInclusionsTitle, tvBrandTitle, tvDownloadHint, tvDownloadTitle,
          tvEyeCleanTitle, tvInclusionsTitle, tvIsPairSeparableTitle, tvMatchedPairStockNumberTitle,
          tvMatchedPairTitle, tvMilkyTitle, tvNoBgmTitle, tvNumberOfDiamondsError,
          tvNumberOfDiamondsHint, tvNumberOfDiamondsTitle, tvOpenInclusionsTitle, tvPairsTitle,
          tvParcelTitle, tvShadeTitle, tvStockNumberHint, tvSupplierCommentTitle,
          tvThereIsNoAvailableTradeShows, tvTracrIdNumber, tvTradeShowTitle, tvWhiteInclusionsTitle,
          viewBlackInclusionsSelect, viewBrandSelect, viewEyeCleanSelect, viewMilkySelect,
          viewOpenInclusionsSelect, viewShadeSelect, viewTradeShowSelect,
          viewWhiteInclusionsSelect);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the view; if the id has no resource entry in rootView's resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name of the first absent view, not
    // a null result, so a layout that lacks a view fails at bind time rather than on later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
