/*
 * Asks for an order name in a dialog and hands it back through the parent fragment manager's
 * result API under a fixed request key. Submit stays disabled, at 0.4 alpha, while the name is
 * empty and is checked again on every text change.
 */
package com.zenvozo.gartanix.impl.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvozo.base.presentation.widget.TextChangedWatcher;

import comr.zenvozo.gartanix.impl.R;

@Deprecated
public class NewOrderDialogFragment extends DialogFragment {

    public Button submitButton;
    public EditText orderNameEdit;

    private void updateSubmitState(String orderName) {
        // Runs on every text change through TextChangedWatcher, so a name typed and then cleared
        // disables the button again. A name of only spaces counts as non-empty.
        if (orderName.isEmpty()) {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.4f);
        } else {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0f);
        }
    }

    private void onSubmitClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("order_name_key", orderNameEdit.getText().toString());
        // The listener registered on the parent fragment manager for this request key receives the
        // bundle and reads the name under order_name_key. The dialog closes right after posting.
        getParentFragmentManager().setFragmentResult("NewOrderDialogFragment_REQUEST_KEY", bundle);

        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_dialog, container, false);

        orderNameEdit = view.findViewById(R.id.et_order_name);
        orderNameEdit.addTextChangedListener(new TextChangedWatcher(this::updateSubmitState));

        submitButton = view.findViewById(R.id.btn_submit);
        // Set by hand to match the empty field, because the watcher runs only once the text
        // changes.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.4f);
        submitButton.setOnClickListener(this::onSubmitClicked);

        Button cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        return view;
    }
}
