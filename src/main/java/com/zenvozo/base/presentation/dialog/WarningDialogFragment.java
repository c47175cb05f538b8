/*
 * Shows a single message passed in through the arguments bundle, with an OK button that closes the
 * dialog. Both factories store the message and a request key, and the one-argument form uses a
 * fixed default key. Whenever the dialog is dismissed, by OK or any other way, an empty fragment
 * result is posted under that key to the parent fragment manager. OK also reports RESULT_OK to a
 * target fragment if one was set.
 */
package com.zenvozo.base.presentation.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.WarningDialogBinding;

public class WarningDialogFragment extends DialogFragment {

    /**
     * Holds a value only between onCreateView and onDestroyView; it is cleared afterwards so the
     * destroyed view is not kept.
     */
    public WarningDialogBinding binding;

    public static WarningDialogFragment newInstance(String message) {
        return newInstanceWithRequestKey(message, "WarningDialogFragment_DEFAULT_REQUEST_KEY");
    }

    public static WarningDialogFragment newInstanceWithRequestKey(String message, String requestKey) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("REQUEST_KEY", requestKey);

        WarningDialogFragment fragment = new WarningDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WarningDialogBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            String message = getArguments().getString("message");
            binding.messageText.setText(message);
        }

        binding.okButton.setOnClickListener(this::onOkClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Uses requireArguments, so the dialog must be built by a factory; the empty bundle only
        // tells listeners that the dialog closed.
        getParentFragmentManager().setFragmentResult(requireArguments().getString("REQUEST_KEY"), new Bundle());
        super.onDismiss(dialog);
    }

    private void onOkClicked(View view) {
        dismiss();
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        }

    }
}
