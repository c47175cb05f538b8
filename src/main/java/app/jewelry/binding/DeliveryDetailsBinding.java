/*
 * Holds typed references to the fifteen views below a ConstraintLayout root: five Groups and ten
 * TextViews whose ids cover delivery time, delivery destination, MSRP, price per piece and terms.
 * bind, unlike the constructor, checks the layout: it looks up each view by id in a fixed order,
 * returns a populated binding when all are present, and otherwise throws naming the first id it
 * could not find. The constructor stores whatever it is given, so calling it directly skips that
 * check.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class DeliveryDetailsBinding implements ViewBinding {
    /**
     * Each Group field is a ConstraintLayout helper whose visibility applies to all the views it
     * references, so one call changes them together.
     */
    public final Group groupDeliveryTime;
    public final Group groupDeliveryTo;
    public final Group groupMsrp;
    public final Group groupPricePerPiece;
    public final Group groupTerms;
    public final ConstraintLayout rootView;
    /**
     * The ten TextView fields pair a name with a nameValue only by naming; this class sets no text
     * on any of them.
     */
    public final TextView tvDeliveryTime;
    public final TextView tvDeliveryTimeValue;
    public final TextView tvDeliveryTo;
    public final TextView tvDeliveryToValue;
    public final TextView tvMsrp;
    public final TextView tvMsrpValue;
    public final TextView tvPricePerPiece;
    public final TextView tvPricePerPieceValue;
    public final TextView tvTerms;
    public final TextView tvTermsValue;

    /**
     * Stores each argument as given, with no null checks; several adjacent parameters share a
     * type, so swapped arguments would still compile and bind the wrong view.
     */
    public DeliveryDetailsBinding(ConstraintLayout rootView, Group groupDeliveryTime, Group groupDeliveryTo, Group groupMsrp, Group groupPricePerPiece, Group groupTerms, TextView tvDeliveryTime, TextView tvDeliveryTimeValue, TextView tvDeliveryTo, TextView tvDeliveryToValue, TextView tvMsrp, TextView tvMsrpValue, TextView tvPricePerPiece, TextView tvPricePerPieceValue, TextView tvTerms, TextView tvTermsValue) {
        this.rootView = rootView;
        this.groupDeliveryTime = groupDeliveryTime;
        this.groupDeliveryTo = groupDeliveryTo;
        this.groupMsrp = groupMsrp;
        this.groupPricePerPiece = groupPricePerPiece;
        this.groupTerms = groupTerms;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvDeliveryTimeValue = tvDeliveryTimeValue;
        this.tvDeliveryTo = tvDeliveryTo;
        this.tvDeliveryToValue = tvDeliveryToValue;
        this.tvMsrp = tvMsrp;
        this.tvMsrpValue = tvMsrpValue;
        this.tvPricePerPiece = tvPricePerPiece;
        this.tvPricePerPieceValue = tvPricePerPieceValue;
        this.tvTerms = tvTerms;
        this.tvTermsValue = tvTermsValue;
    }

    /**
     * Returns the root as a ConstraintLayout, narrower than the View the ViewBinding interface
     * declares, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout; any other type throws ClassCastException, but
     * only after all fifteen lookups succeed. A child found under the right id but of another
     * class also fails with ClassCastException at its own cast.
     */
    public static DeliveryDetailsBinding bind(View rootView) {
        // id is overwritten before every lookup so that, when a check fails and control falls out
        // of the nested ifs, it still holds the id that was just missing. Example: if
        // group_delivery_time and group_delivery_to are found but group_msrp is not, id equals
        // R.id.group_msrp at the throw and the message names that resource.
        int id = R.id.group_delivery_time;
        Group groupDeliveryTime = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupDeliveryTime != null) {
            id = R.id.group_delivery_to;
            Group groupDeliveryTo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDeliveryTo != null) {
                id = R.id.group_msrp;
                Group groupMsrp = (Group) ViewBindings.findChildViewById(rootView, id);
                if (groupMsrp != null) {
                    id = R.id.group_price_per_piece;
                    Group groupPricePerPiece = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (groupPricePerPiece != null) {
                        id = R.id.group_terms;
                        Group groupTerms = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (groupTerms != null) {
                            id = R.id.tv_delivery_time;
                            TextView tvDeliveryTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDeliveryTime != null) {
                                id = R.id.tv_delivery_time_value;
                                TextView tvDeliveryTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDeliveryTimeValue != null) {
                                    id = R.id.tv_delivery_to;
                                    TextView tvDeliveryTo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvDeliveryTo != null) {
                                        id = R.id.tv_delivery_to_value;
                                        TextView tvDeliveryToValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvDeliveryToValue != null) {
                                            id = R.id.tv_msrp;
                                            TextView tvMsrp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvMsrp != null) {
                                                id = R.id.tv_msrp_value;
                                                TextView tvMsrpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMsrpValue != null) {
                                                    id = R.id.tv_price_per_piece;
                                                    TextView tvPricePerPiece = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPricePerPiece != null) {
                                                        id = R.id.tv_price_per_piece_value;
                                                        TextView tvPricePerPieceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvPricePerPieceValue != null) {
                                                            id = R.id.tv_terms;
                                                            TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTerms != null) {
                                                                id = R.id.tv_terms_value;
                                                                TextView tvTermsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTermsValue != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; they are passed in lookup order, which
                                                                    // matches the constructor's parameter order.
                                                                    return new DeliveryDetailsBinding((ConstraintLayout) rootView, groupDeliveryTime, groupDeliveryTo, groupMsrp, groupPricePerPiece, groupTerms, tvDeliveryTime, tvDeliveryTimeValue, tvDeliveryTo, tvDeliveryToValue, tvMsrp, tvMsrpValue, tvPricePerPiece, tvPricePerPieceValue, tvTerms, tvTermsValue);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failed check; getResourceName turns the int id into its full
        // resource name, so the message shows a readable name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
