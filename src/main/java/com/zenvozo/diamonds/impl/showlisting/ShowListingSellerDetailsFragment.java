/*
 * Shows one seller company's details from a CompanyInfo passed in the arguments bundle by
 * newInstance. onCreate reads the seller and logs a contact-tracking event with no action each
 * time the fragment is created. onCreateView fills the views, then replaces the URL spans in the
 * phone and website text with ContactLinkSpan. A tap on one of these spans logs the same event
 * with action "Phone" or "Site" and opens the URL through an ACTION_VIEW intent.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.ContactMethodTrack;
import app.analytics4.Analytics;
import app.storage.StorageFactory;
import userinfo.UserInfoProvider;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.diamonds.api.data.models.CompanyInfo;
import com.zenvozo.diamonds.impl.R;

public class ShowListingSellerDetailsFragment extends BaseReplaceAbleToolbarFragment {

    private static final String ARG_SELLER = "arg_seller";
    /**
     * Read from the arguments in onCreate; the views and ContactLinkSpan both use it.
     */
    public CompanyInfo seller;

    /**
     * An inner class, so onClick can use the enclosing fragment's context, seller and
     * startActivity.
     */
    public class ContactLinkSpan extends ClickableSpan {

        public final String url;

        public ContactLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Analytics analytics = StorageFactory.openSession(requireContext());
            String action;
            // The action is "Phone" only for a tap on the seller_phone view; a tap on any other
            // view, including the website, logs "Site".
            if (widget.getId() == R.id.seller_phone)
                action = "Phone";
            else
                action = "Site";

            analytics.trackEvent(new ContactMethodTrack(
                    "Show contact people",
                    seller,
                    action,
                    UserInfoProvider.getCurrentUserInformation(requireContext()),
                    UserInfoProvider.getAuthDataSource(requireContext())
            ));

            // Opens the span's URL with whatever app handles its scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * The seller goes into the arguments, which the framework restores when the fragment is
     * recreated, so onCreate can always read it there.
     */
    public static Fragment newInstance(CompanyInfo seller) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SELLER, seller);

        Fragment fragment = new ShowListingSellerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without arguments, so it must be
        // created through newInstance.
        seller = (CompanyInfo) requireArguments().getSerializable(ARG_SELLER);

        // A null action marks the screen being shown, as distinct from a tap on a contact link.
        StorageFactory.openSession(requireContext()).trackEvent(new ContactMethodTrack(
                "Show contact people",
                seller,
                null,
                UserInfoProvider.getCurrentUserInformation(requireContext()),
                UserInfoProvider.getAuthDataSource(requireContext())
        ));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_show_listing_seller_details, container, false);
        setToolbarTitleRes(R.string.company_details);

        ImageView primarySupplierBadge = rootView.findViewById(R.id.primarySupplierBadge);
        TextView companyName = rootView.findViewById(R.id.company_name);
        TextView location = rootView.findViewById(R.id.location);
        TextView boothLocation = rootView.findViewById(R.id.booth_location);
        TextView companyWeb = rootView.findViewById(R.id.company_web);
        TextView phoneNumber = rootView.findViewById(R.id.seller_phone);
        TextView companyAgentNickName = rootView.findViewById(R.id.seller_name);
        TextView companyDescription = rootView.findViewById(R.id.company_description);

        // Boolean.TRUE.equals treats a null flag as false and hides the badge.
        primarySupplierBadge.setVisibility(Boolean.TRUE.equals(seller.isPrimarySupplier()) ? View.VISIBLE : View.GONE);
        companyName.setText(seller.getCompany());
        location.setText(seller.getCountry());
        String boothLocationText = seller.getBoothLocation();
        String boothNumberText = seller.getBoothNumber();
        // With both values the text is "location - number"; with one, only that value is shown;
        // with neither, the view keeps its inflated text.
        if (boothLocationText != null && boothNumberText != null) {
            boothLocation.setText(String.format("%s - %s", boothLocationText, boothNumberText));
        } else if (boothLocationText != null) {
            boothLocation.setText(boothLocationText);
        } else if (boothNumberText != null) {
            boothLocation.setText(boothNumberText);
        }
        companyWeb.setText(seller.getWebsite());
        phoneNumber.setText(seller.getContactPhone());
        companyAgentNickName.setText(seller.getContactName());
        companyDescription.setText(seller.getDescriptionCompany());

        // These run after setText, because the links are taken from the text the views now hold.
        makeLinksClickable(phoneNumber);
        makeLinksClickable(companyWeb);

        return rootView;
    }

    /**
     * Acts only when the view's text is Spannable. Each URLSpan is swapped for a ContactLinkSpan
     * over the same range, so taps go through tracking.
     */
    public final void makeLinksClickable(TextView textView) {
        CharSequence originalText = textView.getText();
        if (originalText instanceof Spannable) {
            int end = originalText.length();
            Spannable sp = (Spannable) originalText;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder newText = new SpannableStringBuilder(originalText);
            // Every span is removed first, so the copied text keeps only the ContactLinkSpans
            // added below, not the original URLSpans.
            newText.clearSpans();
            for (URLSpan span : urls) {
                newText.setSpan(
                        new ContactLinkSpan(span.getURL()),
                        sp.getSpanStart(span),
                        sp.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(newText);
        }
    }

}
