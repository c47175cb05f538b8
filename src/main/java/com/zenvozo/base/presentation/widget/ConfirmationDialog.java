/*
 * Shows a full-screen confirmation dialog. Its title, description, optional second description,
 * payload and delivery mode all travel in the arguments bundle; every factory goes through create,
 * and withRequestKey adds a result key afterwards. onCreate copies the arguments into fields, and
 * onViewCreated binds them and wires the buttons. Confirming sends the Serializable payload either
 * as a fragment result under the request key or to a host activity that implements
 * ConfirmationListener, then dismisses the dialog; the other buttons only dismiss it.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvozo.base.presentation.R;

import java.io.Serializable;

import app.ui.binding.ConfirmationDialogBinding;

public class ConfirmationDialog extends DialogFragment {

    public ConfirmationDialogBinding binding;
    /**
     * Only used outside fragment mode; the fragment-mode factory passes 0.
     */
    public int requestCode;
    public String actionId;
    public String actionDescription;
    public String secondActionDescription;
    public Serializable data;

    /**
     * Set only when the host context implements ConfirmationListener, and cleared in onDetach so
     * the dialog drops its reference to the activity.
     */
    @Nullable
    public ConfirmationListener listener;

    public static ConfirmationDialog newInstance(String id, String description, int reqCode) {
        return create(id, description, null, null, reqCode, false);
    }

    public static ConfirmationDialog newInstanceWithData(String actionId, String description, Serializable data, int requestCode) {
        return create(actionId, description, null, data, requestCode, false);
    }

    public static ConfirmationDialog newInstanceShownInFragment(String actionId, String description, Serializable data, boolean isShownInFragment) {
        return create(actionId, description, null, data, 0, isShownInFragment);
    }

    /**
     * These keys must match the ones read in onCreate and onViewCreated; a null data or
     * secondDescription is stored as a null entry.
     */
    public static ConfirmationDialog create(String actionId, String description, String secondDescription, Serializable data, int requestCode, boolean isShownInFragment) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        final Bundle result = new Bundle();
        result.putString("Confirmation action id", actionId);
        result.putString("Confirmation action description id", description);
        result.putString("SECOND_CONFIRMATION_ACTION_DESCRIPTION_ID", secondDescription);
        result.putSerializable("Confirmation data id", data);
        result.putInt("CONFIRMATION_REQUEST_CODE", requestCode);
        result.putBoolean("IS_SHOW_IN_FRAGMENT_EXTRA", isShownInFragment);
        dialog.setArguments(result);
        return dialog;
    }

    public static ConfirmationDialog newInstanceWithSecondDescription(String id, String actionId, String secondDescription, int reqCode) {
        return create(id, actionId, secondDescription, null, reqCode, false);
    }

    /**
     * Adds to the existing arguments instead of replacing them, so call it after a factory and
     * before the dialog is added; without it, ConfirmationDialog_CONFIRMATION_REQUEST_KEY is used.
     */
    public static ConfirmationDialog withRequestKey(ConfirmationDialog dialog, String requestKey) {
        Bundle bundle = dialog.getArguments() != null ? dialog.getArguments() : new Bundle();
        bundle.putString("REQUEST_KEY_EXTRA", requestKey);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmationListener) {
            listener = (ConfirmationListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestCode = getArguments().getInt("CONFIRMATION_REQUEST_CODE");
            actionId = getArguments().getString("Confirmation action id");
            actionDescription = getArguments().getString("Confirmation action description id");
            data = getArguments().getSerializable("Confirmation data id");
            secondActionDescription = getArguments().getString("SECOND_CONFIRMATION_ACTION_DESCRIPTION_ID");
        }
        // Called in onCreate so the style is in place before the dialog window is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ConfirmationDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View confirmTextView = view.findViewById(R.id.tv_confirm);
        final boolean isShownInFragment = requireArguments().getBoolean("IS_SHOW_IN_FRAGMENT_EXTRA", false);
        final String arguedRequestKey = requireArguments().getString("REQUEST_KEY_EXTRA");
        // A parent that listens for results must use this default key when no key was supplied.
        final String requestKey = arguedRequestKey != null ? arguedRequestKey : "ConfirmationDialog_CONFIRMATION_REQUEST_KEY";
        confirmTextView.setOnClickListener(v -> onConfirmClicked(isShownInFragment, requestKey, v));
        binding.doNotConfirmText.setOnClickListener(v -> dismiss());

        binding.confirmTitle.setText(actionId);
        binding.confirmSomethingText.setText(actionDescription);

        // When the second description is null or empty, the secondary text keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(secondActionDescription)) {
            binding.confirmSomethingSecondaryText.setVisibility(View.VISIBLE);
            binding.confirmSomethingSecondaryText.setText(secondActionDescription);
        }
        binding.closeIcon.setOnClickListener(this::onCancelClicked);
    }

    @SuppressWarnings("UnusedParameters")
    private void onConfirmClicked(boolean isShownInFragment, String requestKey, View v) {
        // In fragment mode the payload goes to the parent fragment manager under the request key
        // and the listener is ignored; otherwise it goes to the listener as an Intent extra
        // together with requestCode, and nothing is sent if no listener is attached.
        if (isShownInFragment) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CONFIRMATION_DATA_RESULT_EXTRA", data);
            getParentFragmentManager().setFragmentResult(requestKey, bundle);
        } else {
            if (listener != null) {
                listener.onResult(requestCode, new Intent().putExtra("CONFIRMATION_DATA_RESULT_EXTRA", data));
            }
        }
        dismiss();
    }

    @SuppressWarnings("UnusedParameters")
    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Implemented by the host activity, which receives the request code and an Intent carrying the
     * payload under CONFIRMATION_DATA_RESULT_EXTRA.
     */
    public interface ConfirmationListener {

        void onResult(int requestCode, Intent data);

    }

}
