/*
 * Gives typed access to a ConstraintLayout-rooted tree of company, contact, email and telephone
 * text views, plus a FrameLayout and a Guideline. bind takes a view that was already inflated,
 * looks up each required child by id in a fixed order and passes them to the constructor. At the
 * first id not found it throws a NullPointerException naming that resource. The root has to be a
 * ConstraintLayout, since bind casts it.
 */
package contacts.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so a binding always refers to the tree it was built from.
 */
public final class ContactInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout companyNameContainer;

    /**
     * Bound from the id guideline16, not from an id named guideline, so a search of the layout
     * must use guideline16.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCompanyTitle;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvTelephone;

    @NonNull
    public final TextView tvTelephoneTitle;

    /**
     * Checks nothing; bind calls it only after every lookup returned a view.
     */
    public ContactInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout companyNameContainer, @NonNull Guideline guideline,
            @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyTitle,
            @NonNull TextView tvContactName, @NonNull TextView tvEmail,
            @NonNull TextView tvEmailTitle, @NonNull TextView tvTelephone,
            @NonNull TextView tvTelephoneTitle) {
        this.root = rootView;
        this.companyNameContainer = companyNameContainer;
        this.guideline = guideline;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvContactName = tvContactName;
        this.tvEmail = tvEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvTelephone = tvTelephone;
        this.tvTelephoneTitle = tvTelephoneTitle;
    }

    /**
     * Returns the rootView given to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups end at the first miss, so if company_name_container is absent no later id is
     * searched and only that one is reported.
     */
    @NonNull
    public static ContactInfoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        missingId: {
            id = R.id.company_name_container;
            // findChildViewById returns null when no view under rootView has the id, which breaks
            // out with id still set to company_name_container.
            FrameLayout companyNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (companyNameContainer == null) {
                break missingId;
            }

            id = R.id.guideline16;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_company_title;
            TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_email;
            // R.id.tv_email is also bound by ContactDetailsBinding; this search stays within this
            // rootView, so each binding gets the view from its own tree.
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            id = R.id.tv_telephone;
            TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
            if (tvTelephone == null) {
                break missingId;
            }

            id = R.id.tv_telephone_title;
            TextView tvTelephoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTelephoneTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ContactInfoBinding((ConstraintLayout) rootView, companyNameContainer,
                    guideline, tvCompanyName, tvCompanyTitle, tvContactName, tvEmail, tvEmailTitle,
                    tvTelephone, tvTelephoneTitle);
        }
        // getResourceName gives the full package:type/entry name of the id that broke the block,
        // so the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
