/*
 * Keeps typed references to the views of the fragment_contact_details layout so callers can read
 * fields instead of searching the view tree. The two inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order and
 * hands the found views to the constructor. If any child is absent, bind stops at the first
 * missing id and throws a NullPointerException carrying that id's resource name. The root passed
 * to bind has to be a NestedScrollView, because bind casts it to that type before building the
 * binding.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; a new tree needs a new call to inflate or bind.
 */
public final class ContactDetailsBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; it is the same object that was passed
     * to bind, only cast to NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A constraint Barrier takes its position from the edges of the views it references and shows
     * no content of its own.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierCompanyDetails;

    /**
     * A ConstraintLayout Group: changing its visibility applies that visibility to every view it
     * references in the layout, so those views can be shown or hidden together through this one
     * field.
     */
    @NonNull
    public final Group gCompanyDetails;

    @NonNull
    public final LinearLayout llScore;

    /**
     * Second Barrier of the layout, bound from score_barrier; like barrier it draws nothing and
     * only positions other views.
     */
    @NonNull
    public final Barrier scoreBarrier;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressValue;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCompanyDetails;

    @NonNull
    public final TextView tvCompanyFounded;

    @NonNull
    public final TextView tvCompanyFoundedValue;

    @NonNull
    public final TextView tvCompanyRating;

    @NonNull
    public final TextView tvCompanyRatingAllTime;

    @NonNull
    public final TextView tvCompanyRatingLast12Months;

    @NonNull
    public final TextView tvCompanyRatingNegative;

    @NonNull
    public final TextView tvCompanyRatingNegativeValue;

    @NonNull
    public final TextView tvCompanyRatingPositive;

    @NonNull
    public final TextView tvCompanyRatingPositiveValue;

    @NonNull
    public final TextView tvCompanyRatingScore;

    @NonNull
    public final TextView tvCompanyRatingScoreValue;

    @NonNull
    public final TextView tvCompanyRatingTimeSplitter;

    @NonNull
    public final TextView tvCompanyType;

    @NonNull
    public final TextView tvCompanyTypeValue;

    @NonNull
    public final TextView tvCompanyValue;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailValue;

    @NonNull
    public final TextView tvFax;

    @NonNull
    public final TextView tvFaxValue;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoneValue;

    @NonNull
    public final TextView tvWhatsapp;

    @NonNull
    public final TextView tvWhatsappValue;

    /**
     * Held as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * Assigns each argument unchanged and checks nothing; the NonNull annotations are lint hints
     * only, so a direct caller must supply non-null views itself, as bind does after its lookups.
     */
    public ContactDetailsBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
            @NonNull Barrier barrierCompanyDetails, @NonNull Group groupCompanyDetails,
            @NonNull LinearLayout llScore, @NonNull Barrier scoreBarrier, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressValue, @NonNull TextView tvCompany,
            @NonNull TextView tvCompanyDetails, @NonNull TextView tvCompanyFounded,
            @NonNull TextView tvCompanyFoundedValue, @NonNull TextView tvCompanyRating,
            @NonNull TextView tvCompanyRatingAllTime, @NonNull TextView tvCompanyRatingLast12Months,
            @NonNull TextView tvCompanyRatingNegative, @NonNull TextView tvCompanyRatingNegativeValue,
            @NonNull TextView tvCompanyRatingPositive, @NonNull TextView tvCompanyRatingPositiveValue,
            @NonNull TextView tvCompanyRatingScore, @NonNull TextView tvCompanyRatingScoreValue,
            @NonNull TextView tvCompanyRatingTimeSplitter, @NonNull TextView tvCompanyType,
            @NonNull TextView tvCompanyTypeValue, @NonNull TextView tvCompanyValue,
            @NonNull TextView tvEmail, @NonNull TextView tvEmailValue, @NonNull TextView tvFax,
            @NonNull TextView tvFaxValue, @NonNull TextView tvPhone, @NonNull TextView tvPhoneValue,
            @NonNull TextView tvWhatsapp, @NonNull TextView tvWhatsappValue, @NonNull View vDivider) {
        // rootView is stored as scrollView, the field getRoot returns.
        this.scrollView = rootView;
        this.barrier = barrier;
        this.barrierCompanyDetails = barrierCompanyDetails;
        // The parameter name groupCompanyDetails differs from the field gCompanyDetails it fills.
        this.gCompanyDetails = groupCompanyDetails;
        this.llScore = llScore;
        this.scoreBarrier = scoreBarrier;
        this.tvAddress = tvAddress;
        this.tvAddressValue = tvAddressValue;
        this.tvCompany = tvCompany;
        this.tvCompanyDetails = tvCompanyDetails;
        this.tvCompanyFounded = tvCompanyFounded;
        this.tvCompanyFoundedValue = tvCompanyFoundedValue;
        this.tvCompanyRating = tvCompanyRating;
        this.tvCompanyRatingAllTime = tvCompanyRatingAllTime;
        this.tvCompanyRatingLast12Months = tvCompanyRatingLast12Months;
        this.tvCompanyRatingNegative = tvCompanyRatingNegative;
        this.tvCompanyRatingNegativeValue = tvCompanyRatingNegativeValue;
        this.tvCompanyRatingPositive = tvCompanyRatingPositive;
        this.tvCompanyRatingPositiveValue = tvCompanyRatingPositiveValue;
        this.tvCompanyRatingScore = tvCompanyRatingScore;
        this.tvCompanyRatingScoreValue = tvCompanyRatingScoreValue;
        this.tvCompanyRatingTimeSplitter = tvCompanyRatingTimeSplitter;
        this.tvCompanyType = tvCompanyType;
        this.tvCompanyTypeValue = tvCompanyTypeValue;
        this.tvCompanyValue = tvCompanyValue;
        this.tvEmail = tvEmail;
        this.tvEmailValue = tvEmailValue;
        this.tvFax = tvFax;
        this.tvFaxValue = tvFaxValue;
        this.tvPhone = tvPhone;
        this.tvPhoneValue = tvPhoneValue;
        this.tvWhatsapp = tvWhatsapp;
        this.tvWhatsappValue = tvWhatsappValue;
        this.vDivider = vDivider;
    }

    /**
     * Fulfils ViewBinding with the narrower NestedScrollView return type, giving the same instance
     * on every call.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return scrollView;
    }

    /**
     * Same as inflate(inflater, null, false): without a parent the root's layout_ attributes
     * produce no LayoutParams, and the new tree is left detached for the caller to place.
     */
    @NonNull
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false because LayoutInflater returns the parent, not the new root,
        // when it attaches; passing parent still lets it build LayoutParams for the root.
        View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
        // Attaching happens here instead, so a true flag needs a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree, such as the root from inflate or a view
     * inflated elsewhere from the same layout. Lookups run in the order below and end at the first
     * miss, so when both tv_fax and tv_phone are absent only tv_fax is reported.
     */
    @NonNull
    public static ContactDetailsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        // Normal flow leaves this labelled block through the return at its end, so the code after
        // the block is reached only by a break, meaning some view was not found.
        missingId: {
            id = R.id.barrier;
            // findChildViewById searches the views under rootView for the id and yields null when
            // none matches; a null here leaves the block with id still equal to R.id.barrier.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrier_company_details;
            Barrier barrierCompanyDetails = ViewBindings.findChildViewById(rootView, id);
            if (barrierCompanyDetails == null) {
                break missingId;
            }

            // The field gCompanyDetails follows the id g_company_details.
            id = R.id.g_company_details;
            // Group extends View, so it is found by id like any other child although it draws
            // nothing itself.
            Group groupCompanyDetails = ViewBindings.findChildViewById(rootView, id);
            if (groupCompanyDetails == null) {
                break missingId;
            }

            id = R.id.ll_score;
            LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
            if (llScore == null) {
                break missingId;
            }

            id = R.id.score_barrier;
            Barrier scoreBarrier = ViewBindings.findChildViewById(rootView, id);
            if (scoreBarrier == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_value;
            TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressValue == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_company_details;
            TextView tvCompanyDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyDetails == null) {
                break missingId;
            }

            id = R.id.tv_company_founded;
            TextView tvCompanyFounded = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyFounded == null) {
                break missingId;
            }

            id = R.id.tv_company_founded_value;
            TextView tvCompanyFoundedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyFoundedValue == null) {
                break missingId;
            }

            id = R.id.tv_company_rating;
            TextView tvCompanyRating = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRating == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_all_time;
            TextView tvCompanyRatingAllTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingAllTime == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_last_12_months;
            // Digits in an id name stay in the field name: tv_company_rating_last_12_months
            // becomes tvCompanyRatingLast12Months.
            TextView tvCompanyRatingLast12Months = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingLast12Months == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_negative;
            TextView tvCompanyRatingNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingNegative == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_negative_value;
            TextView tvCompanyRatingNegativeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingNegativeValue == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_positive;
            TextView tvCompanyRatingPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingPositive == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_positive_value;
            TextView tvCompanyRatingPositiveValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingPositiveValue == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_score;
            TextView tvCompanyRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingScore == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_score_value;
            TextView tvCompanyRatingScoreValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingScoreValue == null) {
                break missingId;
            }

            id = R.id.tv_company_rating_time_splitter;
            TextView tvCompanyRatingTimeSplitter = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyRatingTimeSplitter == null) {
                break missingId;
            }

            id = R.id.tv_company_type;
            TextView tvCompanyType = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyType == null) {
                break missingId;
            }

            id = R.id.tv_company_type_value;
            TextView tvCompanyTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTypeValue == null) {
                break missingId;
            }

            id = R.id.tv_company_value;
            TextView tvCompanyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyValue == null) {
                break missingId;
            }

            id = R.id.tv_email;
            // R.id.tv_email is also bound by ContactInfoBinding; this search covers only the views
            // under this rootView, so the two bindings each get the view from their own tree.
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_value;
            TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailValue == null) {
                break missingId;
            }

            id = R.id.tv_fax;
            TextView tvFax = ViewBindings.findChildViewById(rootView, id);
            if (tvFax == null) {
                break missingId;
            }

            id = R.id.tv_fax_value;
            TextView tvFaxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFaxValue == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_phone_value;
            TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneValue == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp_value;
            TextView tvWhatsappValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsappValue == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // Typed as View, so any view class at v_divider passes; for the typed lookups above, a
            // view of another class would instead fail with ClassCastException where the generic
            // result is assigned.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast throws ClassCastException
            // if bind was handed a root that is not a NestedScrollView.
            return new ContactDetailsBinding((NestedScrollView) rootView, barrier,
                    barrierCompanyDetails, groupCompanyDetails, llScore, scoreBarrier, tvAddress,
                    tvAddressValue, tvCompany, tvCompanyDetails, tvCompanyFounded,
                    tvCompanyFoundedValue, tvCompanyRating, tvCompanyRatingAllTime,
                    tvCompanyRatingLast12Months, tvCompanyRatingNegative,
                    tvCompanyRatingNegativeValue, tvCompanyRatingPositive,
                    tvCompanyRatingPositiveValue, tvCompanyRatingScore, tvCompanyRatingScoreValue,
                    tvCompanyRatingTimeSplitter, tvCompanyType, tvCompanyTypeValue, tvCompanyValue,
                    tvEmail, tvEmailValue, tvFax, tvFaxValue, tvPhone, tvPhoneValue, tvWhatsapp,
                    tvWhatsappValue, vDivider);
        }
        // getResourceName turns the int id into its full package:type/entry name, so an absent
        // tv_fax is reported with a name ending in id/tv_fax instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always surfaces as NullPointerException, not as a null field, so code
        // binding a layout without some of these ids has to expect this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
