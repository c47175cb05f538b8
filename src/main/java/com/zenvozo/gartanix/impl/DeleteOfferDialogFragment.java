package com.zenvozo.gartanix.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

/**
 * Asks before an offer is deleted, written from its callers (the Buying offers list, a negotiation
 * and an order): "Delete" hands the arguments (the row's position and the offer) back under
 * CONFIRM_DELETE_REQUEST_KEY to the fragment manager that showed it; "Cancel" only dismisses.
 */
public class DeleteOfferDialogFragment extends DialogFragment {

    public static DeleteOfferDialogFragment newInstance() {
        return new DeleteOfferDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_something_dialog, container, false);
        view.<TextView>findViewById(R.id.confirmation_title).setText(R.string.trade_center_delete_offer_title);
        view.<TextView>findViewById(R.id.confirmation_description).setText(R.string.trade_center_delete_offer_message);
        view.<Button>findViewById(R.id.btn_yes).setOnClickListener(v -> {
            getParentFragmentManager().setFragmentResult("CONFIRM_DELETE_REQUEST_KEY", requireArguments());
            dismiss();
        });
        view.<Button>findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        return view;
    }
}
