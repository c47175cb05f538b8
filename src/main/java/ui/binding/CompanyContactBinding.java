/*
 * Binds a company contact layout. bind looks up nine child views of a given root by resource ID.
 * It wraps them, together with the root cast to ConstraintLayout, in one object with final fields.
 * Lookups run in a fixed order inside a labelled block, and the first view not found stops the
 * remaining lookups. bind then throws a NullPointerException that names that view's resource.
 * Through bind, callers get either a binding with every field set or an exception.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.share.impl.R;

public final class CompanyContactBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot. It must be a ConstraintLayout, or the cast in
     * bind throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final FrameLayout companyNameContainer;

    /**
     * Looked up under R.id.guideline16, an ID whose name does not follow the field name.
     */
    public final Guideline guideline;

    public final TextView companyName;

    public final TextView companyTitle;

    public final TextView contactName;

    public final TextView email;

    public final TextView emailTitle;

    public final TextView telephone;

    public final TextView telephoneTitle;

    /**
     * Stores the views exactly as given, with no checks. Only bind confirms they were all found.
     */
    public CompanyContactBinding(ConstraintLayout rootView,
            FrameLayout companyNameContainer, Guideline guideline,
            TextView companyName, TextView companyTitle,
            TextView contactName, TextView email,
            TextView emailTitle, TextView telephone,
            TextView telephoneTitle) {
        this.rootView = rootView;
        this.companyNameContainer = companyNameContainer;
        this.guideline = guideline;
        this.companyName = companyName;
        this.companyTitle = companyTitle;
        this.contactName = contactName;
        this.email = email;
        this.emailTitle = emailTitle;
        this.telephone = telephone;
        this.telephoneTitle = telephoneTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout, which is narrower than the View that ViewBinding
     * declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must already hold the inflated layout, because every view is looked up with
     * ViewBindings.findChildViewById under it.
     */
    public static CompanyContactBinding bind(View rootView) {
        // A missing view breaks out of the block; id then holds the id that was not found.
        int id;
        missingId: {
            // Lookups follow the field order. When several views are missing, only the first in
            // this order is reported.
            id = R.id.company_name_container;
            FrameLayout companyNameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (companyNameContainer == null) {
                break missingId;
            }

            id = R.id.guideline16;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.tv_company_title;
            TextView companyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (companyTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            TextView emailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.tv_telephone;
            TextView telephone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (telephone == null) {
                break missingId;
            }

            id = R.id.tv_telephone_title;
            TextView telephoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (telephoneTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root is cast last, so a missing
            // child is reported before a wrong root type would be.
            return new CompanyContactBinding((ConstraintLayout) rootView, companyNameContainer,
                    guideline, companyName, companyTitle, contactName, email, emailTitle, telephone,
                    telephoneTitle);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view, for example tv_email, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message is the fixed prefix
        // joined with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
