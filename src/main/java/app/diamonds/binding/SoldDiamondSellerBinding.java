/*
 * Binds a seller-details layout rooted in a ConstraintLayout to 22 final view fields. These are a
 * Barrier, four Group views, an ImageView, a RoundedImageView, ten TextViews and three
 * UnderlinedTextView views. bind looks up 20 children by resource id in a fixed order, stops at
 * the first one absent and throws a NullPointerException naming it. Otherwise it passes the views
 * by position to the constructor, which stores them unchanged. Only bind is offered, so the view
 * tree must be built elsewhere, and the root object fills two of the fields.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

public final class SoldDiamondSellerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from b_sold_by. It is looked up before the root is cast, unlike every other child.
     */
    @NonNull
    public final Barrier soldByBarrier;

    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The four Group fields come from group_contact_person, group_id, group_location and
     * group_phone_number, in that order. They share one type, so swapping their constructor
     * arguments compiles silently.
     */
    @NonNull
    public final Group contactPersonGroup;

    @NonNull
    public final Group idGroup;

    @NonNull
    public final Group locationGroup;

    @NonNull
    public final Group phoneNumberGroup;

    @NonNull
    public final ImageView primarySupplierImage;

    @NonNull
    public final RoundedImageView soldByImage;

    @NonNull
    public final TextView contactPersonText;

    @NonNull
    public final TextView contactSellerNameText;

    @NonNull
    public final TextView contactSellerTitleText;

    @NonNull
    public final TextView idText;

    /**
     * idSoldText, phoneNumberText and showPhoneNumberText are the UnderlinedTextView children;
     * passing a plain TextView in any of their slots fails to compile.
     */
    @NonNull
    public final UnderlinedTextView idSoldText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final UnderlinedTextView phoneNumberText;

    /**
     * Filled from tv_phone_number_title; in bind the local holding it is named rating.
     */
    @NonNull
    public final TextView phoneNumberTitleText;

    @NonNull
    public final TextView ratingSellerValueText;

    @NonNull
    public final TextView sellerLocationText;

    @NonNull
    public final TextView sellerSpecIdText;

    @NonNull
    public final UnderlinedTextView showPhoneNumberText;

    @NonNull
    public final TextView soldByText;

    /**
     * All parameters are positional, and ten of them are TextViews spread through the list. The
     * argument order in bind must match this order exactly, because a swap among those compiles
     * and shows up only as the wrong text at runtime.
     */
    public SoldDiamondSellerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier soldByBarrier, @NonNull ConstraintLayout constraintLayout, @NonNull Group contactPersonGroup, @NonNull Group idGroup, @NonNull Group locationGroup, @NonNull Group phoneNumberGroup, @NonNull ImageView primarySupplierImage, @NonNull RoundedImageView soldByImage, @NonNull TextView contactPersonText, @NonNull TextView contactSellerNameText, @NonNull TextView contactSellerTitleText, @NonNull TextView idText, @NonNull UnderlinedTextView idSoldText, @NonNull TextView locationText, @NonNull UnderlinedTextView phoneNumberText, @NonNull TextView phoneNumberTitleText, @NonNull TextView ratingSellerValueText, @NonNull TextView sellerLocationText, @NonNull TextView sellerSpecIdText, @NonNull UnderlinedTextView showPhoneNumberText, @NonNull TextView soldByText) {
        this.rootView = rootView;
        this.soldByBarrier = soldByBarrier;
        this.constraintLayout = constraintLayout;
        this.contactPersonGroup = contactPersonGroup;
        this.idGroup = idGroup;
        this.locationGroup = locationGroup;
        this.phoneNumberGroup = phoneNumberGroup;
        this.primarySupplierImage = primarySupplierImage;
        this.soldByImage = soldByImage;
        this.contactPersonText = contactPersonText;
        this.contactSellerNameText = contactSellerNameText;
        this.contactSellerTitleText = contactSellerTitleText;
        this.idText = idText;
        this.idSoldText = idSoldText;
        this.locationText = locationText;
        this.phoneNumberText = phoneNumberText;
        this.phoneNumberTitleText = phoneNumberTitleText;
        this.ratingSellerValueText = ratingSellerValueText;
        this.sellerLocationText = sellerLocationText;
        this.sellerSpecIdText = sellerSpecIdText;
        this.showPhoneNumberText = showPhoneNumberText;
        this.soldByText = soldByText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if group_location is absent, the Barrier and the first two Groups are found and the
     * root is already cast. id then holds group_location, the lookup returns null, and the break
     * skips the remaining lookups. The message names group_location, and later views are never
     * checked.
     */
    @NonNull
    public static SoldDiamondSellerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.b_sold_by;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            // The root cast sits between the Barrier and Group lookups. A missing b_sold_by is
            // therefore reported even when the root has the wrong type. Any later miss is reported
            // only if this cast succeeded; otherwise a ClassCastException is thrown first.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.group_contact_person;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.group_id;
            Group group1 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group1 == null) {
                break missingId;
            }
            id = R.id.group_location;
            Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group2 == null) {
                break missingId;
            }
            id = R.id.group_phone_number;
            Group group3 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group3 == null) {
                break missingId;
            }
            id = R.id.iv_primary_supplier;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }
            id = R.id.iv_sold_by;
            // Cast to RoundedImageView, a different type from the ImageView above; a view of
            // another class under this id throws ClassCastException.
            RoundedImageView image2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }
            id = R.id.tv_contact_person;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.tv_contact_seller_name;
            TextView element = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element == null) {
                break missingId;
            }
            id = R.id.tv_contact_seller_title;
            TextView element2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element2 == null) {
                break missingId;
            }
            id = R.id.tv_id;
            TextView element3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element3 == null) {
                break missingId;
            }
            id = R.id.tv_id_sold;
            // The locals element through element10 skip textView, rating and soldByView, so match
            // them to fields by id rather than by number.
            UnderlinedTextView element4 = (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
            if (element4 == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView element5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element5 == null) {
                break missingId;
            }
            id = R.id.tv_phone_number;
            UnderlinedTextView element6 = (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
            if (element6 == null) {
                break missingId;
            }
            id = R.id.tv_phone_number_title;
            // This local, named rating, is passed as phoneNumberTitleText; the seller rating text
            // is the next lookup, tv_rating_seller_value.
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }
            id = R.id.tv_rating_seller_value;
            TextView element7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element7 == null) {
                break missingId;
            }
            id = R.id.tv_seller_location;
            TextView element8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element8 == null) {
                break missingId;
            }
            id = R.id.tv_seller_spec_id;
            TextView element9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (element9 == null) {
                break missingId;
            }
            id = R.id.tv_show_phone_number;
            UnderlinedTextView element10 = (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
            if (element10 == null) {
                break missingId;
            }
            id = R.id.tv_sold_by;
            TextView soldByView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soldByView == null) {
                break missingId;
            }
            // layout is passed twice, filling rootView and constraintLayout; the remaining
            // arguments follow the lookup order, which matches the constructor's.
            return new SoldDiamondSellerBinding(layout, barrier, layout, group, group1, group2, group3, image1, image2, textView, element, element2, element3, element4, element5, element6, rating, element7, element8, element9, element10, soldByView);
        }
        // Reached only through a break; the message carries the full resource name of whichever id
        // was set last.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
