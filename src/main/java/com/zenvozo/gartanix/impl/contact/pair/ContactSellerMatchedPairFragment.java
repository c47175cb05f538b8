/*
 * Builds the contact-seller screen for a matched diamond pair on top of ContactSellerFragment,
 * with no price input of its own. The DiamondPair comes from the arguments bundle, or from saved
 * state when the fragment is recreated. onCreateView wraps both diamonds in a MatchedPairSource
 * for the SalePresenterImpl. submitOffer always sends the price "0" with the message and role, and
 * logs a ContactSellerDiamondEntry built from the pair's first diamond.
 */
package com.zenvozo.gartanix.impl.contact.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.gartanix.impl.contact.ContactSellerFragment;

import sale.SalePresenterImpl;
import diamonditem.DiamondItem;
import app.negotiation.log.ContactSellerDiamondEntry;
import matchedpairsource.MatchedPairSource;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import userinfo.UserInfoProvider;

public class ContactSellerMatchedPairFragment extends ContactSellerFragment {

    private static final String KEY_MATCHED_DIAMOND_CONTACT_SELLER = "Matched pair contact seller key";

    /**
     * Set in onCreate; it must be non-null before onCreateView and submitOffer, which both read
     * its diamonds.
     */
    public DiamondPair pair;

    public static ContactSellerMatchedPairFragment newInstance(DiamondPair pair) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MATCHED_DIAMOND_CONTACT_SELLER, pair);
        ContactSellerMatchedPairFragment fragment = new ContactSellerMatchedPairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void submitOffer() {
        // No price is collected for a pair, so a fixed "0" goes to both the presenter and the log
        // entry.
        String offerPrice = "0";
        String selectedPartyRole = "Sale";
        if (transactionTypeSpinner.getSelectedItem() != null) {
            selectedPartyRole = transactionTypeSpinner.getSelectedItem().toString();
        }
        presenter.submitSale(messageEdit.getText().toString(), offerPrice, selectedPartyRole);
        // Only diamond A of the pair is logged, and the third argument is fixed to false.
        StorageFactory
                .openSession(getContext())
                .reportEvent(
                        new ContactSellerDiamondEntry(selectedPartyRole,
                                offerPrice,
                                false,
                                pair.getDiamondA(),
                                UserInfoProvider.getUserInfo(getContext())));
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // An empty message shows messageEmptyError and disables submit; any text hides the error
        // and enables it.
        messageEdit.addTextChangedListener(new TextChangedWatcher(
                s -> onAmountChanged(s)));

        // Each diamond is wrapped in its own DiamondItem, so the source carries both A and B.
        presenter = new SalePresenterImpl(
                this,
                GartaNixProviders.createTradeRepository(getContext()),
                new MatchedPairSource(
                        new DiamondItem(pair.getDiamondA()),
                        new DiamondItem(pair.getDiamondB())), requireContext());

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        outState.putSerializable(KEY_MATCHED_DIAMOND_CONTACT_SELLER, pair);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(KEY_MATCHED_DIAMOND_CONTACT_SELLER)) {
            pair = (DiamondPair) getArguments().getSerializable(KEY_MATCHED_DIAMOND_CONTACT_SELLER);
        }

        // Saved state is read after the arguments, so a pair saved by onSaveInstanceState replaces
        // the one passed to newInstance.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_MATCHED_DIAMOND_CONTACT_SELLER)) {
            pair = (DiamondPair) savedInstanceState.getSerializable(KEY_MATCHED_DIAMOND_CONTACT_SELLER);
        }

    }

    /**
     * Unlike the parcel screen, submit depends only on whether the message is empty.
     */
    private void onAmountChanged(String amount) {
        if (!amount.isEmpty()) {
            messageEmptyError.setVisibility(View.GONE);
            enableSubmit();
        } else {
            messageEmptyError.setVisibility(View.VISIBLE);
            disableSubmit();
        }
    }

}
