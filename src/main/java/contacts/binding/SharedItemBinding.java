/*
 * Gives typed access to an already inflated shared-item view whose root is a ConstraintLayout,
 * holding a Barrier and twelve text views. bind looks up each child by id in a fixed order and
 * passes all of them to the constructor. The first id not found ends the lookups and is thrown as
 * a NullPointerException with its resource name. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package contacts.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so a binding stays tied to the tree given to bind.
 */
public final class SharedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.barrier, the same id ContactDetailsBinding uses; each lookup is limited to
     * its own rootView. As a constraint Barrier it takes its position from the views it references
     * and shows no content.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView tvItemExpiredValue;

    @NonNull
    public final TextView tvItemLinkExpiryDate;

    @NonNull
    public final TextView tvItemLinkExpiryDateValue;

    @NonNull
    public final TextView tvItemMarkupPrice;

    @NonNull
    public final TextView tvItemMarkupPriceValue;

    @NonNull
    public final TextView tvItemShareDate;

    @NonNull
    public final TextView tvItemShareDateValue;

    @NonNull
    public final TextView tvItemShared;

    @NonNull
    public final TextView tvItemSharedValue;

    @NonNull
    public final TextView tvItemStatus;

    @NonNull
    public final TextView tvItemStatusValue;

    @NonNull
    public final TextView tvShareTitle;

    /**
     * Assigns each view unchanged with no checks; bind calls it only once all thirteen lookups
     * returned a view.
     */
    public SharedItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull TextView tvItemExpiredValue, @NonNull TextView tvItemLinkExpiryDate,
            @NonNull TextView tvItemLinkExpiryDateValue, @NonNull TextView tvItemMarkupPrice,
            @NonNull TextView tvItemMarkupPriceValue, @NonNull TextView tvItemShareDate,
            @NonNull TextView tvItemShareDateValue, @NonNull TextView tvItemShared,
            @NonNull TextView tvItemSharedValue, @NonNull TextView tvItemStatus,
            @NonNull TextView tvItemStatusValue, @NonNull TextView tvShareTitle) {
        // rootView is stored as root, the field getRoot returns.
        this.root = rootView;
        this.barrier = barrier;
        this.tvItemExpiredValue = tvItemExpiredValue;
        this.tvItemLinkExpiryDate = tvItemLinkExpiryDate;
        this.tvItemLinkExpiryDateValue = tvItemLinkExpiryDateValue;
        this.tvItemMarkupPrice = tvItemMarkupPrice;
        this.tvItemMarkupPriceValue = tvItemMarkupPriceValue;
        this.tvItemShareDate = tvItemShareDate;
        this.tvItemShareDateValue = tvItemShareDateValue;
        this.tvItemShared = tvItemShared;
        this.tvItemSharedValue = tvItemSharedValue;
        this.tvItemStatus = tvItemStatus;
        this.tvItemStatusValue = tvItemStatusValue;
        this.tvShareTitle = tvShareTitle;
    }

    /**
     * Returns the rootView given to bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Takes a view inflated elsewhere; lookups end at the first miss, so if both tv_item_status
     * and tv_share_title are absent only tv_item_status is reported.
     */
    @NonNull
    public static SharedItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        missingId: {
            id = R.id.barrier;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id, which breaks out with id still R.id.barrier.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.tv_item_expired_value;
            // The generic result is cast to TextView on assignment, so a view of another class at
            // this id throws ClassCastException rather than breaking out.
            TextView tvItemExpiredValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemExpiredValue == null) {
                break missingId;
            }

            id = R.id.tv_item_link_expiry_date;
            TextView tvItemLinkExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLinkExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_item_link_expiry_date_value;
            TextView tvItemLinkExpiryDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLinkExpiryDateValue == null) {
                break missingId;
            }

            id = R.id.tv_item_markup_price;
            TextView tvItemMarkupPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMarkupPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_markup_price_value;
            TextView tvItemMarkupPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMarkupPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_item_share_date;
            TextView tvItemShareDate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemShareDate == null) {
                break missingId;
            }

            id = R.id.tv_item_share_date_value;
            TextView tvItemShareDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemShareDateValue == null) {
                break missingId;
            }

            id = R.id.tv_item_shared;
            TextView tvItemShared = ViewBindings.findChildViewById(rootView, id);
            if (tvItemShared == null) {
                break missingId;
            }

            id = R.id.tv_item_shared_value;
            TextView tvItemSharedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSharedValue == null) {
                break missingId;
            }

            id = R.id.tv_item_status;
            TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvItemStatus == null) {
                break missingId;
            }

            id = R.id.tv_item_status_value;
            TextView tvItemStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (tvItemStatusValue == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            // Last lookup; passing it means every required child exists.
            TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTitle == null) {
                break missingId;
            }

            // Casting throws ClassCastException if rootView is not a ConstraintLayout, for example
            // a root from a different layout.
            return new SharedItemBinding((ConstraintLayout) rootView, barrier, tvItemExpiredValue,
                    tvItemLinkExpiryDate, tvItemLinkExpiryDateValue, tvItemMarkupPrice,
                    tvItemMarkupPriceValue, tvItemShareDate, tvItemShareDateValue, tvItemShared,
                    tvItemSharedValue, tvItemStatus, tvItemStatusValue, tvShareTitle);
        }
        // Reached only by a break; getResourceName turns the int id into its package:type/entry
        // name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view surfaces as NullPointerException rather than as a null field, so no
        // field of a returned binding is null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
