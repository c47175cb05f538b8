/*
 * Holds typed references to the views of a detail layout whose root is a LinearLayout, so callers
 * can read and fill them without looking ids up again. The static bind method takes an already
 * inflated root and looks up each required child id in a fixed order. It wraps three sub-sections
 * in their own binding classes and passes everything to the constructor. The constructor only
 * stores what it is given, so all checking happens in bind, which either returns a fully populated
 * object or throws at the first absent view.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

/**
 * Every field is public and final, so a caller can reach any view but cannot replace one after
 * bind returns.
 */
public final class AdditionalInfoBinding implements ViewBinding {
  /**
   * The same view passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout additionalInfoLayout;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so the layout must declare the
   * same class or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GridLayout additionalInfoSection;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView crownText;

  @NonNull
  public final TextView culetText;

  @NonNull
  public final TextView customerCommentText;

  @NonNull
  public final TextView depthText;

  @NonNull
  public final TextView diamondTypeText;

  /**
   * Typed only as View, so any view class may carry this id.
   */
  @NonNull
  public final View dividerHeader;

  /**
   * A nested binding built over the child found under duplicates_section rather than a view; its
   * own getRoot gives the container view.
   */
  @NonNull
  public final DuplicatesListBinding duplicatesSection;

  @NonNull
  public final TextView girdleText;

  @NonNull
  public final TextView inclusionText;

  @NonNull
  public final TextView inscriptionText;

  @NonNull
  public final TextView keyToSymbolText;

  @NonNull
  public final TextView measurementsText;

  @NonNull
  public final TextView pavilionText;

  /**
   * Nested binding over the child found under price_section, whose root that binding casts to
   * GridLayout.
   */
  @NonNull
  public final PriceSectionBinding priceSection;

  @NonNull
  public final TextView zenvoZoLotNumberText;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView reportCommentText;

  @NonNull
  public final TextView roughSource;

  /**
   * Nested binding over the child found under seller_section.
   */
  @NonNull
  public final SoldDiamondSellerBinding sellerSection;

  @NonNull
  public final TextView shadeText;

  @NonNull
  public final ImageView showHideAdditionalDiamondInfo;

  @NonNull
  public final TextView starLengthText;

  @NonNull
  public final TextView tableText;

  @NonNull
  public final TextView tracerId;

  @NonNull
  public final TextView treatmentText;

  /**
   * Stores each argument without checks; calling it directly skips the lookups in bind, so the
   * non-null annotations are the only guard.
   */
  public AdditionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout additionalInfoLayout, @NonNull GridLayout additionalInfoSection,
      @NonNull TextView brandText, @NonNull TextView crownText, @NonNull TextView culetText,
      @NonNull TextView customerCommentText, @NonNull TextView depthText,
      @NonNull TextView diamondTypeText, @NonNull View dividerHeader,
      @NonNull DuplicatesListBinding duplicatesSection, @NonNull TextView girdleText,
      @NonNull TextView inclusionText, @NonNull TextView inscriptionText,
      @NonNull TextView keyToSymbolText, @NonNull TextView measurementsText,
      @NonNull TextView pavilionText, @NonNull PriceSectionBinding priceSection,
      @NonNull TextView zenvoZoLotNumberText, @NonNull TextView ratioText,
      @NonNull TextView reportCommentText, @NonNull TextView roughSource,
      @NonNull SoldDiamondSellerBinding sellerSection, @NonNull TextView shadeText,
      @NonNull ImageView showHideAdditionalDiamondInfo, @NonNull TextView starLengthText,
      @NonNull TextView tableText, @NonNull TextView tracerId, @NonNull TextView treatmentText) {
    this.rootView = rootView;
    this.additionalInfoLayout = additionalInfoLayout;
    this.additionalInfoSection = additionalInfoSection;
    this.brandText = brandText;
    this.crownText = crownText;
    this.culetText = culetText;
    this.customerCommentText = customerCommentText;
    this.depthText = depthText;
    this.diamondTypeText = diamondTypeText;
    this.dividerHeader = dividerHeader;
    this.duplicatesSection = duplicatesSection;
    this.girdleText = girdleText;
    this.inclusionText = inclusionText;
    this.inscriptionText = inscriptionText;
    this.keyToSymbolText = keyToSymbolText;
    this.measurementsText = measurementsText;
    this.pavilionText = pavilionText;
    this.priceSection = priceSection;
    this.zenvoZoLotNumberText = zenvoZoLotNumberText;
    this.ratioText = ratioText;
    this.reportCommentText = reportCommentText;
    this.roughSource = roughSource;
    this.sellerSection = sellerSection;
    this.shadeText = shadeText;
    this.showHideAdditionalDiamondInfo = showHideAdditionalDiamondInfo;
    this.starLengthText = starLengthText;
    this.tableText = tableText;
    this.tracerId = tracerId;
    this.treatmentText = treatmentText;
  }

  /**
   * Returns the narrowed root, meeting the ViewBinding contract with the more specific
   * LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each id with ViewBindings.findChildViewById, which searches below rootView rather
   * than matching rootView itself. Every id is required, and the order of the checks decides which
   * id is reported when several are absent.
   */
  @NonNull
  public static AdditionalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, a missing crownText exits with id equal to R.id.crownText, and all later
    // lookups are skipped.
    missingId: {
      id = R.id.additional_info_layout;
      FrameLayout additionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = R.id.additional_info_section;
      GridLayout additionalInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoSection == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.crownText;
      TextView crownText = ViewBindings.findChildViewById(rootView, id);
      if (crownText == null) {
        break missingId;
      }

      id = R.id.culetText;
      TextView culetText = ViewBindings.findChildViewById(rootView, id);
      if (culetText == null) {
        break missingId;
      }

      id = R.id.customerCommentText;
      TextView customerCommentText = ViewBindings.findChildViewById(rootView, id);
      if (customerCommentText == null) {
        break missingId;
      }

      id = R.id.depthText;
      TextView depthText = ViewBindings.findChildViewById(rootView, id);
      if (depthText == null) {
        break missingId;
      }

      id = R.id.diamondTypeText;
      TextView diamondTypeText = ViewBindings.findChildViewById(rootView, id);
      if (diamondTypeText == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // Only the container's presence is checked here. Its children are checked by the nested bind
      // call below.
      id = R.id.duplicates_section;
      View duplicatesSection = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesSection == null) {
        break missingId;
      }
      // The nested bind runs its own lookups before girdleText and the rest are reached, so any
      // exception it throws comes before later ids here are checked.
      DuplicatesListBinding binding_duplicatesSection = DuplicatesListBinding.bind(duplicatesSection);

      id = R.id.girdleText;
      TextView girdleText = ViewBindings.findChildViewById(rootView, id);
      if (girdleText == null) {
        break missingId;
      }

      id = R.id.inclusionText;
      TextView inclusionText = ViewBindings.findChildViewById(rootView, id);
      if (inclusionText == null) {
        break missingId;
      }

      id = R.id.inscriptionText;
      TextView inscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionText == null) {
        break missingId;
      }

      id = R.id.keyToSymbolText;
      TextView keyToSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (keyToSymbolText == null) {
        break missingId;
      }

      id = R.id.measurementsText;
      TextView measurementsText = ViewBindings.findChildViewById(rootView, id);
      if (measurementsText == null) {
        break missingId;
      }

      id = R.id.pavilionText;
      TextView pavilionText = ViewBindings.findChildViewById(rootView, id);
      if (pavilionText == null) {
        break missingId;
      }

      id = R.id.price_section;
      View priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }
      // As with the duplicates section, the price section's own lookups run at this point, ahead
      // of the ratio, comment and seller checks.
      PriceSectionBinding binding_priceSection = PriceSectionBinding.bind(priceSection);

      id = R.id.zenvoZoLotNumberText;
      TextView zenvoZoLotNumberText = ViewBindings.findChildViewById(rootView, id);
      if (zenvoZoLotNumberText == null) {
        break missingId;
      }

      id = R.id.ratioText;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.reportCommentText;
      TextView reportCommentText = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentText == null) {
        break missingId;
      }

      id = R.id.roughSource;
      TextView roughSource = ViewBindings.findChildViewById(rootView, id);
      if (roughSource == null) {
        break missingId;
      }

      id = R.id.seller_section;
      View sellerSection = ViewBindings.findChildViewById(rootView, id);
      if (sellerSection == null) {
        break missingId;
      }
      // The seller section's own lookups run here, before shadeText and the remaining ids.
      SoldDiamondSellerBinding binding_sellerSection = SoldDiamondSellerBinding.bind(sellerSection);

      id = R.id.shadeText;
      TextView shadeText = ViewBindings.findChildViewById(rootView, id);
      if (shadeText == null) {
        break missingId;
      }

      id = R.id.show_hide_additional_diamond_info;
      ImageView showHideAdditionalDiamondInfo = ViewBindings.findChildViewById(rootView, id);
      if (showHideAdditionalDiamondInfo == null) {
        break missingId;
      }

      id = R.id.starLengthText;
      TextView starLengthText = ViewBindings.findChildViewById(rootView, id);
      if (starLengthText == null) {
        break missingId;
      }

      id = R.id.tableText;
      TextView tableText = ViewBindings.findChildViewById(rootView, id);
      if (tableText == null) {
        break missingId;
      }

      id = R.id.tracerId;
      TextView tracerId = ViewBindings.findChildViewById(rootView, id);
      if (tracerId == null) {
        break missingId;
      }

      id = R.id.treatmentText;
      TextView treatmentText = ViewBindings.findChildViewById(rootView, id);
      if (treatmentText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another class passes all the checks and then fails with ClassCastException. The arguments
      // must follow the constructor's parameter order exactly, because many of them share the
      // TextView type and a swap would still compile.
      return new AdditionalInfoBinding((LinearLayout) rootView, additionalInfoLayout,
          additionalInfoSection, brandText, crownText, culetText, customerCommentText, depthText,
          diamondTypeText, dividerHeader, binding_duplicatesSection, girdleText, inclusionText,
          inscriptionText, keyToSymbolText, measurementsText, pavilionText, binding_priceSection,
          zenvoZoLotNumberText, ratioText, reportCommentText, roughSource, binding_sellerSection,
          shadeText, showHideAdditionalDiamondInfo, starLengthText, tableText, tracerId,
          treatmentText);
    }
    // getResourceName turns the stored id into a package:id/name string, so the message ends in,
    // for example, id/brandText rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a caller that does not catch it fails at bind time, with the first absent view
    // named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
