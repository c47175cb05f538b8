/*
 * Asks the user to confirm agreeing. Agree posts an empty result under its request key to the
 * parent fragment manager and then closes the dialog, and Cancel only closes it. The result
 * carries no data, so a listener registered on that manager with the same key reads its arrival
 * alone as agreement.
 */
package com.zenvozo.gartanix.impl.offer.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

public class AgreeConfirmationDialogFragment extends DialogFragment {

    public AgreeConfirmationDialogFragment() {
        // Required empty public constructor
    }

    public static AgreeConfirmationDialogFragment newInstance() {
        AgreeConfirmationDialogFragment fragment = new AgreeConfirmationDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agree_confirmation_dialog, container, false);
        Button agreeButton = rootView.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(this::onAgreeClicked);

        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        return rootView;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onAgreeClicked(View view) {
        // The key string must match the listener's key exactly. The result is posted before
        // dismiss because getParentFragmentManager needs the fragment to still be attached.
        getParentFragmentManager().setFragmentResult("AgreeConfirmationDialogFragment_REQUEST_KEY", new Bundle());

        dismiss();
    }
}
