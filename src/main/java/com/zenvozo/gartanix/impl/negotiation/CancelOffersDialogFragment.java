/*
 * A confirmation dialog with yes and no buttons. Yes posts an empty result under
 * "CANCEL_OFFER_REQUEST_KEY" to the fragment manager that shows the dialog, then dismisses it. No
 * only dismisses it, so no result is sent.
 */
package com.zenvozo.gartanix.impl.negotiation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

public class CancelOffersDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_decline_all_offers_dialog, container, false /* attachToRoot */);
        v.<Button>findViewById(R.id.btn_yes).setOnClickListener(v1 -> onConfirmClicked(v1));
        v.<Button>findViewById(R.id.btn_no).setOnClickListener(v1 -> onCancelClicked(v1));
        return v;
    }

    private void onConfirmClicked(View v) {
        // NegotiationFragment shows this dialog on the activity's support fragment manager. That
        // is the parent manager here, so its listener on the same key gets this result. The bundle
        // carries no data; only its arrival matters.
        getParentFragmentManager().setFragmentResult("CANCEL_OFFER_REQUEST_KEY", new Bundle());

        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    public static CancelOffersDialogFragment newInstance() {
        return new CancelOffersDialogFragment();
    }
}
