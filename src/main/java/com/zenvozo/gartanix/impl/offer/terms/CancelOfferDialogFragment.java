/*
 * Asks the user to confirm cancelling an offer. Yes posts an empty result under its request key to
 * the parent fragment manager and then closes the dialog. No only closes it, so the listener on
 * that key hears only confirmations.
 */
package com.zenvozo.gartanix.impl.offer.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

public class CancelOfferDialogFragment extends DialogFragment {

    public CancelOfferDialogFragment() {
        // Required empty public constructor
    }

    public static CancelOfferDialogFragment newInstance() {
        CancelOfferDialogFragment fragment = new CancelOfferDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cancel_offer_dialog, container, false);
        Button yesButton = rootView.findViewById(R.id.btn_yes);
        yesButton.setOnClickListener(this::onYesClicked);

        Button noButton = rootView.findViewById(R.id.btn_no);
        noButton.setOnClickListener(this::onNoClicked);

        return rootView;
    }

    private void onNoClicked(View v) {
        dismiss();
    }

    private void onYesClicked(View view) {
        // The listener must use this exact key string. Posting before dismiss keeps the parent
        // fragment manager reachable.
        getParentFragmentManager().setFragmentResult("CancelOfferDialogFragment_REQUEST_KEY", new Bundle());

        dismiss();
    }
}
