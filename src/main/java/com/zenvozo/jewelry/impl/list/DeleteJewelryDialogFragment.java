/*
 * Shows a yes/no confirmation dialog. Yes posts an empty result to the parent fragment manager
 * under a fixed request key and closes the dialog; no only closes it, so a listener registered for
 * that key hears about confirmations alone.
 */
package com.zenvozo.jewelry.impl.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvozo.jewelry.impl.R;

public class DeleteJewelryDialogFragment extends DialogFragment {

    private void onYesClicked(View view) {
        // The empty Bundle carries no data, since the result's arrival is the whole signal; a
        // listener must use this exact key string to receive it.
        getParentFragmentManager().setFragmentResult("DeleteJewelryDialogFragment_REQUEST_KEY", new Bundle());
        dismiss();
    }

    private void onNoClicked(View view) {
        dismiss();
    }

    public static DeleteJewelryDialogFragment newInstance() {
        return new DeleteJewelryDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_jewelry_dialog, container, false);

        Button btnYes = view.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(this::onYesClicked);

        Button btnNo = view.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(this::onNoClicked);

        return view;
    }


}
