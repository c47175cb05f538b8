/*
 * Asks whether to edit the price and picks the seller or buyer wording from the party role passed
 * in through the arguments. Edit price posts an empty result under its request key to the parent
 * fragment manager and then closes the dialog. Keep price only closes it.
 */
package com.zenvozo.gartanix.impl.offer.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

import app.filters.PartyRole;

public class EditPriceDialogFragment extends DialogFragment {
    private static final String OFFER_TYPE_BUNDLE_KEY = "offer_type_bundle_key";

    public EditPriceDialogFragment() {
        // Required empty public constructor
    }

    public static EditPriceDialogFragment newInstance(PartyRole offerType) {
        EditPriceDialogFragment fragment = new EditPriceDialogFragment();
        Bundle bundle = new Bundle();
        // The role travels as its ordinal, so the decode in onCreateView only gives back the same
        // role while the order of the enum constants stays the same. For example, the constant at
        // index 1 stays 1 only if no constant is inserted before it.
        bundle.putInt(OFFER_TYPE_BUNDLE_KEY, offerType.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_price_dialog, container, false);

        // With no arguments the role stays null and falls through to the buyer message below.
        PartyRole offerType = null;
        if (getArguments() != null) {
            offerType = PartyRole.values()[getArguments().getInt(OFFER_TYPE_BUNDLE_KEY)];
        }

        TextView tvText = rootView.findViewById(R.id.tvText);
        // Only SELLER gets the seller text. Every other role, and null, gets the buyer text.
        if (offerType == PartyRole.SELLER) {
            tvText.setText(R.string.trade_center_offer_terms_seller_edit_price_confirmation_message);
        } else {
            tvText.setText(R.string.trade_center_offer_terms_buyer_edit_price_confirmation_message);
        }


        Button keepPriceButton = rootView.findViewById(R.id.btn_keep_price);
        keepPriceButton.setOnClickListener(this::onKeepPriceClicked);

        Button editPriceButton = rootView.findViewById(R.id.btn_edit_price);
        editPriceButton.setOnClickListener(this::onEditPriceClicked);

        return rootView;
    }

    private void onKeepPriceClicked(View v) {
        dismiss();
    }

    private void onEditPriceClicked(View view) {
        getParentFragmentManager().setFragmentResult("EditPriceDialogFragment_REQUEST_KEY", new Bundle());

        dismiss();
    }
}
