/*
 * Binds a preferences form rooted in a LinearLayout to 36 final view fields: nine BoxedCheckbox
 * widgets, a CheckBox, a Switch, two ImeListenerEditText inputs, several selector views and
 * fourteen TextView labels. Only bind is offered, so callers pass a view tree that was built
 * elsewhere. bind looks up 35 children by resource id in a fixed order. It stops at the first one
 * that is absent and throws a NullPointerException naming it. Otherwise it passes every view by
 * position to the constructor, which stores them unchanged in public final fields.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.BoxedCheckbox;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.diamonds.impl.R;

public final class DiamondPreferencesBinding implements ViewBinding {

    /**
     * The same object bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BoxedCheckbox diamondTypeCheckbox;

    @NonNull
    public final BoxedCheckbox gradingReportCheckbox;

    @NonNull
    public final BoxedCheckbox guaranteedAvailabilityCheckbox;

    @NonNull
    public final BoxedCheckbox latestListingCheckbox;

    @NonNull
    public final BoxedCheckbox matchPairsCheckbox;

    @NonNull
    public final BoxedCheckbox photoCheckbox;

    @NonNull
    public final BoxedCheckbox primarySuppliersCheckbox;

    /**
     * Filled from a resource id whose name does not match this field's name, so find it in the
     * layout by the id used in bind rather than by the field name.
     */
    @NonNull
    public final BoxedCheckbox zenvoZoVerifiedCheckbox;

    @NonNull
    public final BoxedCheckbox videoCheckbox;

    @NonNull
    public final CheckBox excludeCheckBox;

    /**
     * Comes from cl_root, a ConstraintLayout nested below the LinearLayout root; it is never the
     * root itself, because the lookup searches only descendants.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SectionDividerView preferencesDivider;

    @NonNull
    public final ImeListenerEditText zenvozoLotNumberEditText;

    @NonNull
    public final ImeListenerEditText stockNumberEditText;

    @NonNull
    public final Switch greenStarSwitch;

    @NonNull
    public final TextToggleView flexibleDeliveryToggle;

    @NonNull
    public final TextView excludeText;

    @NonNull
    public final TextView greenStarDiamondsText;

    @NonNull
    public final TextView locationsSelectedCountText;

    @NonNull
    public final TextView locationsTitleText;

    @NonNull
    public final TextView mediaTitleText;

    @NonNull
    public final TextView zenvozoLotNumberTitleText;

    @NonNull
    public final TextView ratingTitleText;

    @NonNull
    public final TextView roughSourceProviderText;

    @NonNull
    public final TextView roughSourceSelectedCountText;

    @NonNull
    public final TextView roughSourceTitleText;

    @NonNull
    public final TextView sellerSelectedCountText;

    /**
     * Filled from tv_seller_title; inside bind the local that holds it is named buying.
     */
    @NonNull
    public final TextView sellerTitleText;

    @NonNull
    public final TextView showOnlyTitleText;

    @NonNull
    public final TextView stockNumberTitleText;

    /**
     * addSellersSelectView, locationsSelectView and roughSourceSelectView share the
     * MultiSelectVerticalView type, so swapping their constructor arguments still compiles and
     * shows up only as wrong views at runtime.
     */
    @NonNull
    public final MultiSelectVerticalView addSellersSelectView;

    @NonNull
    public final MultiSelectVerticalView locationsSelectView;

    @NonNull
    public final SingleSelectView ratingSelectView;

    /**
     * Unlike the three vertical selectors, this one is a MultiSelectView, filled from
     * view_rough_source_provider_select.
     */
    @NonNull
    public final MultiSelectView roughSourceProviderSelectView;

    @NonNull
    public final MultiSelectVerticalView roughSourceSelectView;

    /**
     * Parameters are positional and many share a type: fourteen TextViews, nine BoxedCheckboxes
     * and three MultiSelectVerticalViews. The argument order in bind must therefore match this
     * list exactly, because a swap within one type compiles without error.
     */
    public DiamondPreferencesBinding(@NonNull LinearLayout rootView, @NonNull BoxedCheckbox diamondTypeCheckbox, @NonNull BoxedCheckbox gradingReportCheckbox, @NonNull BoxedCheckbox guaranteedAvailabilityCheckbox, @NonNull BoxedCheckbox latestListingCheckbox, @NonNull BoxedCheckbox matchPairsCheckbox, @NonNull BoxedCheckbox photoCheckbox, @NonNull BoxedCheckbox primarySuppliersCheckbox, @NonNull BoxedCheckbox zenvoZoVerifiedCheckbox, @NonNull BoxedCheckbox videoCheckbox, @NonNull CheckBox excludeCheckBox, @NonNull ConstraintLayout contentLayout, @NonNull SectionDividerView preferencesDivider, @NonNull ImeListenerEditText zenvozoLotNumberEditText, @NonNull ImeListenerEditText stockNumberEditText, @NonNull Switch greenStarSwitch, @NonNull TextToggleView flexibleDeliveryToggle, @NonNull TextView excludeText, @NonNull TextView greenStarDiamondsText, @NonNull TextView locationsSelectedCountText, @NonNull TextView locationsTitleText, @NonNull TextView mediaTitleText, @NonNull TextView zenvozoLotNumberTitleText, @NonNull TextView ratingTitleText, @NonNull TextView roughSourceProviderText, @NonNull TextView roughSourceSelectedCountText, @NonNull TextView roughSourceTitleText, @NonNull TextView sellerSelectedCountText, @NonNull TextView sellerTitleText, @NonNull TextView showOnlyTitleText, @NonNull TextView stockNumberTitleText, @NonNull MultiSelectVerticalView addSellersSelectView, @NonNull MultiSelectVerticalView locationsSelectView, @NonNull SingleSelectView ratingSelectView, @NonNull MultiSelectView roughSourceProviderSelectView, @NonNull MultiSelectVerticalView roughSourceSelectView) {
        this.rootView = rootView;
        this.diamondTypeCheckbox = diamondTypeCheckbox;
        this.gradingReportCheckbox = gradingReportCheckbox;
        this.guaranteedAvailabilityCheckbox = guaranteedAvailabilityCheckbox;
        this.latestListingCheckbox = latestListingCheckbox;
        this.matchPairsCheckbox = matchPairsCheckbox;
        this.photoCheckbox = photoCheckbox;
        this.primarySuppliersCheckbox = primarySuppliersCheckbox;
        this.zenvoZoVerifiedCheckbox = zenvoZoVerifiedCheckbox;
        this.videoCheckbox = videoCheckbox;
        this.excludeCheckBox = excludeCheckBox;
        this.contentLayout = contentLayout;
        this.preferencesDivider = preferencesDivider;
        this.zenvozoLotNumberEditText = zenvozoLotNumberEditText;
        this.stockNumberEditText = stockNumberEditText;
        this.greenStarSwitch = greenStarSwitch;
        this.flexibleDeliveryToggle = flexibleDeliveryToggle;
        this.excludeText = excludeText;
        this.greenStarDiamondsText = greenStarDiamondsText;
        this.locationsSelectedCountText = locationsSelectedCountText;
        this.locationsTitleText = locationsTitleText;
        this.mediaTitleText = mediaTitleText;
        this.zenvozoLotNumberTitleText = zenvozoLotNumberTitleText;
        this.ratingTitleText = ratingTitleText;
        this.roughSourceProviderText = roughSourceProviderText;
        this.roughSourceSelectedCountText = roughSourceSelectedCountText;
        this.roughSourceTitleText = roughSourceTitleText;
        this.sellerSelectedCountText = sellerSelectedCountText;
        this.sellerTitleText = sellerTitleText;
        this.showOnlyTitleText = showOnlyTitleText;
        this.stockNumberTitleText = stockNumberTitleText;
        this.addSellersSelectView = addSellersSelectView;
        this.locationsSelectView = locationsSelectView;
        this.ratingSelectView = ratingSelectView;
        this.roughSourceProviderSelectView = roughSourceProviderSelectView;
        this.roughSourceSelectView = roughSourceSelectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Runs 35 lookups in a fixed order and stops at the first miss. Example: if the layout lacks
     * cb_exclude, the nine BoxedCheckbox lookups succeed, id is set to cb_exclude, the lookup
     * returns null, and the break skips everything after it. The message then names cb_exclude.
     * Views after it are never checked, so when several are absent only the earliest is reported.
     */
    @NonNull
    public static DiamondPreferencesBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.b_diamond_type;
            // Each cast is checked only at runtime: a view with this id but another class throws
            // ClassCastException here, not the missing-view exception.
            BoxedCheckbox diamondType = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (diamondType == null) {
                break missingId;
            }
            id = R.id.b_grading_report;
            BoxedCheckbox gradingReport = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (gradingReport == null) {
                break missingId;
            }
            id = R.id.b_guaranteed_availability;
            BoxedCheckbox guaranteedAvailability = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (guaranteedAvailability == null) {
                break missingId;
            }
            id = R.id.b_latest_listing;
            BoxedCheckbox latestListing = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (latestListing == null) {
                break missingId;
            }
            id = R.id.b_match_pairs;
            BoxedCheckbox matchPairs = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (matchPairs == null) {
                break missingId;
            }
            id = R.id.b_photo;
            BoxedCheckbox photo = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.b_primary_suppliers;
            BoxedCheckbox primarySuppliers = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (primarySuppliers == null) {
                break missingId;
            }
            id = R.id.b_rap_net_verified;
            BoxedCheckbox zenvoZoVerified = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (zenvoZoVerified == null) {
                break missingId;
            }
            id = R.id.b_video;
            BoxedCheckbox video = (BoxedCheckbox) ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }
            id = R.id.cb_exclude;
            // A plain CheckBox, unlike the nine BoxedCheckbox lookups above; its field is
            // excludeCheckBox.
            CheckBox excludeBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (excludeBox == null) {
                break missingId;
            }
            id = R.id.cl_root;
            ConstraintLayout contentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.divider_preferences;
            SectionDividerView sectionDividerView = (SectionDividerView) ViewBindings.findChildViewById(rootView, id);
            if (sectionDividerView == null) {
                break missingId;
            }
            id = R.id.et_zenvozo_lot_number;
            ImeListenerEditText imeListenerEditText = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
            if (imeListenerEditText == null) {
                break missingId;
            }
            id = R.id.et_stock_number;
            // This local, text2, becomes stockNumberEditText; the one just above becomes
            // zenvozoLotNumberEditText.
            ImeListenerEditText text2 = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.s_green_star_diamonds;
            Switch s = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }
            id = R.id.toggle_flexible_delivery;
            // view1 becomes flexibleDeliveryToggle, the only TextToggleView in this layout.
            TextToggleView view1 = (TextToggleView) ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.tv_exclude;
            // The locals element through element11 skip some TextViews (rating, buying,
            // showOnlyTitle), so map them to fields by their id, not by their number.
            TextView element = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element == null) {
                break missingId;
            }
            id = R.id.tv_green_star_diamonds;
            TextView element2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element2 == null) {
                break missingId;
            }
            id = R.id.tv_locations_selected_count;
            TextView element3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element3 == null) {
                break missingId;
            }
            id = R.id.tv_locations_title;
            TextView element4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element4 == null) {
                break missingId;
            }
            id = R.id.tv_media_title;
            TextView element5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element5 == null) {
                break missingId;
            }
            id = R.id.tv_zenvozo_lot_number_title;
            TextView element6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element6 == null) {
                break missingId;
            }
            id = R.id.tv_rating_title;
            // The local rating holds tv_rating_title and goes to ratingTitleText; the selector for
            // this section is found later, from view_rating_select.
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }
            id = R.id.tv_rough_source_provider;
            TextView element7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element7 == null) {
                break missingId;
            }
            id = R.id.tv_rough_source_selected_count;
            TextView element8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element8 == null) {
                break missingId;
            }
            id = R.id.tv_rough_source_title;
            TextView element9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element9 == null) {
                break missingId;
            }
            id = R.id.tv_seller_selected_count;
            TextView element10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element10 == null) {
                break missingId;
            }
            id = R.id.tv_seller_title;
            // buying holds tv_seller_title and is passed as sellerTitleText.
            TextView buying = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buying == null) {
                break missingId;
            }
            id = R.id.tv_show_only_title;
            TextView showOnlyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showOnlyTitle == null) {
                break missingId;
            }
            id = R.id.tv_stock_number_title;
            TextView element11 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element11 == null) {
                break missingId;
            }
            id = R.id.view_add_sellers_select;
            MultiSelectVerticalView view2 = (MultiSelectVerticalView) ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.view_locations_select;
            MultiSelectVerticalView view3 = (MultiSelectVerticalView) ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }
            id = R.id.view_rating_select;
            // The only SingleSelectView here; it fills ratingSelectView.
            SingleSelectView singleSelectView = (SingleSelectView) ViewBindings.findChildViewById(rootView, id);
            if (singleSelectView == null) {
                break missingId;
            }
            id = R.id.view_rough_source_provider_select;
            MultiSelectView provider = (MultiSelectView) ViewBindings.findChildViewById(rootView, id);
            if (provider == null) {
                break missingId;
            }
            id = R.id.view_rough_source_select;
            MultiSelectVerticalView roughSourceSelect = (MultiSelectVerticalView) ViewBindings.findChildViewById(rootView, id);
            if (roughSourceSelect == null) {
                break missingId;
            }
            // Arguments follow the lookup order, which matches the constructor's parameter order.
            // The root is cast to LinearLayout only here, after every child is found, so a root of
            // another type throws ClassCastException instead of the missing-view exception.
            return new DiamondPreferencesBinding((LinearLayout) rootView, diamondType, gradingReport, guaranteedAvailability, latestListing, matchPairs, photo, primarySuppliers, zenvoZoVerified, video, excludeBox, contentRoot, sectionDividerView, imeListenerEditText, text2, s, view1, element, element2, element3, element4, element5, element6, rating, element7, element8, element9, element10, buying, showOnlyTitle, element11, view2, view3, singleSelectView, provider, roughSourceSelect);
        }
        // Reached only through a break, because the block otherwise ends in the return;
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
