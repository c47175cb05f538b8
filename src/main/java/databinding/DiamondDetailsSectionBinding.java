/*
 * Holds direct references to the views of the diamond details layout, so callers need no lookups
 * of their own. Instances come only from bind, which inflate calls after inflating the layout.
 * bind looks up each id once under the given root and binds the price, seller and duplicates
 * sections through their own bind methods. The root must be a LinearLayout because bind casts it.
 * Every field is final, so a binding describes one inflated view tree and is never rebound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenvozo.diamonds.impl.R;

/**
 * View binding for {@code diamond_details_section.xml}: the views the diamond details
 * screen binds, sections included by their include ids.
 */
public final class DiamondDetailsSectionBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included price section, which gives access to its views through this
   * object.
   */
  @NonNull
  public final DiamondPriceSectionBinding priceSection;

  @NonNull
  public final TextView tvDiamondId;

  @NonNull
  public final TextView tvSourceOrigin;

  @NonNull
  public final TextView tracerId;

  @NonNull
  public final TextView tvDiamondType;

  @NonNull
  public final LinearLayout additionalInfoLayout;

  @NonNull
  public final ImageView showHideAdditionalDiamondInfo;

  @NonNull
  public final LinearLayout additionalInfoSection;

  /**
   * The text views from tvDepth through tvComment are bound directly here, not through a nested
   * binding.
   */
  @NonNull
  public final TextView tvDepth;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvCulet;

  @NonNull
  public final TextView tvGirdle;

  @NonNull
  public final TextView tvCrown;

  @NonNull
  public final TextView tvPavilion;

  @NonNull
  public final TextView tvTreatments;

  @NonNull
  public final TextView tvLaserInscription;

  @NonNull
  public final TextView tvStarLength;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvInclusions;

  @NonNull
  public final TextView tvShade;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvKeyToSymbols;

  @NonNull
  public final TextView tvMemberComment;

  @NonNull
  public final TextView tvComment;

  /**
   * The seller and duplicates sections are also nested bindings, bound from their own ids in the
   * same way as priceSection.
   */
  @NonNull
  public final SellerSectionBinding sellerSection;

  @NonNull
  public final DuplicatesSectionBinding duplicatesSection;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument in the field of
   * the same name.
   */
  private DiamondDetailsSectionBinding(@NonNull LinearLayout rootView, @NonNull DiamondPriceSectionBinding priceSection, @NonNull TextView tvDiamondId, @NonNull TextView tvSourceOrigin, @NonNull TextView tracerId, @NonNull TextView tvDiamondType, @NonNull LinearLayout additionalInfoLayout, @NonNull ImageView showHideAdditionalDiamondInfo, @NonNull LinearLayout additionalInfoSection, @NonNull TextView tvDepth, @NonNull TextView tvTable, @NonNull TextView tvFinish, @NonNull TextView tvCulet, @NonNull TextView tvGirdle, @NonNull TextView tvCrown, @NonNull TextView tvPavilion, @NonNull TextView tvTreatments, @NonNull TextView tvLaserInscription, @NonNull TextView tvStarLength, @NonNull TextView tvRatio, @NonNull TextView tvInclusions, @NonNull TextView tvShade, @NonNull TextView tvBrand, @NonNull TextView tvKeyToSymbols, @NonNull TextView tvMemberComment, @NonNull TextView tvComment, @NonNull SellerSectionBinding sellerSection, @NonNull DuplicatesSectionBinding duplicatesSection) {
    this.rootView = rootView;
    this.priceSection = priceSection;
    this.tvDiamondId = tvDiamondId;
    this.tvSourceOrigin = tvSourceOrigin;
    this.tracerId = tracerId;
    this.tvDiamondType = tvDiamondType;
    this.additionalInfoLayout = additionalInfoLayout;
    this.showHideAdditionalDiamondInfo = showHideAdditionalDiamondInfo;
    this.additionalInfoSection = additionalInfoSection;
    this.tvDepth = tvDepth;
    this.tvTable = tvTable;
    this.tvFinish = tvFinish;
    this.tvCulet = tvCulet;
    this.tvGirdle = tvGirdle;
    this.tvCrown = tvCrown;
    this.tvPavilion = tvPavilion;
    this.tvTreatments = tvTreatments;
    this.tvLaserInscription = tvLaserInscription;
    this.tvStarLength = tvStarLength;
    this.tvRatio = tvRatio;
    this.tvInclusions = tvInclusions;
    this.tvShade = tvShade;
    this.tvBrand = tvBrand;
    this.tvKeyToSymbols = tvKeyToSymbols;
    this.tvMemberComment = tvMemberComment;
    this.tvComment = tvComment;
    this.sellerSection = sellerSection;
    this.duplicatesSection = duplicatesSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DiamondDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondDetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards. The parent still
    // supplies layout params, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.diamond_details_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DiamondDetailsSectionBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView, so the section roots and views are found
    // through it. The price section's root must be a LinearLayout, since
    // DiamondPriceSectionBinding.bind casts it.
    DiamondPriceSectionBinding priceSection = DiamondPriceSectionBinding.bind(rootView.findViewById(R.id.price_section));
    TextView tvDiamondId = rootView.findViewById(R.id.tv_diamond_id);
    TextView tvSourceOrigin = rootView.findViewById(R.id.tv_source_origin);
    TextView tracerId = rootView.findViewById(R.id.tracer_id);
    TextView tvDiamondType = rootView.findViewById(R.id.tv_diamond_type);
    LinearLayout additionalInfoLayout = rootView.findViewById(R.id.additional_info_layout);
    ImageView showHideAdditionalDiamondInfo = rootView.findViewById(R.id.show_hide_additional_diamond_info);
    LinearLayout additionalInfoSection = rootView.findViewById(R.id.additional_info_section);
    TextView tvDepth = rootView.findViewById(R.id.tv_depth);
    TextView tvTable = rootView.findViewById(R.id.tv_table);
    TextView tvFinish = rootView.findViewById(R.id.tv_finish);
    TextView tvCulet = rootView.findViewById(R.id.tv_culet);
    TextView tvGirdle = rootView.findViewById(R.id.tv_girdle);
    TextView tvCrown = rootView.findViewById(R.id.tv_crown);
    TextView tvPavilion = rootView.findViewById(R.id.tv_pavilion);
    TextView tvTreatments = rootView.findViewById(R.id.tv_treatments);
    TextView tvLaserInscription = rootView.findViewById(R.id.tv_laser_inscription);
    TextView tvStarLength = rootView.findViewById(R.id.tv_star_length);
    TextView tvRatio = rootView.findViewById(R.id.tv_ratio);
    TextView tvInclusions = rootView.findViewById(R.id.tv_inclusions);
    TextView tvShade = rootView.findViewById(R.id.tv_shade);
    TextView tvBrand = rootView.findViewById(R.id.tv_brand);
    TextView tvKeyToSymbols = rootView.findViewById(R.id.tv_key_to_symbols);
    TextView tvMemberComment = rootView.findViewById(R.id.tv_member_comment);
    TextView tvComment = rootView.findViewById(R.id.tv_comment);
    SellerSectionBinding sellerSection = SellerSectionBinding.bind(rootView.findViewById(R.id.seller_section));
    // DuplicatesSectionBinding.bind casts its argument to LinearLayout, so the view with this id
    // must be one.
    DuplicatesSectionBinding duplicatesSection = DuplicatesSectionBinding.bind(rootView.findViewById(R.id.duplicates_section));
    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new DiamondDetailsSectionBinding((LinearLayout) rootView, priceSection, tvDiamondId, tvSourceOrigin, tracerId, tvDiamondType, additionalInfoLayout, showHideAdditionalDiamondInfo, additionalInfoSection, tvDepth, tvTable, tvFinish, tvCulet, tvGirdle, tvCrown, tvPavilion, tvTreatments, tvLaserInscription, tvStarLength, tvRatio, tvInclusions, tvShade, tvBrand, tvKeyToSymbols, tvMemberComment, tvComment, sellerSection, duplicatesSection);
  }
}
