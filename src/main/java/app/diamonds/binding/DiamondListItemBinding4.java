/*
 * Holds the views of one diamond list item layout. bind looks up thirty-two required children
 * under an already-inflated root, wrapping one of them in its own SingleTextBinding, and passes
 * them with the root cast to ConstraintLayout to a constructor that only stores them. There is no
 * inflate method, so the caller inflates the layout and then calls bind on its root. After bind
 * returns, callers read and update the views through the public final fields without further
 * lookups. The first lookup that yields null stops the sequence and becomes a NullPointerException
 * carrying that id's resource name.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.diamonds.impl.R;

public final class DiamondListItemBinding4 implements androidx.viewbinding.ViewBinding {

    /**
     * The same object bind received as rootView, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final CheckBox cbAddToList;
    public final ConstraintLayout clSellerSection;
    public final ImageButton ibCompare;
    public final ImageButton ibFavorite;
    public final ImageButton ibList;
    public final ImageButton ibNote;
    public final ImageView ivBuyNow;
    /**
     * Declared with the project's RoundedImageView type. The view under iv_company_logo must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final RoundedImageView ivCompanyLogo;
    public final ImageView ivGreenStar;
    public final ImageView ivHasImage;
    public final ImageView ivHasVideo;
    public final ImageView ivImage;
    public final ImageView ivMultipleSellers;
    public final ImageView ivOrigin;
    public final ImageView ivPriceMarkup;
    public final ImageView ivPrimarySupplier;
    public final ImageView ivReport;
    public final TextView tvColorParams;
    public final TextView tvCompanyCode;
    public final TextView tvCompanyLocation;
    public final TextView tvCompanyName;
    public final TextView tvGradingReport;
    public final TextView tvPricePerCaratRapPercent;
    /**
     * A nested binding rather than a view. It is built from the child found under the id
     * tv_promoted_ad, and its views are reached through this object, not through fields of this
     * class.
     */
    public final SingleTextBinding promotedAd;
    public final TextView tvStatus;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvTotalPrice;
    /**
     * The four dividers are typed as plain View, so the lookup accepts a view of any class under
     * these ids.
     */
    public final View viewFirstDivider;
    public final View viewForthDivider;
    public final View viewSecondDivider;
    public final View viewThirdDivider;

    /**
     * Stores every argument unchanged with no null checks. bind is what guarantees that all
     * thirty-two references were found before this runs.
     */
    public DiamondListItemBinding4(
                                   ConstraintLayout root,
                                   CheckBox cbAddToList,
                                   ConstraintLayout clSellerSection,
                                   ImageButton ibCompare,
                                   ImageButton ibFavorite,
                                   ImageButton ibList,
                                   ImageButton ibNote,
                                   ImageView ivBuyNow,
                                   RoundedImageView ivCompanyLogo,
                                   ImageView ivGreenStar,
                                   ImageView ivHasImage,
                                   ImageView ivHasVideo,
                                   ImageView ivImage,
                                   ImageView ivMultipleSellers,
                                   ImageView ivOrigin,
                                   ImageView ivPriceMarkup,
                                   ImageView ivPrimarySupplier,
                                   ImageView ivReport,
                                   TextView tvColorParams,
                                   TextView tvCompanyCode,
                                   TextView tvCompanyLocation,
                                   TextView tvCompanyName,
                                   TextView tvGradingReport,
                                   TextView tvPricePerCaratRapPercent,
                                   SingleTextBinding promotedAd,
                                   TextView tvStatus,
                                   TextView tvSubtitle,
                                   TextView tvTitle,
                                   TextView tvTotalPrice,
                                   View viewFirstDivider,
                                   View viewForthDivider,
                                   View viewSecondDivider,
                                   View viewThirdDivider
    ) {
        this.root = root;
        this.cbAddToList = cbAddToList;
        this.clSellerSection = clSellerSection;
        this.ibCompare = ibCompare;
        this.ibFavorite = ibFavorite;
        this.ibList = ibList;
        this.ibNote = ibNote;
        this.ivBuyNow = ivBuyNow;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivGreenStar = ivGreenStar;
        this.ivHasImage = ivHasImage;
        this.ivHasVideo = ivHasVideo;
        this.ivImage = ivImage;
        this.ivMultipleSellers = ivMultipleSellers;
        this.ivOrigin = ivOrigin;
        this.ivPriceMarkup = ivPriceMarkup;
        this.ivPrimarySupplier = ivPrimarySupplier;
        this.ivReport = ivReport;
        this.tvColorParams = tvColorParams;
        this.tvCompanyCode = tvCompanyCode;
        this.tvCompanyLocation = tvCompanyLocation;
        this.tvCompanyName = tvCompanyName;
        this.tvGradingReport = tvGradingReport;
        this.tvPricePerCaratRapPercent = tvPricePerCaratRapPercent;
        this.promotedAd = promotedAd;
        this.tvStatus = tvStatus;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTotalPrice = tvTotalPrice;
        this.viewFirstDivider = viewFirstDivider;
        this.viewForthDivider = viewForthDivider;
        this.viewSecondDivider = viewSecondDivider;
        this.viewThirdDivider = viewThirdDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a fully populated binding or throws. No partial binding is ever returned, because
     * the constructor call is reachable only after every lookup passed.
     */
    public static DiamondListItemBinding4 bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // set to the id that failed. id lives outside the block because the view locals go out of
        // scope when it ends.
        missingId: {
            // Lookups run in alphabetical order of the id names, matching the constructor's
            // parameter order. For example, if iv_origin and tv_status were both absent, the
            // message would name iv_origin, since it is checked earlier.
            id = R.id.cb_add_to_list;
            // findChildViewById is generic, so the conversion to CheckBox happens at this
            // assignment. The same holds for every lookup below: a view of the wrong class under
            // an id fails with ClassCastException, not with the missing-view message.
            CheckBox cbAddToList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cbAddToList == null) {
                break missingId;
            }

            id = R.id.cl_seller_section;
            ConstraintLayout clSellerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clSellerSection == null) {
                break missingId;
            }

            id = R.id.ib_compare;
            ImageButton ibCompare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ibCompare == null) {
                break missingId;
            }

            id = R.id.ib_favorite;
            ImageButton ibFavorite = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ibFavorite == null) {
                break missingId;
            }

            id = R.id.ib_list;
            ImageButton ibList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ibList == null) {
                break missingId;
            }

            id = R.id.ib_note;
            ImageButton ibNote = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ibNote == null) {
                break missingId;
            }

            id = R.id.iv_buy_now;
            ImageView ivBuyNow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivBuyNow == null) {
                break missingId;
            }

            id = R.id.iv_company_logo;
            RoundedImageView ivCompanyLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyLogo == null) {
                break missingId;
            }

            id = R.id.iv_green_star;
            ImageView ivGreenStar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGreenStar == null) {
                break missingId;
            }

            id = R.id.iv_has_image;
            ImageView ivHasImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivHasImage == null) {
                break missingId;
            }

            id = R.id.iv_has_video;
            ImageView ivHasVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivHasVideo == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_multiple_sellers;
            ImageView ivMultipleSellers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleSellers == null) {
                break missingId;
            }

            id = R.id.iv_origin;
            ImageView ivOrigin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivOrigin == null) {
                break missingId;
            }

            id = R.id.iv_price_markup;
            ImageView ivPriceMarkup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPriceMarkup == null) {
                break missingId;
            }

            id = R.id.iv_primary_supplier;
            ImageView ivPrimarySupplier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPrimarySupplier == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView ivReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.tv_color_params;
            TextView tvColorParams = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvColorParams == null) {
                break missingId;
            }

            id = R.id.tv_company_code;
            TextView tvCompanyCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyCode == null) {
                break missingId;
            }

            id = R.id.tv_company_location;
            TextView tvCompanyLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyLocation == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_grading_report;
            TextView tvGradingReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvGradingReport == null) {
                break missingId;
            }

            id = R.id.tv_price_per_carat_rap_percent;
            TextView tvPricePerCaratRapPercent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPricePerCaratRapPercent == null) {
                break missingId;
            }

            // Looked up as a plain View because it is only handed to SingleTextBinding.bind. A
            // null here stops the sequence like any other lookup.
            id = R.id.tv_promoted_ad;
            View promotedAd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (promotedAd == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups. If this nested bind throws, tv_status and the later ids are never checked
            // and this method's own message is not produced.
            SingleTextBinding bindingPromotedAd = SingleTextBinding.bind(promotedAd);

            id = R.id.tv_status;
            TextView tvStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // The dividers are checked in alphabetical order of their names: first, forth, second,
            // third. For example, if view_second_divider and view_forth_divider were both absent,
            // the message would name view_forth_divider.
            id = R.id.view_first_divider;
            View viewFirstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewFirstDivider == null) {
                break missingId;
            }

            id = R.id.view_forth_divider;
            View viewForthDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewForthDivider == null) {
                break missingId;
            }

            id = R.id.view_second_divider;
            View viewSecondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewSecondDivider == null) {
                break missingId;
            }

            id = R.id.view_third_divider;
            View viewThirdDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewThirdDivider == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups succeed. bindingPromotedAd fills the
            // promotedAd slot, and the root cast to ConstraintLayout happens only here, so a root
            // of another type fails after every id was found.
            return new DiamondListItemBinding4(
                    (ConstraintLayout) rootView,
                    cbAddToList,
                    clSellerSection,
                    ibCompare,
                    ibFavorite,
                    ibList,
                    ibNote,
                    ivBuyNow,
                    ivCompanyLogo,
                    ivGreenStar,
                    ivHasImage,
                    ivHasVideo,
                    ivImage,
                    ivMultipleSellers,
                    ivOrigin,
                    ivPriceMarkup,
                    ivPrimarySupplier,
                    ivReport,
                    tvColorParams,
                    tvCompanyCode,
                    tvCompanyLocation,
                    tvCompanyName,
                    tvGradingReport,
                    tvPricePerCaratRapPercent,
                    bindingPromotedAd,
                    tvStatus,
                    tvSubtitle,
                    tvTitle,
                    tvTotalPrice,
                    viewFirstDivider,
                    viewForthDivider,
                    viewSecondDivider,
                    viewThirdDivider
            );
        }
        // Converts the failing id into its package:type/entry resource name so the message
        // identifies which layout child was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so it propagates out of bind to whatever code asked
        // for the item's binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
