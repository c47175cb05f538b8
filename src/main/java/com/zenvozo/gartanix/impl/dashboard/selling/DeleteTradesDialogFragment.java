package com.zenvozo.gartanix.impl.dashboard.selling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks before the selected negotiations are deleted in bulk (written from its caller,
 * SellingFragment): "Delete" hands their ids back under DeleteTradesDialogFragment_REQUEST_KEY;
 * "Cancel" only dismisses.
 */
public class DeleteTradesDialogFragment extends DialogFragment {

    private static final String IDS_KEY = "negotiations to delete key";

    public static DeleteTradesDialogFragment newInstance(Set<Long> ids) {
        DeleteTradesDialogFragment fragment = new DeleteTradesDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(IDS_KEY, new HashSet<>(ids));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_something_dialog, container, false);
        int count = ((Set<?>) requireArguments().getSerializable(IDS_KEY)).size();
        view.<TextView>findViewById(R.id.confirmation_title).setText(R.string.trade_center_delete_trades_title);
        view.<TextView>findViewById(R.id.confirmation_description).setText(getResources().getQuantityString(R.plurals.trade_center_delete_trades_count, count, count));
        view.<Button>findViewById(R.id.btn_yes).setOnClickListener(v -> {
            getParentFragmentManager().setFragmentResult("DeleteTradesDialogFragment_REQUEST_KEY", requireArguments());
            dismiss();
        });
        view.<Button>findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        return view;
    }
}
