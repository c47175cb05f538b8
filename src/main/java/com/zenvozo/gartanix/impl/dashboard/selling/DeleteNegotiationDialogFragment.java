package com.zenvozo.gartanix.impl.dashboard.selling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

/**
 * Asks before one negotiation of the Selling list is deleted (written from its caller,
 * SellingFragment): "Delete" hands the arguments (the negotiation) back under
 * DeleteNegotiationDialogFragment_REQUEST_KEY; "Cancel" only dismisses.
 */
public class DeleteNegotiationDialogFragment extends DialogFragment {

    public static DeleteNegotiationDialogFragment newInstance() {
        return new DeleteNegotiationDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_something_dialog, container, false);
        view.<TextView>findViewById(R.id.confirmation_title).setText(R.string.trade_center_delete_negotiation_title);
        view.<TextView>findViewById(R.id.confirmation_description).setText(R.string.trade_center_delete_negotiation_message);
        view.<Button>findViewById(R.id.btn_yes).setOnClickListener(v -> {
            getParentFragmentManager().setFragmentResult("DeleteNegotiationDialogFragment_REQUEST_KEY", requireArguments());
            dismiss();
        });
        view.<Button>findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        return view;
    }
}
