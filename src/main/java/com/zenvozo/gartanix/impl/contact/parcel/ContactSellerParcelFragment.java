/*
 * Builds the contact-seller screen for a diamond parcel on top of ContactSellerFragment, embedding
 * a TradePriceView that is filled from the parcel's attributes and prices. The Parcel2 comes from
 * the arguments or, after recreation, from saved state. It must be set before onCreateView reads
 * its shape, color, clarity, size and prices and wraps it in a ParcelSource for the
 * SalePresenterImpl. Submitting sends the message, role and the view's total price to the
 * presenter, and logs them as a ContactSellerParcelEntry.
 */
package com.zenvozo.gartanix.impl.contact.parcel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.diamonds.api.data.models.Parcel2;
import com.zenvozo.price.api.widget.TradePriceView;
import com.zenvozo.gartanix.impl.contact.ContactSellerFragment;

import comr.zenvozo.gartanix.impl.R;

import sale.SalePresenterImpl;
import app.negotiation.log.ContactSellerParcelEntry;
import parcelsource.ParcelSource;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import userinfo.UserInfoProvider;

public class ContactSellerParcelFragment extends ContactSellerFragment {

    private static final String KEY_PARCEL_CONTACT_SELLER = "Parcel contact seller key";

    public Parcel2 parcel;

    /**
     * Created in onCreateView; submitOffer and onAmountChanged read it, so both need the view to
     * exist.
     */
    public TradePriceView tradePriceView;

    public static ContactSellerParcelFragment newInstance(Parcel2 parcel) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARCEL_CONTACT_SELLER, parcel);
        ContactSellerParcelFragment fragment = new ContactSellerParcelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void submitOffer() {
        String price = null;
        String selectedPartyRole = "Sale";
        if (transactionTypeSpinner.getSelectedItem() != null) {
            selectedPartyRole = transactionTypeSpinner.getSelectedItem().toString();
        }
        // The price is whatever total the TradePriceView reports at submit time, passed on
        // unchanged to both the presenter and the log entry.
        price = tradePriceView.getTotalPrice();
        presenter.submitSale(messageEdit.getText().toString(), price, selectedPartyRole);
        StorageFactory
            .openSession(getContext())
            .reportEvent(
                new ContactSellerParcelEntry(selectedPartyRole,
                    price,
                    false,
                    parcel,
                    UserInfoProvider.getUserInfo(getContext())));
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        messageEdit.addTextChangedListener(new TextChangedWatcher(
            s -> onAmountChanged(s)));


        LinearLayout priceSection = view.findViewById(R.id.price_group);
        // Inflating with priceSection as the root attaches the layout and returns priceSection, so
        // the trade price view is looked up inside that section.
        LinearLayout priceInputLayout = (LinearLayout) inflater.inflate(R.layout.contact_seller_diamond_price_section, priceSection);

        TextView headerTxt = view.findViewById(R.id.tv_requested_diamond_title);
        headerTxt.setText(R.string.requested_parcel);

        tradePriceView = priceInputLayout.findViewById(R.id.trade_price_view);

        // The input is built from the parcel's shape, color, clarity, size and total price, so
        // parcel must already be set from onCreate.
        TradePriceView.PriceInput input = new TradePriceView.PriceInput(
            parcel.getShape(), parcel.getColor(), parcel.getClarity(), parcel.getSize(), parcel.getPrice().getTotalPrice());
        tradePriceView.bindTradeOffer(input);
        // The view is bound before it is disabled. It is then set to reject zero, given the
        // per-carat price, registered with this fragment as its validation listener and attached
        // to the shared keyboard.
        tradePriceView.setEnabled(false);

        tradePriceView.setMoreThanZeroValidationEnabled(true);
        tradePriceView.updateRapDiscount(true, parcel.getPrice().getPricePerCarat());
        tradePriceView.setValidationListener(this);
        tradePriceView.attachKeyboard(keyboardView);

        // The presenter is built per view from the parcel wrapped in a ParcelSource.
        presenter = new SalePresenterImpl(
            this,
            GartaNixProviders.createTradeRepository(requireContext()),
            new ParcelSource(parcel), requireContext());

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        outState.putSerializable(KEY_PARCEL_CONTACT_SELLER, parcel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(KEY_PARCEL_CONTACT_SELLER)) {
            parcel = (Parcel2) getArguments().getSerializable(KEY_PARCEL_CONTACT_SELLER);
        }

        // Saved state is read after the arguments, so a saved parcel replaces the one passed to
        // newInstance.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PARCEL_CONTACT_SELLER)) {
            parcel = (Parcel2) savedInstanceState.getSerializable(KEY_PARCEL_CONTACT_SELLER);
        }
    }


    /**
     * A non-empty message enables submit only when tradePriceView.isValid(); if the price is
     * invalid the button is left as it was, while an empty message always disables it.
     */
    private void onAmountChanged(String amount) {
        if (!amount.isEmpty()) {
            messageEmptyError.setVisibility(View.GONE);
            if (tradePriceView.isValid()) {
                enableSubmit();
            }
        } else {
            messageEmptyError.setVisibility(View.VISIBLE);
            disableSubmit();
        }
    }

}
